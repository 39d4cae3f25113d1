/*
 * Stores the outcome of one quiz attempt in Realm: counts of correct, wrong and skipped answers
 * under a quiz_id, plus a flag for whether the result has been updated. Accessors delegate to
 * realmGet$/realmSet$, so managed copies use the stored row.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted result of a quiz attempt.
 */
public class QuizResultRealm extends RealmObject implements io.realm.com_study_rankers_models_QuizResultRealmRealmProxyInterface {

    /**
     * No primary key is declared, so Realm allows several result rows with the same quiz_id.
     */
    String quiz_id;
    /**
     * The three counts start at 0 on a new instance and are set independently. Nothing here keeps
     * them to a total or stops negative values.
     */
    int correct;
    int wrong;
    int skipped;
    /**
     * False until setResultUpdated(true) is called. As a primitive it is never null.
     */
    boolean resultUpdated;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public QuizResultRealm() {
    }

    public String getQuiz_id() {
        return realmGet$quiz_id();
    }

    public void setQuiz_id(String quiz_id) {
        realmSet$quiz_id(quiz_id);
    }

    public int getCorrect() {
        return realmGet$correct();
    }

    public void setCorrect(int correct) {
        realmSet$correct(correct);
    }

    public int getWrong() {
        return realmGet$wrong();
    }

    public void setWrong(int wrong) {
        realmSet$wrong(wrong);
    }

    public int getSkipped() {
        return realmGet$skipped();
    }

    public void setSkipped(int skipped) {
        realmSet$skipped(skipped);
    }

    public boolean isResultUpdated() {
        return realmGet$resultUpdated();
    }

    public void setResultUpdated(boolean resultUpdated) {
        realmSet$resultUpdated(resultUpdated);
    }

    public String realmGet$quiz_id() {
        return quiz_id;
    }

    public void realmSet$quiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public int realmGet$correct() {
        return correct;
    }

    public void realmSet$correct(int correct) {
        this.correct = correct;
    }

    public int realmGet$wrong() {
        return wrong;
    }

    public void realmSet$wrong(int wrong) {
        this.wrong = wrong;
    }

    public int realmGet$skipped() {
        return skipped;
    }

    public void realmSet$skipped(int skipped) {
        this.skipped = skipped;
    }

    public boolean realmGet$resultUpdated() {
        return resultUpdated;
    }

    public void realmSet$resultUpdated(boolean resultUpdated) {
        this.resultUpdated = resultUpdated;
    }
}
