package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted revision note: a question and its answer, both HTML.
 */
public class RevisionNotesModel extends RealmObject implements io.realm.com_study_rankers_models_RevisionNotesModelRealmProxyInterface {

    String question;
    String answer;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public RevisionNotesModel() {
    }

    public String getQuestion() {
        return realmGet$question();
    }

    public void setQuestion(String question) {
        realmSet$question(question);
    }

    public String getAnswer() {
        return realmGet$answer();
    }

    public void setAnswer(String answer) {
        realmSet$answer(answer);
    }

    public String realmGet$question() {
        return question;
    }

    public void realmSet$question(String question) {
        this.question = question;
    }

    public String realmGet$answer() {
        return answer;
    }

    public void realmSet$answer(String answer) {
        this.answer = answer;
    }
}
