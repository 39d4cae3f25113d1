/*
 * Carries one user's profile to and from Firebase. The database's mapper builds an instance with
 * the empty constructor, fills it through the setters, and writes it back by reading the getters.
 * Boolean properties use is-prefixed getters, which the mapper turns into keys without the prefix,
 * so isEmail_verified maps to email_verified. With no Realm base class, changing a field here
 * never touches the local database.
 */
package com.study.rankers.models;

/**
 * The user's profile as Firebase stores it under profile/{uid}: bean getters and setters named
 * after its keys, and a public no-argument constructor.
 */
public class Profile {

    /**
     * These fields are package-private, so the mapper reaches them only through the public
     * accessors. A new property needs a getter to be written and a setter to be read back.
     */
    String user_id;
    String access_token;
    String push_token;
    String name;
    String bio;
    String email;
    String user_image;
    /**
     * login_type and email_verified exist only in this class. ProfileRealm has r_coins,
     * referral_code and referralCodeApplied, which this class lacks, so the two share only their
     * other property names.
     */
    String login_type;
    String school;
    String location;
    /**
     * country_code, number and phone_number are independent fields. Setting one never updates the
     * others, so code that changes a phone number must set every one it relies on.
     */
    String country_code;
    String number;
    String phone_number;
    String grade_id;
    String grade_name;
    String user_type;
    /**
     * All four date fields are plain strings, and nothing here parses, validates or compares them.
     */
    String credit_start_date;
    String credit_end_date;
    String plan_start_date;
    String plan_end_date;
    String plan_id;
    String plan_name;
    /**
     * A key missing from the stored data leaves its field at the Java default: false for these
     * booleans and null for the strings. An older record with no subscribed key therefore reads as
     * not subscribed.
     */
    boolean email_verified;
    boolean phone_verified;
    boolean class_selected;
    boolean subscribed;

    /**
     * The mapper needs this public no-argument constructor to create an instance before it calls
     * the setters, so removing it breaks reading profiles.
     */
    public Profile() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getPush_token() {
        return push_token;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getCredit_start_date() {
        return credit_start_date;
    }

    public void setCredit_start_date(String credit_start_date) {
        this.credit_start_date = credit_start_date;
    }

    public String getCredit_end_date() {
        return credit_end_date;
    }

    public void setCredit_end_date(String credit_end_date) {
        this.credit_end_date = credit_end_date;
    }

    public String getPlan_start_date() {
        return plan_start_date;
    }

    public void setPlan_start_date(String plan_start_date) {
        this.plan_start_date = plan_start_date;
    }

    public String getPlan_end_date() {
        return plan_end_date;
    }

    public void setPlan_end_date(String plan_end_date) {
        this.plan_end_date = plan_end_date;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public boolean isEmail_verified() {
        return email_verified;
    }

    public void setEmail_verified(boolean email_verified) {
        this.email_verified = email_verified;
    }

    public boolean isPhone_verified() {
        return phone_verified;
    }

    public void setPhone_verified(boolean phone_verified) {
        this.phone_verified = phone_verified;
    }

    public boolean isClass_selected() {
        return class_selected;
    }

    public void setClass_selected(boolean class_selected) {
        this.class_selected = class_selected;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
