/*
 * Stores one video of a sub-topic in Realm: its id and title, two remote sources, a subtitle URL,
 * the sub_topic_id link, two local_ references and an offline flag. Public accessors delegate to
 * realmGet$/realmSet$, so managed instances read and write the stored row, and their setters need
 * a write transaction.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted video of a sub-topic; the local_ paths name its downloaded, encrypted copies.
 */
public class Videos extends RealmObject implements io.realm.com_study_rankers_models_VideosRealmProxyInterface {

    /**
     * No primary key is declared, so Realm does not stop the same video_id being stored twice.
     */
    String video_id;
    String video_title;
    /**
     * The two sources are separate Strings. Nothing here requires the secondary one to be set or
     * to differ from the primary.
     */
    String primary_video;
    String secondary_video;
    String subtitle_url;
    /**
     * A plain String link sharing its name with SubTopics.sub_topic_id. It is not a Realm
     * relation, so removing the sub-topic leaves its videos in place.
     */
    String sub_topic_id;
    /**
     * Kept apart from the remote sources. Nothing here checks that whatever it names exists.
     */
    String local_primary_video;
    /**
     * The field name is the stored column name, so it is kept as spelled. Renaming it changes the
     * Realm schema and needs a migration.
     */
    String local_seconday_video;
    /**
     * Set independently of the local_ fields, so a true value does not by itself mean either of
     * them is filled.
     */
    boolean offline;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Videos() {
    }

    public String getVideo_id() {
        return realmGet$video_id();
    }

    public void setVideo_id(String video_id) {
        realmSet$video_id(video_id);
    }

    public String getVideo_title() {
        return realmGet$video_title();
    }

    public void setVideo_title(String video_title) {
        realmSet$video_title(video_title);
    }

    public String getPrimary_video() {
        return realmGet$primary_video();
    }

    public void setPrimary_video(String primary_video) {
        realmSet$primary_video(primary_video);
    }

    public String getSecondary_video() {
        return realmGet$secondary_video();
    }

    public void setSecondary_video(String secondary_video) {
        realmSet$secondary_video(secondary_video);
    }

    public String getSubtitle_url() {
        return realmGet$subtitle_url();
    }

    public void setSubtitle_url(String subtitle_url) {
        realmSet$subtitle_url(subtitle_url);
    }

    public String getSub_topic_id() {
        return realmGet$sub_topic_id();
    }

    public void setSub_topic_id(String sub_topic_id) {
        realmSet$sub_topic_id(sub_topic_id);
    }

    public String getLocal_primary_video() {
        return realmGet$local_primary_video();
    }

    public void setLocal_primary_video(String local_primary_video) {
        realmSet$local_primary_video(local_primary_video);
    }

    /**
     * The getter and setter keep the field's spelling, so callers must use it too.
     */
    public String getLocal_seconday_video() {
        return realmGet$local_seconday_video();
    }

    public void setLocal_seconday_video(String local_seconday_video) {
        realmSet$local_seconday_video(local_seconday_video);
    }

    public boolean isOffline() {
        return realmGet$offline();
    }

    public void setOffline(boolean offline) {
        realmSet$offline(offline);
    }

    /**
     * Raw field accessors that Realm's proxy overrides on managed instances. On an unmanaged
     * instance built with new they are the only storage.
     */
    public String realmGet$video_id() {
        return video_id;
    }

    public void realmSet$video_id(String video_id) {
        this.video_id = video_id;
    }

    public String realmGet$video_title() {
        return video_title;
    }

    public void realmSet$video_title(String video_title) {
        this.video_title = video_title;
    }

    public String realmGet$primary_video() {
        return primary_video;
    }

    public void realmSet$primary_video(String primary_video) {
        this.primary_video = primary_video;
    }

    public String realmGet$secondary_video() {
        return secondary_video;
    }

    public void realmSet$secondary_video(String secondary_video) {
        this.secondary_video = secondary_video;
    }

    public String realmGet$subtitle_url() {
        return subtitle_url;
    }

    public void realmSet$subtitle_url(String subtitle_url) {
        this.subtitle_url = subtitle_url;
    }

    public String realmGet$sub_topic_id() {
        return sub_topic_id;
    }

    public void realmSet$sub_topic_id(String sub_topic_id) {
        this.sub_topic_id = sub_topic_id;
    }

    public String realmGet$local_primary_video() {
        return local_primary_video;
    }

    public void realmSet$local_primary_video(String local_primary_video) {
        this.local_primary_video = local_primary_video;
    }

    public String realmGet$local_seconday_video() {
        return local_seconday_video;
    }

    public void realmSet$local_seconday_video(String local_seconday_video) {
        this.local_seconday_video = local_seconday_video;
    }

    public boolean realmGet$offline() {
        return offline;
    }

    public void realmSet$offline(boolean offline) {
        this.offline = offline;
    }
}
