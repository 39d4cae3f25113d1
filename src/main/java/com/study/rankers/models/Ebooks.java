/*
 * Stores one ebook for Realm: its id, title and remote ebook_url, the sub_topic_id and chapter_id
 * it belongs to as plain strings, and two flags about the local copy. Reads and writes go through
 * realmGet$ and realmSet$, which Realm's proxy overrides on a managed instance so the getters
 * reach the database. offline, ebook_offline_url and is_complete are three separate fields that
 * nothing here keeps consistent. Code that saves or deletes the local copy must update all three
 * together.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted ebook of a sub-topic; offline and ebook_offline_url describe the local copy.
 */
public class Ebooks extends RealmObject implements io.realm.com_study_rankers_models_EbooksRealmProxyInterface {

    String ebook_id;
    String ebook_title;
    String ebook_url;
    String sub_topic_id;
    /**
     * Starts null and is not cleared by setOffline(false), so a reader should check offline before
     * using it.
     */
    String ebook_offline_url;
    String chapter_id;
    /**
     * Both flags start false on a new instance, so an ebook row created before any download reads
     * as neither offline nor complete.
     */
    boolean offline;
    boolean is_complete;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Ebooks() {
    }

    public String getEbook_id() {
        return realmGet$ebook_id();
    }

    public void setEbook_id(String ebook_id) {
        realmSet$ebook_id(ebook_id);
    }

    public String getEbook_title() {
        return realmGet$ebook_title();
    }

    public void setEbook_title(String ebook_title) {
        realmSet$ebook_title(ebook_title);
    }

    public String getEbook_url() {
        return realmGet$ebook_url();
    }

    public void setEbook_url(String ebook_url) {
        realmSet$ebook_url(ebook_url);
    }

    public String getSub_topic_id() {
        return realmGet$sub_topic_id();
    }

    public void setSub_topic_id(String sub_topic_id) {
        realmSet$sub_topic_id(sub_topic_id);
    }

    public String getEbook_offline_url() {
        return realmGet$ebook_offline_url();
    }

    public void setEbook_offline_url(String ebook_offline_url) {
        realmSet$ebook_offline_url(ebook_offline_url);
    }

    public String getChapter_id() {
        return realmGet$chapter_id();
    }

    public void setChapter_id(String chapter_id) {
        realmSet$chapter_id(chapter_id);
    }

    public boolean isOffline() {
        return realmGet$offline();
    }

    public void setOffline(boolean offline) {
        realmSet$offline(offline);
    }

    /**
     * The doubled "is" in isIs_complete follows the field name is_complete. Renaming would have to
     * change both this bean name and the stored Realm field.
     */
    public boolean isIs_complete() {
        return realmGet$is_complete();
    }

    public void setIs_complete(boolean is_complete) {
        // On a managed instance every setter here must run inside a write transaction.
        realmSet$is_complete(is_complete);
    }

    public String realmGet$ebook_id() {
        return ebook_id;
    }

    public void realmSet$ebook_id(String ebook_id) {
        this.ebook_id = ebook_id;
    }

    public String realmGet$ebook_title() {
        return ebook_title;
    }

    public void realmSet$ebook_title(String ebook_title) {
        this.ebook_title = ebook_title;
    }

    public String realmGet$ebook_url() {
        return ebook_url;
    }

    public void realmSet$ebook_url(String ebook_url) {
        this.ebook_url = ebook_url;
    }

    public String realmGet$sub_topic_id() {
        return sub_topic_id;
    }

    public void realmSet$sub_topic_id(String sub_topic_id) {
        this.sub_topic_id = sub_topic_id;
    }

    public String realmGet$ebook_offline_url() {
        return ebook_offline_url;
    }

    public void realmSet$ebook_offline_url(String ebook_offline_url) {
        this.ebook_offline_url = ebook_offline_url;
    }

    public String realmGet$chapter_id() {
        return chapter_id;
    }

    public void realmSet$chapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public boolean realmGet$offline() {
        return offline;
    }

    public void realmSet$offline(boolean offline) {
        this.offline = offline;
    }

    public boolean realmGet$is_complete() {
        return is_complete;
    }

    public void realmSet$is_complete(boolean is_complete) {
        this.is_complete = is_complete;
    }
}
