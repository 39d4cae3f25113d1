/*
 * Stores one entry of a recently-opened list in Realm as flat Strings: when it was saved, what
 * kind of item it is, its id and display names, plus video and topic fields that apply depending
 * on the kind. All public accessors delegate to realmGet$/realmSet$, so managed instances read and
 * write the stored row, and their setters need a write transaction.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted recently opened item; type is "Chapter", "Video" or "Topic" and save_date the
 * day it was opened.
 */
public class RecentTopicModel extends RealmObject implements io.realm.com_study_rankers_models_RecentTopicModelRealmProxyInterface {

    /**
     * A String, not a date type, so any sorting or filtering on it compares text. That matches
     * date order only for a fixed-width, year-first format.
     */
    String save_date;
    /**
     * Free text that nothing here checks. A value outside the expected kinds is stored just the
     * same.
     */
    String type;
    /**
     * Id of the opened item, to be read together with type. No primary key is declared, so the
     * same item can be stored more than once.
     */
    String recent_item_id;
    String title_name;
    String subject_name;
    String book_name;
    String video_url;
    /**
     * topic_icon, topic_type and topic_url share their names with the fields of Topics, so a
     * Topics row can be copied across field by field.
     */
    String topic_icon;
    String topic_type;
    String topic_url;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public RecentTopicModel() {
    }

    /**
     * Read through realmGet$ so that, on a managed instance, Realm's proxy returns the stored
     * value rather than the plain field.
     */
    public String getSave_date() {
        return realmGet$save_date();
    }

    public void setSave_date(String save_date) {
        realmSet$save_date(save_date);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getRecent_item_id() {
        return realmGet$recent_item_id();
    }

    public void setRecent_item_id(String recent_item_id) {
        realmSet$recent_item_id(recent_item_id);
    }

    public String getTitle_name() {
        return realmGet$title_name();
    }

    public void setTitle_name(String title_name) {
        realmSet$title_name(title_name);
    }

    public String getSubject_name() {
        return realmGet$subject_name();
    }

    public void setSubject_name(String subject_name) {
        realmSet$subject_name(subject_name);
    }

    public String getBook_name() {
        return realmGet$book_name();
    }

    public void setBook_name(String book_name) {
        realmSet$book_name(book_name);
    }

    public String getVideo_url() {
        return realmGet$video_url();
    }

    public void setVideo_url(String video_url) {
        realmSet$video_url(video_url);
    }

    public String getTopic_icon() {
        return realmGet$topic_icon();
    }

    public void setTopic_icon(String topic_icon) {
        realmSet$topic_icon(topic_icon);
    }

    public String getTopic_type() {
        return realmGet$topic_type();
    }

    public void setTopic_type(String topic_type) {
        realmSet$topic_type(topic_type);
    }

    public String getTopic_url() {
        return realmGet$topic_url();
    }

    public void setTopic_url(String topic_url) {
        realmSet$topic_url(topic_url);
    }

    /**
     * The raw field accessors. Used directly, they only see the Java field, which is the only
     * storage for unmanaged instances built with new before they are copied into Realm.
     */
    public String realmGet$save_date() {
        return save_date;
    }

    public void realmSet$save_date(String save_date) {
        this.save_date = save_date;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public String realmGet$recent_item_id() {
        return recent_item_id;
    }

    public void realmSet$recent_item_id(String recent_item_id) {
        this.recent_item_id = recent_item_id;
    }

    public String realmGet$title_name() {
        return title_name;
    }

    public void realmSet$title_name(String title_name) {
        this.title_name = title_name;
    }

    public String realmGet$subject_name() {
        return subject_name;
    }

    public void realmSet$subject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String realmGet$book_name() {
        return book_name;
    }

    public void realmSet$book_name(String book_name) {
        this.book_name = book_name;
    }

    public String realmGet$video_url() {
        return video_url;
    }

    public void realmSet$video_url(String video_url) {
        this.video_url = video_url;
    }

    public String realmGet$topic_icon() {
        return topic_icon;
    }

    public void realmSet$topic_icon(String topic_icon) {
        this.topic_icon = topic_icon;
    }

    public String realmGet$topic_type() {
        return topic_type;
    }

    public void realmSet$topic_type(String topic_type) {
        this.topic_type = topic_type;
    }

    public String realmGet$topic_url() {
        return topic_url;
    }

    public void realmSet$topic_url(String topic_url) {
        this.topic_url = topic_url;
    }
}
