/*
 * Stores a quiz's id and title as string columns, together with the id of the sub-topic it belongs
 * to. Getters and setters forward to the realmGet$ and realmSet$ accessors, which Realm overrides
 * on managed objects.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted quiz of a sub-topic.
 */
public class Quiz extends RealmObject implements io.realm.com_study_rankers_models_QuizRealmProxyInterface {

    /**
     * sub_topic_id is a plain string, not a Realm link, so listing a sub-topic's quizzes means
     * querying on this value. With no primary key, nothing stops two rows sharing a quiz_id.
     */
    String sub_topic_id;
    String quiz_id;
    String quiz_title;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Quiz() {
    }

    public String getSub_topic_id() {
        return realmGet$sub_topic_id();
    }

    public void setSub_topic_id(String sub_topic_id) {
        realmSet$sub_topic_id(sub_topic_id);
    }

    public String getQuiz_id() {
        return realmGet$quiz_id();
    }

    public void setQuiz_id(String quiz_id) {
        realmSet$quiz_id(quiz_id);
    }

    public String getQuiz_title() {
        return realmGet$quiz_title();
    }

    public void setQuiz_title(String quiz_title) {
        realmSet$quiz_title(quiz_title);
    }

    public String realmGet$sub_topic_id() {
        return sub_topic_id;
    }

    public void realmSet$sub_topic_id(String sub_topic_id) {
        this.sub_topic_id = sub_topic_id;
    }

    public String realmGet$quiz_id() {
        return quiz_id;
    }

    public void realmSet$quiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public String realmGet$quiz_title() {
        return quiz_title;
    }

    public void realmSet$quiz_title(String quiz_title) {
        this.quiz_title = quiz_title;
    }
}
