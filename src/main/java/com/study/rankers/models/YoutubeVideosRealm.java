/*
 * Stores one free video, as RetroServices.getYoutubeVideos saves it. store() runs with no scope,
 * so the whole table follows the reply: rows are matched on video_id, matched rows are updated in
 * place, new ids are created and ids the reply drops are deleted. Columns are set by reflection
 * through realmSet$<name>, so each field name must be the JSON key the server sends. The accessors
 * always go through the realmGet$/realmSet$ pair.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted free video of a subject.
 */
public class YoutubeVideosRealm extends RealmObject implements io.realm.com_study_rankers_models_YoutubeVideosRealmRealmProxyInterface {

    /**
     * Holds a subject_id of the same kind the same reply stores SubjectsYoutubeRealm rows under.
     */
    String subject_id;
    String subject_name;
    /**
     * Key column that store() matches on; a reply row without a video_id key makes store() throw
     * before anything is committed for that row.
     */
    String video_id;
    String video_thumb;
    String video_title;
    String video_url;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public YoutubeVideosRealm() {
    }

    public String getSubject_id() {
        return realmGet$subject_id();
    }

    public void setSubject_id(String subject_id) {
        realmSet$subject_id(subject_id);
    }

    public String getSubject_name() {
        return realmGet$subject_name();
    }

    public void setSubject_name(String subject_name) {
        realmSet$subject_name(subject_name);
    }

    public String getVideo_id() {
        return realmGet$video_id();
    }

    public void setVideo_id(String video_id) {
        realmSet$video_id(video_id);
    }

    public String getVideo_thumb() {
        return realmGet$video_thumb();
    }

    public void setVideo_thumb(String video_thumb) {
        realmSet$video_thumb(video_thumb);
    }

    public String getVideo_title() {
        return realmGet$video_title();
    }

    public void setVideo_title(String video_title) {
        realmSet$video_title(video_title);
    }

    public String getVideo_url() {
        return realmGet$video_url();
    }

    public void setVideo_url(String video_url) {
        realmSet$video_url(video_url);
    }

    public String realmGet$subject_id() {
        return subject_id;
    }

    public void realmSet$subject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String realmGet$subject_name() {
        return subject_name;
    }

    public void realmSet$subject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String realmGet$video_id() {
        return video_id;
    }

    public void realmSet$video_id(String video_id) {
        this.video_id = video_id;
    }

    public String realmGet$video_thumb() {
        return video_thumb;
    }

    public void realmSet$video_thumb(String video_thumb) {
        this.video_thumb = video_thumb;
    }

    public String realmGet$video_title() {
        return video_title;
    }

    public void realmSet$video_title(String video_title) {
        this.video_title = video_title;
    }

    public String realmGet$video_url() {
        return video_url;
    }

    public void realmSet$video_url(String video_url) {
        this.video_url = video_url;
    }
}
