/*
 * Holds one free video and its subject in memory only. It is not a RealmObject, so its getters and
 * setters read and write the fields directly, and nothing here stores it or links it to
 * YoutubeVideosRealm.
 */
package com.study.rankers.models;

/**
 * A free video as the video lists show it.
 */
public class YoutubeVideos {

    String subject_id;
    String subject_name;
    String video_id;
    String video_thumb;
    String video_title;
    String video_url;

    /**
     * Callers build an empty instance and then fill it through the setters.
     */
    public YoutubeVideos() {
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public void setVideo_thumb(String video_thumb) {
        this.video_thumb = video_thumb;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
