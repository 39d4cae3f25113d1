/*
 * Plain, unpersisted holder for one chapter row, pairing its book_id and question_bank_id with
 * what to open: content_type, type_name and content_url. Every field is a String that starts null
 * and changes only through its setter, so a row built with the no-argument constructor and never
 * filled has nulls everywhere.
 */
package com.study.rankers.models;

/**
 * A chapter of a book option as the chapter list shows it.
 */
public class ChaptersModel {

    String book_id;
    String question_bank_id;
    String chapter_name;
    /**
     * content_type is kept as text, so any check against it compares strings, not numbers.
     */
    String content_type;
    String type_name;
    String content_url;

    public ChaptersModel() {
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getQuestion_bank_id() {
        return question_bank_id;
    }

    public void setQuestion_bank_id(String question_bank_id) {
        this.question_bank_id = question_bank_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }
}
