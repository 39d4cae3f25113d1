/*
 * Holds one subject row in Realm, linked to its grade only through the grade_id string rather than
 * a Realm link. Each public getter and setter passes through a realmGet$ or realmSet$ method. On
 * an unmanaged instance these touch the field directly; on a managed one Realm's proxy subclass
 * overrides them to read and write the database.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted classroom subject of a grade; color_code is a colour such as "#3F51B5".
 */
public class CRSubject extends RealmObject implements io.realm.com_study_rankers_models_CRSubjectRealmProxyInterface {

    /**
     * The fields are touched only by the realmGet$ and realmSet$ methods. On a managed instance
     * they stay at their defaults, so code must use the getters instead of reading them.
     */
    String subject_id;
    String subject_name;
    String subject_icon;
    String color_code;
    String grade_id;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public CRSubject() {
    }

    public String getSubject_id() {
        return realmGet$subject_id();
    }

    /**
     * On a managed instance this write, like every setter here, must run inside a Realm write
     * transaction, or Realm throws.
     */
    public void setSubject_id(String subject_id) {
        realmSet$subject_id(subject_id);
    }

    public String getSubject_name() {
        return realmGet$subject_name();
    }

    public void setSubject_name(String subject_name) {
        realmSet$subject_name(subject_name);
    }

    public String getSubject_icon() {
        return realmGet$subject_icon();
    }

    public void setSubject_icon(String subject_icon) {
        realmSet$subject_icon(subject_icon);
    }

    public String getColor_code() {
        return realmGet$color_code();
    }

    public void setColor_code(String color_code) {
        realmSet$color_code(color_code);
    }

    public String getGrade_id() {
        return realmGet$grade_id();
    }

    public void setGrade_id(String grade_id) {
        realmSet$grade_id(grade_id);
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

    public String realmGet$subject_icon() {
        return subject_icon;
    }

    public void realmSet$subject_icon(String subject_icon) {
        this.subject_icon = subject_icon;
    }

    public String realmGet$color_code() {
        return color_code;
    }

    public void realmSet$color_code(String color_code) {
        this.color_code = color_code;
    }

    public String realmGet$grade_id() {
        return grade_id;
    }

    public void realmSet$grade_id(String grade_id) {
        this.grade_id = grade_id;
    }
}
