/*
 * Holds one chapter content entry as a Realm record, tying a book id, chapter name, content type,
 * content URL, question bank id and type name together as six strings. Each public getter and
 * setter hands off to the realmGet$ or realmSet$ accessor for the same field. Here those accessors
 * only read or assign the field. Nothing is validated, so every field stays null until it is set.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * The proxy interface declares the realmGet$/realmSet$ pairs defined at the bottom of the class.
 */
public class ChaptersModelRealm extends RealmObject implements io.realm.com_study_rankers_models_ChaptersModelRealmRealmProxyInterface {
    String book_id;



    String chapter_name;


    String content_type;



    String content_url;



    String question_bank_id;



    String type_name;



    /**
     * Public accessors never touch fields directly; they always go through realmGet$/realmSet$, so
     * an override of those accessors changes every read and write path at once.
     */
    public String getContent_url() {
        return realmGet$content_url();
    }

    public void setContent_url(String content_url) {
        realmSet$content_url(content_url);
    }



    public String getBook_id() {
        return realmGet$book_id();
    }

    public void setBook_id(String book_id) {
        realmSet$book_id(book_id);
    }



    public String getQuestion_bank_id() {
        return realmGet$question_bank_id();
    }

    public void setQuestion_bank_id(String question_bank_id) {
        realmSet$question_bank_id(question_bank_id);
    }



    public String getChapter_name() {
        return realmGet$chapter_name();
    }

    public void setChapter_name(String chapter_name) {
        realmSet$chapter_name(chapter_name);
    }



    public String getContent_type() {
        return realmGet$content_type();
    }

    public void setContent_type(String content_type) {
        realmSet$content_type(content_type);
    }



    public String getType_name() {
        return realmGet$type_name();
    }

    public void setType_name(String type_name) {
        realmSet$type_name(type_name);

    }



    /**
     * Realm requires a public no-argument constructor to create instances.
     */
    public ChaptersModelRealm() {
    }

    /**
     * These accessor pairs are the only code that reads or assigns the fields, each a plain field
     * access with no null check.
     */
    public String realmGet$book_id() {
        return book_id;
    }

    public void realmSet$book_id(String value) {
        this.book_id = value;
    }

    public String realmGet$chapter_name() {
        return chapter_name;
    }

    public void realmSet$chapter_name(String value) {
        this.chapter_name = value;
    }

    public String realmGet$content_type() {
        return content_type;
    }

    public void realmSet$content_type(String value) {
        this.content_type = value;
    }

    public String realmGet$content_url() {
        return content_url;
    }

    public void realmSet$content_url(String value) {
        this.content_url = value;
    }

    public String realmGet$question_bank_id() {
        return question_bank_id;
    }

    public void realmSet$question_bank_id(String value) {
        this.question_bank_id = value;
    }

    public String realmGet$type_name() {
        return type_name;
    }

    public void realmSet$type_name(String value) {
        this.type_name = value;
    }

}
