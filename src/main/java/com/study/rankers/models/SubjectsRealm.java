/*
 * Records a subject as a Realm object, linking a subject id and name to a grade id plus an icon
 * string. Each public getter and setter forwards to the matching realmGet$ or realmSet$ accessor.
 * Those accessors read or assign the backing field without checks, so unset fields remain null.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

public class SubjectsRealm extends RealmObject implements io.realm.com_study_rankers_models_SubjectsRealmRealmProxyInterface {

    String grade_id;



    String subject_id;



    String subject_name;

    /**
     * Kept as an unchecked string like the other fields; the class puts no format on it.
     */
    String subject_icon;



    public String getGrade_id() {
        return realmGet$grade_id();
    }

    public void setGrade_id(String grade_id) {
        realmSet$grade_id(grade_id);
    }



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


    public String getSubject_icon() {
        return realmGet$subject_icon();
    }

    public void setSubject_icon(String subject_icon) {
        realmSet$subject_icon(subject_icon);
    }




    /**
     * Realm requires a public no-argument constructor to create instances.
     */
    public SubjectsRealm() {
    }

    /**
     * Only these accessors touch the fields; each is a direct read or assignment with no
     * conversion.
     */
    public String realmGet$grade_id() {
        return grade_id;
    }

    public void realmSet$grade_id(String value) {
        this.grade_id = value;
    }

    public String realmGet$subject_id() {
        return subject_id;
    }

    public void realmSet$subject_id(String value) {
        this.subject_id = value;
    }

    public String realmGet$subject_name() {
        return subject_name;
    }

    public void realmSet$subject_name(String value) {
        this.subject_name = value;
    }

    public String realmGet$subject_icon() {
        return subject_icon;
    }

    public void realmSet$subject_icon(String value) {
        this.subject_icon = value;
    }

}
