/*
 * Stores a user profile in the local Realm database as twenty-three string and four boolean
 * fields. Each field is reached by a public getter or setter that forwards to its realmGet$ or
 * realmSet$ accessor. Realm's proxy subclass overrides those accessors on managed objects, so the
 * same getter reads the database row for a managed instance and the plain field for an unmanaged
 * one. Compared with Profile, it adds r_coins, referral_code and referralCodeApplied and omits
 * login_type and email_verified.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted user profile: the signed-in user's row, and rows for chat partners by user_id.
 */
public class ProfileRealm extends RealmObject implements io.realm.com_study_rankers_models_ProfileRealmRealmProxyInterface {

    /**
     * No field is marked as a primary key, so Realm does not enforce one row per user_id. Finding
     * a user's row needs a query on user_id, and inserting the same user twice leaves two rows.
     */
    String user_id;
    String access_token;
    String push_token;
    /**
     * Every field becomes a column named after it. Renaming, adding or removing a field changes
     * the schema, and an existing database then needs a migration before Realm will open it.
     */
    String name;
    String bio;
    String email;
    String user_image;
    String school;
    String location;
    String country_code;
    /**
     * number and phone_number are separate columns with separate setters, and nothing here keeps
     * them in step with country_code.
     */
    String number;
    String phone_number;
    /**
     * grade_id and grade_name are set separately and nothing links them, so changing a user's
     * class needs both setters.
     */
    String grade_id;
    String grade_name;
    /**
     * user_type is free text that nothing here limits to a set of values, so comparisons must
     * match the exact string stored.
     */
    String user_type;
    /**
     * r_coins is a string, so a balance must be parsed before arithmetic, and a Realm sort on it
     * orders text: "90" comes after "100".
     */
    String r_coins;
    String referral_code;
    /**
     * The four date columns are strings with no format enforced here, so Realm compares and sorts
     * them as text.
     */
    String credit_start_date;
    String credit_end_date;
    String plan_start_date;
    String plan_end_date;
    /**
     * plan_id and plan_name are set separately. Changing the plan means setting both, or the row
     * keeps a name from the old plan.
     */
    String plan_id;
    String plan_name;
    /**
     * These four booleans are primitives, which Realm stores as required columns. They can never
     * hold null, and a new unmanaged object starts with all of them false.
     */
    boolean subscribed;
    boolean phone_verified;
    boolean class_selected;
    boolean referralCodeApplied;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public ProfileRealm() {
    }

    /**
     * Reading through realmGet$user_id, not the field, is what lets this getter work on a managed
     * object. A getter that returned the field directly would not see the stored value.
     */
    public String getUser_id() {
        return realmGet$user_id();
    }

    /**
     * On a managed object every setter writes to the database. It must run inside a Realm write
     * transaction on the thread that owns the Realm, or Realm throws an IllegalStateException. On
     * an unmanaged object it only changes the field.
     */
    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    public String getAccess_token() {
        return realmGet$access_token();
    }

    public void setAccess_token(String access_token) {
        realmSet$access_token(access_token);
    }

    public String getPush_token() {
        return realmGet$push_token();
    }

    public void setPush_token(String push_token) {
        realmSet$push_token(push_token);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getBio() {
        return realmGet$bio();
    }

    public void setBio(String bio) {
        realmSet$bio(bio);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getUser_image() {
        return realmGet$user_image();
    }

    public void setUser_image(String user_image) {
        realmSet$user_image(user_image);
    }

    public String getSchool() {
        return realmGet$school();
    }

    public void setSchool(String school) {
        realmSet$school(school);
    }

    public String getLocation() {
        return realmGet$location();
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }

    public String getCountry_code() {
        return realmGet$country_code();
    }

    public void setCountry_code(String country_code) {
        realmSet$country_code(country_code);
    }

    public String getNumber() {
        return realmGet$number();
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }

    public String getPhone_number() {
        return realmGet$phone_number();
    }

    public void setPhone_number(String phone_number) {
        realmSet$phone_number(phone_number);
    }

    public String getGrade_id() {
        return realmGet$grade_id();
    }

    public void setGrade_id(String grade_id) {
        realmSet$grade_id(grade_id);
    }

    public String getGrade_name() {
        return realmGet$grade_name();
    }

    public void setGrade_name(String grade_name) {
        realmSet$grade_name(grade_name);
    }

    public String getUser_type() {
        return realmGet$user_type();
    }

    public void setUser_type(String user_type) {
        realmSet$user_type(user_type);
    }

    /**
     * Returns the balance as stored text, or null if it was never set, so callers parsing it have
     * to handle both null and non-numeric values.
     */
    public String getR_coins() {
        return realmGet$r_coins();
    }

    public void setR_coins(String r_coins) {
        realmSet$r_coins(r_coins);
    }

    public String getReferral_code() {
        return realmGet$referral_code();
    }

    public void setReferral_code(String referral_code) {
        realmSet$referral_code(referral_code);
    }

    public String getCredit_start_date() {
        return realmGet$credit_start_date();
    }

    public void setCredit_start_date(String credit_start_date) {
        realmSet$credit_start_date(credit_start_date);
    }

    public String getCredit_end_date() {
        return realmGet$credit_end_date();
    }

    public void setCredit_end_date(String credit_end_date) {
        realmSet$credit_end_date(credit_end_date);
    }

    public String getPlan_start_date() {
        return realmGet$plan_start_date();
    }

    public void setPlan_start_date(String plan_start_date) {
        realmSet$plan_start_date(plan_start_date);
    }

    public String getPlan_end_date() {
        return realmGet$plan_end_date();
    }

    public void setPlan_end_date(String plan_end_date) {
        realmSet$plan_end_date(plan_end_date);
    }

    public String getPlan_id() {
        return realmGet$plan_id();
    }

    public void setPlan_id(String plan_id) {
        realmSet$plan_id(plan_id);
    }

    public String getPlan_name() {
        return realmGet$plan_name();
    }

    public void setPlan_name(String plan_name) {
        realmSet$plan_name(plan_name);
    }

    public boolean isSubscribed() {
        return realmGet$subscribed();
    }

    public void setSubscribed(boolean subscribed) {
        realmSet$subscribed(subscribed);
    }

    public boolean isPhone_verified() {
        return realmGet$phone_verified();
    }

    public void setPhone_verified(boolean phone_verified) {
        realmSet$phone_verified(phone_verified);
    }

    public boolean isClass_selected() {
        return realmGet$class_selected();
    }

    public void setClass_selected(boolean class_selected) {
        realmSet$class_selected(class_selected);
    }

    /**
     * referralCodeApplied uses camel case while every other property uses underscores, so its
     * column name and any Realm query on it must use referralCodeApplied exactly.
     */
    public boolean isReferralCodeApplied() {
        return realmGet$referralCodeApplied();
    }

    public void setReferralCodeApplied(boolean referralCodeApplied) {
        realmSet$referralCodeApplied(referralCodeApplied);
    }

    /**
     * The realmGet$ and realmSet$ pairs from here on belong to the proxy interface this class
     * implements and are the only code that touches the fields. The public accessors above must
     * keep calling them rather than the fields.
     */
    public String realmGet$user_id() {
        return user_id;
    }

    public void realmSet$user_id(String user_id) {
        this.user_id = user_id;
    }

    public String realmGet$access_token() {
        return access_token;
    }

    public void realmSet$access_token(String access_token) {
        this.access_token = access_token;
    }

    public String realmGet$push_token() {
        return push_token;
    }

    public void realmSet$push_token(String push_token) {
        this.push_token = push_token;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$bio() {
        return bio;
    }

    public void realmSet$bio(String bio) {
        this.bio = bio;
    }

    public String realmGet$email() {
        return email;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public String realmGet$user_image() {
        return user_image;
    }

    public void realmSet$user_image(String user_image) {
        this.user_image = user_image;
    }

    public String realmGet$school() {
        return school;
    }

    public void realmSet$school(String school) {
        this.school = school;
    }

    public String realmGet$location() {
        return location;
    }

    public void realmSet$location(String location) {
        this.location = location;
    }

    public String realmGet$country_code() {
        return country_code;
    }

    public void realmSet$country_code(String country_code) {
        this.country_code = country_code;
    }

    public String realmGet$number() {
        return number;
    }

    public void realmSet$number(String number) {
        this.number = number;
    }

    public String realmGet$phone_number() {
        return phone_number;
    }

    public void realmSet$phone_number(String phone_number) {
        this.phone_number = phone_number;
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

    public String realmGet$user_type() {
        return user_type;
    }

    public void realmSet$user_type(String user_type) {
        this.user_type = user_type;
    }

    public String realmGet$r_coins() {
        return r_coins;
    }

    public void realmSet$r_coins(String r_coins) {
        this.r_coins = r_coins;
    }

    public String realmGet$referral_code() {
        return referral_code;
    }

    public void realmSet$referral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public String realmGet$credit_start_date() {
        return credit_start_date;
    }

    public void realmSet$credit_start_date(String credit_start_date) {
        this.credit_start_date = credit_start_date;
    }

    public String realmGet$credit_end_date() {
        return credit_end_date;
    }

    public void realmSet$credit_end_date(String credit_end_date) {
        this.credit_end_date = credit_end_date;
    }

    public String realmGet$plan_start_date() {
        return plan_start_date;
    }

    public void realmSet$plan_start_date(String plan_start_date) {
        this.plan_start_date = plan_start_date;
    }

    public String realmGet$plan_end_date() {
        return plan_end_date;
    }

    public void realmSet$plan_end_date(String plan_end_date) {
        this.plan_end_date = plan_end_date;
    }

    public String realmGet$plan_id() {
        return plan_id;
    }

    public void realmSet$plan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String realmGet$plan_name() {
        return plan_name;
    }

    public void realmSet$plan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public boolean realmGet$subscribed() {
        return subscribed;
    }

    public void realmSet$subscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean realmGet$phone_verified() {
        return phone_verified;
    }

    public void realmSet$phone_verified(boolean phone_verified) {
        this.phone_verified = phone_verified;
    }

    public boolean realmGet$class_selected() {
        return class_selected;
    }

    public void realmSet$class_selected(boolean class_selected) {
        this.class_selected = class_selected;
    }

    public boolean realmGet$referralCodeApplied() {
        return referralCodeApplied;
    }

    public void realmSet$referralCodeApplied(boolean referralCodeApplied) {
        this.referralCodeApplied = referralCodeApplied;
    }
}
