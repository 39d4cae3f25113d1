package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted chapter with no primary key, so the same chapter_id can be stored more than
 * once.
 */
public class ChaptersRealm extends RealmObject {

    String book_id;



    String chapter_id;



    String chapter_name;



    /**
     * Defaults to 0 until set.
     */
    int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }



    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }



    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }



    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;

    }



    public ChaptersRealm() {
    }

}
