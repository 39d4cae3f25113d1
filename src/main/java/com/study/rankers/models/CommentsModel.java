/*
 * Plain holder for one comment row: who wrote it (user_id, user_name, user_image, user_type), its
 * text and optional media, its time, and its hifive state. Every value, counts included, is a
 * String, so changing hifive means parsing it and writing it back. For example, "4" goes through
 * Integer.parseInt, gains one and becomes "5" through String.valueOf before setHifive stores it.
 */
package com.study.rankers.models;

/**
 * A comment of a discussion; hifive is a count and my_hifive and highlight are "1" or "0".
 */
public class CommentsModel {

    String comment_id;
    String comment;
    String user_id;
    String user_name;
    String user_image;
    String user_type;
    String hifive;
    String my_hifive;
    /**
     * comment_time is stored as the text it was set with; nothing here parses or formats it.
     */
    String comment_time;
    String media;
    /**
     * Starts at "0", so a comment whose highlight is never set counts as not highlighted instead
     * of holding null. The other fields have no default and start null.
     */
    String highlight = "0";

    public CommentsModel() {
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getHifive() {
        return hifive;
    }

    public void setHifive(String hifive) {
        this.hifive = hifive;
    }

    public String getMy_hifive() {
        return my_hifive;
    }

    public void setMy_hifive(String my_hifive) {
        this.my_hifive = my_hifive;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }
}
