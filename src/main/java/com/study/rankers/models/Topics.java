/*
 * Stores one topic of a chapter in Realm: its identity, display data, parent chapter_id, a type
 * string and a URL. Accessors delegate to realmGet$/realmSet$, so a managed instance reads and
 * writes the stored row, and its setters need a write transaction.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted topic of a chapter.
 */
public class Topics extends RealmObject implements io.realm.com_study_rankers_models_TopicsRealmProxyInterface {

    /**
     * Shares its name with SubTopics.topic_id and SubTopicProgress.topic_id. No primary key is
     * declared, so uniqueness depends on whoever writes the rows.
     */
    String topic_id;
    String topic_name;
    String topic_icon;
    /**
     * A plain String link to the parent chapter, not a Realm relation, so removing a chapter does
     * not remove its topics.
     */
    String chapter_id;
    /**
     * Free text that nothing here restricts. RecentTopicModel stores fields with the same names:
     * topic_type, topic_icon and topic_url.
     */
    String topic_type;
    String topic_url;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Topics() {
    }

    public String getTopic_id() {
        return realmGet$topic_id();
    }

    public void setTopic_id(String topic_id) {
        realmSet$topic_id(topic_id);
    }

    public String getTopic_name() {
        return realmGet$topic_name();
    }

    public void setTopic_name(String topic_name) {
        realmSet$topic_name(topic_name);
    }

    public String getTopic_icon() {
        return realmGet$topic_icon();
    }

    public void setTopic_icon(String topic_icon) {
        realmSet$topic_icon(topic_icon);
    }

    public String getChapter_id() {
        return realmGet$chapter_id();
    }

    public void setChapter_id(String chapter_id) {
        realmSet$chapter_id(chapter_id);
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
     * Field-level accessors. On an unmanaged instance built with new they are the only storage,
     * and Realm's proxy replaces them once the object is managed.
     */
    public String realmGet$topic_id() {
        return topic_id;
    }

    public void realmSet$topic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String realmGet$topic_name() {
        return topic_name;
    }

    public void realmSet$topic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String realmGet$topic_icon() {
        return topic_icon;
    }

    public void realmSet$topic_icon(String topic_icon) {
        this.topic_icon = topic_icon;
    }

    public String realmGet$chapter_id() {
        return chapter_id;
    }

    public void realmSet$chapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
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
