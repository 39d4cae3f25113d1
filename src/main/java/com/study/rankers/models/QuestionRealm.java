/*
 * Stores one question-bank question in the local Realm, with the same ten string properties as
 * Question. Each public getter and setter forwards to its realmGet$ or realmSet$ accessor. Realm's
 * proxy subclass overrides those accessors on managed objects, so the call reads or writes the
 * database row, while an unmanaged instance just uses the field.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted question of a question bank.
 */
public class QuestionRealm extends RealmObject implements io.realm.com_study_rankers_models_QuestionRealmRealmProxyInterface {

    /**
     * No field is a primary key, so saving the same question_id twice keeps two rows. Reading one
     * question back needs a query on question_id, and a bank's questions are found by querying
     * question_bank_id.
     */
    String question_bank_id;
    /**
     * Each field is a column named after it, so renaming or adding one changes the schema, which
     * an existing database accepts only after a migration.
     */
    String question_id;
    String question_title;
    String chapter_name;
    String question;
    /**
     * question_number and page_number are text columns, so a Realm sort on them puts "10" before
     * "9"; ordering by number needs parsing after the query.
     */
    String question_number;
    String answer;
    String book_name;
    String subject_name;
    String page_number;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public QuestionRealm() {
    }

    /**
     * Going through realmGet$ keeps this getter working on managed objects, whose values live in
     * the database rather than in the field.
     */
    public String getQuestion_bank_id() {
        return realmGet$question_bank_id();
    }

    /**
     * On a managed object this write needs an open write transaction on the thread that owns the
     * Realm; on an unmanaged one it only sets the field.
     */
    public void setQuestion_bank_id(String question_bank_id) {
        realmSet$question_bank_id(question_bank_id);
    }

    public String getQuestion_id() {
        return realmGet$question_id();
    }

    public void setQuestion_id(String question_id) {
        realmSet$question_id(question_id);
    }

    public String getQuestion_title() {
        return realmGet$question_title();
    }

    public void setQuestion_title(String question_title) {
        realmSet$question_title(question_title);
    }

    public String getChapter_name() {
        return realmGet$chapter_name();
    }

    public void setChapter_name(String chapter_name) {
        realmSet$chapter_name(chapter_name);
    }

    public String getQuestion() {
        return realmGet$question();
    }

    public void setQuestion(String question) {
        realmSet$question(question);
    }

    public String getQuestion_number() {
        return realmGet$question_number();
    }

    public void setQuestion_number(String question_number) {
        realmSet$question_number(question_number);
    }

    public String getAnswer() {
        return realmGet$answer();
    }

    public void setAnswer(String answer) {
        realmSet$answer(answer);
    }

    public String getBook_name() {
        return realmGet$book_name();
    }

    public void setBook_name(String book_name) {
        realmSet$book_name(book_name);
    }

    public String getSubject_name() {
        return realmGet$subject_name();
    }

    public void setSubject_name(String subject_name) {
        realmSet$subject_name(subject_name);
    }

    public String getPage_number() {
        return realmGet$page_number();
    }

    public void setPage_number(String page_number) {
        realmSet$page_number(page_number);
    }

    /**
     * These accessor pairs are the only code touching the fields, and the public getters and
     * setters above must keep calling them.
     */
    public String realmGet$question_bank_id() {
        return question_bank_id;
    }

    public void realmSet$question_bank_id(String question_bank_id) {
        this.question_bank_id = question_bank_id;
    }

    public String realmGet$question_id() {
        return question_id;
    }

    public void realmSet$question_id(String question_id) {
        this.question_id = question_id;
    }

    public String realmGet$question_title() {
        return question_title;
    }

    public void realmSet$question_title(String question_title) {
        this.question_title = question_title;
    }

    public String realmGet$chapter_name() {
        return chapter_name;
    }

    public void realmSet$chapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String realmGet$question() {
        return question;
    }

    public void realmSet$question(String question) {
        this.question = question;
    }

    public String realmGet$question_number() {
        return question_number;
    }

    public void realmSet$question_number(String question_number) {
        this.question_number = question_number;
    }

    public String realmGet$answer() {
        return answer;
    }

    public void realmSet$answer(String answer) {
        this.answer = answer;
    }

    public String realmGet$book_name() {
        return book_name;
    }

    public void realmSet$book_name(String book_name) {
        this.book_name = book_name;
    }

    public String realmGet$subject_name() {
        return subject_name;
    }

    public void realmSet$subject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String realmGet$page_number() {
        return page_number;
    }

    public void realmSet$page_number(String page_number) {
        this.page_number = page_number;
    }
}
