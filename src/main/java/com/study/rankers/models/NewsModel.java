/*
 * Keeps one news item as five string columns. Every public getter and setter forwards to its
 * realmGet$ or realmSet$ accessor. Realm's proxy subclass overrides those accessors on managed
 * objects, so the call reaches the database row, while an unmanaged instance just uses the field.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted news item; time is in milliseconds.
 */
public class NewsModel extends RealmObject implements io.realm.com_study_rankers_models_NewsModelRealmProxyInterface {

    /**
     * Each field becomes a column named after it, so renaming one changes the schema. No field is
     * a primary key, so saving the same news_id twice keeps two rows.
     */
    String news_id;
    String news_title;
    String news_desc;
    String news_image;
    /**
     * Stored as text, so a Realm sort on time puts "999" after "1000" although it is the smaller
     * number; ordering by value needs parsing first.
     */
    String time;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public NewsModel() {
    }

    /**
     * Reading through realmGet$ is what lets this getter see the stored value of a managed object
     * rather than the Java field.
     */
    public String getNews_id() {
        return realmGet$news_id();
    }

    public void setNews_id(String news_id) {
        realmSet$news_id(news_id);
    }

    public String getNews_title() {
        return realmGet$news_title();
    }

    public void setNews_title(String news_title) {
        realmSet$news_title(news_title);
    }

    public String getNews_desc() {
        return realmGet$news_desc();
    }

    public void setNews_desc(String news_desc) {
        realmSet$news_desc(news_desc);
    }

    public String getNews_image() {
        return realmGet$news_image();
    }

    public void setNews_image(String news_image) {
        realmSet$news_image(news_image);
    }

    public String getTime() {
        return realmGet$time();
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    public String realmGet$news_id() {
        return news_id;
    }

    public void realmSet$news_id(String news_id) {
        this.news_id = news_id;
    }

    public String realmGet$news_title() {
        return news_title;
    }

    public void realmSet$news_title(String news_title) {
        this.news_title = news_title;
    }

    public String realmGet$news_desc() {
        return news_desc;
    }

    public void realmSet$news_desc(String news_desc) {
        this.news_desc = news_desc;
    }

    public String realmGet$news_image() {
        return news_image;
    }

    public void realmSet$news_image(String news_image) {
        this.news_image = news_image;
    }

    public String realmGet$time() {
        return time;
    }

    public void realmSet$time(String time) {
        this.time = time;
    }
}
