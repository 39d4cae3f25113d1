/*
 * Stores a chapter's id and name, the subject_id that ties it to a subject, and its launch time,
 * all as text. Getters and setters pass through the realmGet$ and realmSet$ accessors, so a
 * managed instance reads and writes storage and an unmanaged one uses its own fields. No primary
 * key is set, so rows are told apart only by their values.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted classroom chapter of a subject; launch_time is epoch millis as text, empty when
 * already launched.
 */
public class CRChapters extends RealmObject implements io.realm.com_study_rankers_models_CRChaptersRealmProxyInterface {

    String subject_id;
    String chapter_id;
    String chapter_name;
    /**
     * Being text, it holds a time only as digits to be parsed, and the launched case has no number
     * at all, so a reader must check for that case before parsing.
     */
    String launch_time;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public CRChapters() {
    }

    public String getSubject_id() {
        return realmGet$subject_id();
    }

    public void setSubject_id(String subject_id) {
        realmSet$subject_id(subject_id);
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

    public String getLaunch_time() {
        return realmGet$launch_time();
    }

    public void setLaunch_time(String launch_time) {
        realmSet$launch_time(launch_time);
    }

    /**
     * Realm's proxy overrides these on managed instances; the public getters call them so both
     * kinds of instance behave alike.
     */
    public String realmGet$subject_id() {
        return subject_id;
    }

    public void realmSet$subject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String realmGet$chapter_id() {
        return chapter_id;
    }

    public void realmSet$chapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String realmGet$chapter_name() {
        return chapter_name;
    }

    public void realmSet$chapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String realmGet$launch_time() {
        return launch_time;
    }

    public void realmSet$launch_time(String launch_time) {
        this.launch_time = launch_time;
    }
}
