/*
 * Records in Realm which parts of one sub-topic are done, keyed by sub_topic_id and grouped by
 * topic_id, with one boolean each for video, ebook and quiz. Accessors delegate to
 * realmGet$/realmSet$, so managed instances read and write the stored row, and setters need a
 * write transaction.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted progress of a sub-topic: which of its video, ebook and quiz are done.
 */
public class SubTopicProgress extends RealmObject implements io.realm.com_study_rankers_models_SubTopicProgressRealmProxyInterface {

    /**
     * No primary key is declared, so Realm itself does not stop two progress rows for one
     * sub-topic, and lookups by this id may find several.
     */
    String sub_topic_id;
    /**
     * Lets all progress rows of one topic be fetched with a single query on this field.
     */
    String topic_id;
    /**
     * The three flags start false and are set independently. Nothing here combines them into a
     * completed state.
     */
    boolean is_video;
    boolean is_ebook;
    boolean is_quiz;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public SubTopicProgress() {
    }

    public String getSub_topic_id() {
        return realmGet$sub_topic_id();
    }

    public void setSub_topic_id(String sub_topic_id) {
        realmSet$sub_topic_id(sub_topic_id);
    }

    public String getTopic_id() {
        return realmGet$topic_id();
    }

    public void setTopic_id(String topic_id) {
        realmSet$topic_id(topic_id);
    }

    public boolean isIs_video() {
        return realmGet$is_video();
    }

    public void setIs_video(boolean is_video) {
        realmSet$is_video(is_video);
    }

    public boolean isIs_ebook() {
        return realmGet$is_ebook();
    }

    public void setIs_ebook(boolean is_ebook) {
        realmSet$is_ebook(is_ebook);
    }

    public boolean isIs_quiz() {
        return realmGet$is_quiz();
    }

    public void setIs_quiz(boolean is_quiz) {
        realmSet$is_quiz(is_quiz);
    }

    public String realmGet$sub_topic_id() {
        return sub_topic_id;
    }

    public void realmSet$sub_topic_id(String sub_topic_id) {
        this.sub_topic_id = sub_topic_id;
    }

    public String realmGet$topic_id() {
        return topic_id;
    }

    public void realmSet$topic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public boolean realmGet$is_video() {
        return is_video;
    }

    public void realmSet$is_video(boolean is_video) {
        this.is_video = is_video;
    }

    public boolean realmGet$is_ebook() {
        return is_ebook;
    }

    public void realmSet$is_ebook(boolean is_ebook) {
        this.is_ebook = is_ebook;
    }

    public boolean realmGet$is_quiz() {
        return is_quiz;
    }

    public void realmSet$is_quiz(boolean is_quiz) {
        this.is_quiz = is_quiz;
    }
}
