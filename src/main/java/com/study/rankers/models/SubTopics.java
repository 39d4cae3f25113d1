/*
 * Stores one sub-topic row in Realm: ids linking it to its topic, its name, and booleans for lock
 * state, a reward flag, completion and the three content kinds. Every public accessor delegates to
 * realmGet$/realmSet$, so on a managed instance reads come from the stored row and setters need a
 * write transaction.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted sub-topic of a topic; adsRewardEarned is kept locally across refreshes.
 */
public class SubTopics extends RealmObject implements io.realm.com_study_rankers_models_SubTopicsRealmProxyInterface {

    /**
     * Parent topic id, sharing its name with Topics.topic_id. It is a plain String, so no Realm
     * relation or cascade ties the rows together.
     */
    String topic_id;
    /**
     * The same id name is used by SubTopicProgress and Videos. With no primary key declared here,
     * Realm does not keep it unique.
     */
    String sub_topic_id;
    String sub_topic_name;
    /**
     * Primitive, so it is false on a new instance and never null.
     */
    boolean is_locked;
    /**
     * Set on its own: this class does not clear is_locked when this becomes true, nor the reverse.
     */
    boolean adsRewardEarned;
    /**
     * Kept separately from is_quiz, is_ebook and is_video. Nothing here derives it from them, so
     * the two can disagree unless whoever writes the row updates both.
     */
    boolean is_completed;
    /**
     * Same flag names as SubTopicProgress, but stored in a different table, so updating one does
     * not change the other.
     */
    boolean is_quiz;
    boolean is_ebook;
    boolean is_video;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public SubTopics() {
    }

    /**
     * Delegating to realmGet$ lets Realm's proxy answer for managed instances. Reading the field
     * directly on those would miss the stored value.
     */
    public String getTopic_id() {
        return realmGet$topic_id();
    }

    public void setTopic_id(String topic_id) {
        realmSet$topic_id(topic_id);
    }

    public String getSub_topic_id() {
        return realmGet$sub_topic_id();
    }

    public void setSub_topic_id(String sub_topic_id) {
        realmSet$sub_topic_id(sub_topic_id);
    }

    public String getSub_topic_name() {
        return realmGet$sub_topic_name();
    }

    public void setSub_topic_name(String sub_topic_name) {
        realmSet$sub_topic_name(sub_topic_name);
    }

    public boolean isIs_locked() {
        return realmGet$is_locked();
    }

    public void setIs_locked(boolean is_locked) {
        realmSet$is_locked(is_locked);
    }

    public boolean isAdsRewardEarned() {
        return realmGet$adsRewardEarned();
    }

    public void setAdsRewardEarned(boolean adsRewardEarned) {
        realmSet$adsRewardEarned(adsRewardEarned);
    }

    public boolean isIs_completed() {
        return realmGet$is_completed();
    }

    public void setIs_completed(boolean is_completed) {
        realmSet$is_completed(is_completed);
    }

    public boolean isIs_quiz() {
        return realmGet$is_quiz();
    }

    public void setIs_quiz(boolean is_quiz) {
        realmSet$is_quiz(is_quiz);
    }

    public boolean isIs_ebook() {
        return realmGet$is_ebook();
    }

    public void setIs_ebook(boolean is_ebook) {
        realmSet$is_ebook(is_ebook);
    }

    public boolean isIs_video() {
        return realmGet$is_video();
    }

    public void setIs_video(boolean is_video) {
        realmSet$is_video(is_video);
    }

    public String realmGet$topic_id() {
        return topic_id;
    }

    public void realmSet$topic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String realmGet$sub_topic_id() {
        return sub_topic_id;
    }

    public void realmSet$sub_topic_id(String sub_topic_id) {
        this.sub_topic_id = sub_topic_id;
    }

    public String realmGet$sub_topic_name() {
        return sub_topic_name;
    }

    public void realmSet$sub_topic_name(String sub_topic_name) {
        this.sub_topic_name = sub_topic_name;
    }

    public boolean realmGet$is_locked() {
        return is_locked;
    }

    public void realmSet$is_locked(boolean is_locked) {
        this.is_locked = is_locked;
    }

    public boolean realmGet$adsRewardEarned() {
        return adsRewardEarned;
    }

    public void realmSet$adsRewardEarned(boolean adsRewardEarned) {
        this.adsRewardEarned = adsRewardEarned;
    }

    public boolean realmGet$is_completed() {
        return is_completed;
    }

    public void realmSet$is_completed(boolean is_completed) {
        this.is_completed = is_completed;
    }

    public boolean realmGet$is_quiz() {
        return is_quiz;
    }

    public void realmSet$is_quiz(boolean is_quiz) {
        this.is_quiz = is_quiz;
    }

    public boolean realmGet$is_ebook() {
        return is_ebook;
    }

    public void realmSet$is_ebook(boolean is_ebook) {
        this.is_ebook = is_ebook;
    }

    public boolean realmGet$is_video() {
        return is_video;
    }

    public void realmSet$is_video(boolean is_video) {
        this.is_video = is_video;
    }
}
