/*
 * Plain question bean that Gson fills directly into its fields by reflection, using the empty
 * constructor when it creates an instance. The getters and setters serve the rest of the app and
 * play no part in parsing. Its ten fields match QuestionRealm's names one for one.
 */
package com.study.rankers.models;

/**
 * A question of a question bank; Gson maps it, so the field names are its JSON keys.
 */
public class Question {

    /**
     * A key absent from the JSON leaves its field null, and a field renamed here stops receiving
     * that key's value.
     */
    String question_bank_id;
    String question_id;
    String question_title;
    String chapter_name;
    String question;
    /**
     * question_number and page_number are strings, so sorting questions by them orders text: "10"
     * comes before "9".
     */
    String question_number;
    String answer;
    String book_name;
    String subject_name;
    String page_number;

    public Question() {
    }

    public String getQuestion_bank_id() {
        return question_bank_id;
    }

    public void setQuestion_bank_id(String question_bank_id) {
        this.question_bank_id = question_bank_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(String question_number) {
        this.question_number = question_number;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getPage_number() {
        return page_number;
    }

    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }
}
