/*
 * Stores the same five text fields as BookOptionsModel, with book_id tying each option to its
 * book. Getters and setters go through realmGet$ and realmSet$, so a Realm-managed instance reads
 * and writes storage while an unmanaged one uses its own fields. No primary key is marked, so
 * several rows can share a book_id, one per option.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted option of a book (a question bank type), looked up by book_id.
 */
public class BookOptionsModelRealm extends RealmObject implements io.realm.com_study_rankers_models_BookOptionsModelRealmRealmProxyInterface {

    String book_id;
    /**
     * Tells apart the options of one book; with no primary key, saving the same option twice gives
     * two rows.
     */
    String type_id;
    String type_icon;
    String type_name;
    String content_type;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public BookOptionsModelRealm() {
    }

    public String getBook_id() {
        return realmGet$book_id();
    }

    public void setBook_id(String book_id) {
        realmSet$book_id(book_id);
    }

    public String getType_id() {
        return realmGet$type_id();
    }

    public void setType_id(String type_id) {
        realmSet$type_id(type_id);
    }

    public String getType_icon() {
        return realmGet$type_icon();
    }

    public void setType_icon(String type_icon) {
        realmSet$type_icon(type_icon);
    }

    public String getType_name() {
        return realmGet$type_name();
    }

    public void setType_name(String type_name) {
        realmSet$type_name(type_name);
    }

    public String getContent_type() {
        return realmGet$content_type();
    }

    public void setContent_type(String content_type) {
        realmSet$content_type(content_type);
    }

    /**
     * These proxy-interface accessors are the only code that touches the fields directly. A
     * Realm-managed subclass replaces them, so other code goes through the getters rather than the
     * fields.
     */
    public String realmGet$book_id() {
        return book_id;
    }

    public void realmSet$book_id(String book_id) {
        this.book_id = book_id;
    }

    public String realmGet$type_id() {
        return type_id;
    }

    public void realmSet$type_id(String type_id) {
        this.type_id = type_id;
    }

    public String realmGet$type_icon() {
        return type_icon;
    }

    public void realmSet$type_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    public String realmGet$type_name() {
        return type_name;
    }

    public void realmSet$type_name(String type_name) {
        this.type_name = type_name;
    }

    public String realmGet$content_type() {
        return content_type;
    }

    public void realmSet$content_type(String content_type) {
        this.content_type = content_type;
    }
}
