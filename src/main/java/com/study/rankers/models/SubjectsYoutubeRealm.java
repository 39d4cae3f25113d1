/*
 * Stores one subject of a video listing in Realm as an id and a name. Accessors delegate to
 * realmGet$/realmSet$, so managed instances read and write the stored row.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted subject of the free video list.
 */
public class SubjectsYoutubeRealm extends RealmObject implements io.realm.com_study_rankers_models_SubjectsYoutubeRealmRealmProxyInterface {

    /**
     * No primary key is declared, so Realm allows duplicate subject_id rows.
     */
    String subject_id;
    String subject_name;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public SubjectsYoutubeRealm() {
    }

    /**
     * Goes through realmGet$ so that Realm's proxy answers for managed objects. Setters on those
     * objects need a write transaction.
     */
    public String getSubject_id() {
        return realmGet$subject_id();
    }

    public void setSubject_id(String subject_id) {
        realmSet$subject_id(subject_id);
    }

    public String getSubject_name() {
        return realmGet$subject_name();
    }

    public void setSubject_name(String subject_name) {
        realmSet$subject_name(subject_name);
    }

    public String realmGet$subject_id() {
        return subject_id;
    }

    public void realmSet$subject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String realmGet$subject_name() {
        return subject_name;
    }

    public void realmSet$subject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
