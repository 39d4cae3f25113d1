package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted subject. Field names double as column names, so renaming one needs a schema
 * migration.
 */
public class SubjectsRealm extends RealmObject {

    String grade_id;



    String subject_id;



    String subject_name;

    String subject_icon;



    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }



    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }



    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;

    }


    public String getSubject_icon() {
        return subject_icon;
    }

    public void setSubject_icon(String subject_icon) {
        this.subject_icon = subject_icon;
    }




    /**
     * Public no-argument constructor required by Realm.
     */
    public SubjectsRealm() {
    }

}
