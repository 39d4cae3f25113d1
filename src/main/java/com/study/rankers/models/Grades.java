/*
 * Stores one grade for Realm as an id and a name, both Strings. Getters and setters go through
 * realmGet$ and realmSet$, which Realm's proxy overrides on managed instances. There they read and
 * write the database; otherwise they use the plain fields.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted grade (class) of GET_GRADES, listed by GradesListActivity.
 */
public class Grades extends RealmObject implements io.realm.com_study_rankers_models_GradesRealmProxyInterface {

    String grade_id;
    String grade_name;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Grades() {
    }

    public String getGrade_id() {
        return realmGet$grade_id();
    }

    /**
     * On a managed Grades this must run inside a write transaction.
     */
    public void setGrade_id(String grade_id) {
        realmSet$grade_id(grade_id);
    }

    public String getGrade_name() {
        return realmGet$grade_name();
    }

    public void setGrade_name(String grade_name) {
        realmSet$grade_name(grade_name);
    }

    public String realmGet$grade_id() {
        return grade_id;
    }

    public void realmSet$grade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String realmGet$grade_name() {
        return grade_name;
    }

    public void realmSet$grade_name(String grade_name) {
        this.grade_name = grade_name;
    }
}
