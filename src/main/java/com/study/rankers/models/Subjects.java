/*
 * Plain, non-persisted holder for one subject with an id, a name and an icon reference. All three
 * are Strings that stay null until their setters are called after the empty constructor.
 */
package com.study.rankers.models;

/**
 * A subject as the subject lists show it.
 */
public class Subjects {

    String subject_id;
    String subject_name;
    String subject_icon;

    public Subjects() {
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
}
