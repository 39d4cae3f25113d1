/*
 * Stores one question of a quiz in Realm, linked to its quiz by quiz_id and to its choices, which
 * carry the same quizQuesId. Public accessors delegate to realmGet$/realmSet$, so managed
 * instances read and write the stored row.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted question of a quiz; choiceType tells how its choices show.
 */
public class QuizQuestionRealm extends RealmObject implements io.realm.com_study_rankers_models_QuizQuestionRealmRealmProxyInterface {

    /**
     * A plain String id. With no primary key or index declared here, several rows may share it,
     * one per question of the quiz.
     */
    String quiz_id;
    /**
     * QuizChoiceRealm.quizQuesId holds this value, so changing it here leaves existing choices
     * pointing at the old id.
     */
    String quizQuesId;
    String questionTitle;
    String questionDesc;
    String choiceType;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public QuizQuestionRealm() {
    }

    /**
     * Goes through realmGet$ rather than the field, because Realm's proxy overrides that method on
     * managed objects. Every setter here then needs a write transaction.
     */
    public String getQuiz_id() {
        return realmGet$quiz_id();
    }

    public void setQuiz_id(String quiz_id) {
        realmSet$quiz_id(quiz_id);
    }

    public String getQuizQuesId() {
        return realmGet$quizQuesId();
    }

    public void setQuizQuesId(String quizQuesId) {
        realmSet$quizQuesId(quizQuesId);
    }

    public String getQuestionTitle() {
        return realmGet$questionTitle();
    }

    public void setQuestionTitle(String questionTitle) {
        realmSet$questionTitle(questionTitle);
    }

    public String getQuestionDesc() {
        return realmGet$questionDesc();
    }

    public void setQuestionDesc(String questionDesc) {
        realmSet$questionDesc(questionDesc);
    }

    public String getChoiceType() {
        return realmGet$choiceType();
    }

    public void setChoiceType(String choiceType) {
        realmSet$choiceType(choiceType);
    }

    /**
     * Plain field access, which is used as-is only on unmanaged instances created with new.
     */
    public String realmGet$quiz_id() {
        return quiz_id;
    }

    public void realmSet$quiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public String realmGet$quizQuesId() {
        return quizQuesId;
    }

    public void realmSet$quizQuesId(String quizQuesId) {
        this.quizQuesId = quizQuesId;
    }

    public String realmGet$questionTitle() {
        return questionTitle;
    }

    public void realmSet$questionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String realmGet$questionDesc() {
        return questionDesc;
    }

    public void realmSet$questionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public String realmGet$choiceType() {
        return choiceType;
    }

    public void realmSet$choiceType(String choiceType) {
        this.choiceType = choiceType;
    }
}
