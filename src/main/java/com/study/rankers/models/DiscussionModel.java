/*
 * Plain holder for one discussion post: its id, title, description, link and media, its author
 * (user_id, user_name, user_image, user_type, grade_name), its time, its counts and the current
 * user's own flags. All values are Strings with no defaults, so a post whose field was never set
 * returns null from that getter rather than "" or "0".
 */
package com.study.rankers.models;

/**
 * A discussion post as the feed shows it; my_hifive and my_comment are "1" or "0".
 */
public class DiscussionModel {

    String disc_id;
    String disc_title;
    String disc_desc;
    String time;
    /**
     * hifive and comment_count are counts held as text, so adjusting one means parsing it first.
     * For instance, comment_count "9" is parsed, gains one, becomes "10" through String.valueOf,
     * and is stored with its setter.
     */
    String hifive;
    String comment_count;
    String user_id;
    String user_name;
    String user_image;
    /**
     * Nothing here ties my_hifive to hifive or my_comment to comment_count. A caller changing one
     * of a pair has to set the other itself to keep them consistent.
     */
    String my_hifive;
    /**
     * disc_url and media are stored exactly as set; nothing here checks or builds them.
     */
    String disc_url;
    String grade_name;
    String media;
    String my_comment;
    String user_type;

    public DiscussionModel() {
    }

    public String getDisc_id() {
        return disc_id;
    }

    public void setDisc_id(String disc_id) {
        this.disc_id = disc_id;
    }

    public String getDisc_title() {
        return disc_title;
    }

    public void setDisc_title(String disc_title) {
        this.disc_title = disc_title;
    }

    public String getDisc_desc() {
        return disc_desc;
    }

    public void setDisc_desc(String disc_desc) {
        this.disc_desc = disc_desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHifive() {
        return hifive;
    }

    public void setHifive(String hifive) {
        this.hifive = hifive;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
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

    public String getMy_hifive() {
        return my_hifive;
    }

    public void setMy_hifive(String my_hifive) {
        this.my_hifive = my_hifive;
    }

    public String getDisc_url() {
        return disc_url;
    }

    public void setDisc_url(String disc_url) {
        this.disc_url = disc_url;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getMy_comment() {
        return my_comment;
    }

    public void setMy_comment(String my_comment) {
        this.my_comment = my_comment;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
