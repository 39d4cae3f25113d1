/*
 * Plain holder for one user row in the friend and request lists: id, name, image and grade_name as
 * Strings, plus a local accepted flag.
 */
package com.study.rankers.models;

/**
 * A friend or a friend request.
 */
public class FriendListModel {

    String user_id;
    String user_name;
    String user_image;
    String grade_name;
    /** Set once this request is accepted on the requests screen; the server's list has no such field. */
    boolean accepted;

    public FriendListModel() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public boolean isAccepted() {
        return accepted;
    }

    /**
     * Starts false, since the no-argument constructor leaves it unset. Setting it changes only
     * this object, so a list rebuilt from new objects starts every entry at false again.
     */
    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }
}
