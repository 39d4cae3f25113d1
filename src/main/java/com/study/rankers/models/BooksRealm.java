/*
 * Stores a book's id, image and name along with the subject_id that ties it to a subject. With no
 * primary key, each subject's books are separate rows that share that id. Getters and setters pass
 * through the realmGet$ and realmSet$ accessors, so a managed instance reads and writes the
 * database and an unmanaged one uses its own fields.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted book of a subject, looked up by subject_id.
 */
public class BooksRealm extends RealmObject implements io.realm.com_study_rankers_models_BooksRealmRealmProxyInterface {

    /**
     * This is the only field Books lacks, so a book copied from Books needs it set separately.
     */
    String subject_id;
    String book_id;
    String book_image;
    String book_name;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public BooksRealm() {
    }

    public String getSubject_id() {
        return realmGet$subject_id();
    }

    public void setSubject_id(String subject_id) {
        realmSet$subject_id(subject_id);
    }

    public String getBook_id() {
        return realmGet$book_id();
    }

    public void setBook_id(String book_id) {
        realmSet$book_id(book_id);
    }

    public String getBook_image() {
        return realmGet$book_image();
    }

    public void setBook_image(String book_image) {
        realmSet$book_image(book_image);
    }

    public String getBook_name() {
        return realmGet$book_name();
    }

    public void setBook_name(String book_name) {
        realmSet$book_name(book_name);
    }

    /**
     * Realm's proxy overrides these accessors on managed instances, so reading the fields directly
     * there would bypass storage.
     */
    public String realmGet$subject_id() {
        return subject_id;
    }

    public void realmSet$subject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String realmGet$book_id() {
        return book_id;
    }

    public void realmSet$book_id(String book_id) {
        this.book_id = book_id;
    }

    public String realmGet$book_image() {
        return book_image;
    }

    public void realmSet$book_image(String book_image) {
        this.book_image = book_image;
    }

    public String realmGet$book_name() {
        return book_name;
    }

    public void realmSet$book_name(String book_name) {
        this.book_name = book_name;
    }
}
