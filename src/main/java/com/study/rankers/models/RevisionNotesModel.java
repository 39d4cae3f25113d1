/*
 * Stores one question-and-answer note in Realm under a note_id, with both texts kept as Strings.
 * Accessors delegate to realmGet$/realmSet$, so managed instances use the stored row.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted revision note of a revision topic (note_id): a question and its answer, both HTML.
 */
public class RevisionNotesModel extends RealmObject implements io.realm.com_study_rankers_models_RevisionNotesModelRealmProxyInterface {

    /**
     * Not declared as a primary key, so many rows may carry the same value, and a query on it
     * returns all of them.
     */
    String note_id;
    String question;
    /**
     * Stored exactly as given. Any markup it holds must be rendered by the reader, because nothing
     * here parses or checks it.
     */
    String answer;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public RevisionNotesModel() {
    }

    public String getNote_id() {
        return realmGet$note_id();
    }

    public void setNote_id(String note_id) {
        realmSet$note_id(note_id);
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

    public String realmGet$note_id() {
        return note_id;
    }

    public void realmSet$note_id(String note_id) {
        this.note_id = note_id;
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
