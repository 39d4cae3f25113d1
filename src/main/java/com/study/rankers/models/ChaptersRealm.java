/*
 * Stores per-chapter progress for a book as a Realm record: book id, chapter id, chapter name and
 * an int progress. The public getters and setters delegate to realmGet$/realmSet$ accessors, which
 * read or assign the fields directly. progress starts at 0 and the strings start as null until
 * they are set.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

public class ChaptersRealm extends RealmObject implements io.realm.com_study_rankers_models_ChaptersRealmRealmProxyInterface {

    String book_id;



    String chapter_id;



    String chapter_name;



    /**
     * No range is enforced, so any int, including a negative value or one above 100, is stored as
     * given.
     */
    int progress;

    public int getProgress() {
        return realmGet$progress();
    }

    public void setProgress(int progress) {
        realmSet$progress(progress);
    }



    public String getBook_id() {
        return realmGet$book_id();
    }

    public void setBook_id(String book_id) {
        realmSet$book_id(book_id);
    }



    public String getChapter_id() {
        return realmGet$chapter_id();
    }

    public void setChapter_id(String chapter_id) {
        realmSet$chapter_id(chapter_id);
    }



    public String getChapter_name() {
        return realmGet$chapter_name();
    }

    public void setChapter_name(String chapter_name) {
        realmSet$chapter_name(chapter_name);

    }



    /**
     * Realm requires a public no-argument constructor to create instances.
     */
    public ChaptersRealm() {
    }

    /**
     * Plain field reads and writes; the public accessors above reach the fields only through
     * these.
     */
    public String realmGet$book_id() {
        return book_id;
    }

    public void realmSet$book_id(String value) {
        this.book_id = value;
    }

    public String realmGet$chapter_id() {
        return chapter_id;
    }

    public void realmSet$chapter_id(String value) {
        this.chapter_id = value;
    }

    public String realmGet$chapter_name() {
        return chapter_name;
    }

    public void realmSet$chapter_name(String value) {
        this.chapter_name = value;
    }

    public int realmGet$progress() {
        return progress;
    }

    public void realmSet$progress(int value) {
        this.progress = value;
    }

}
