/*
 * Stores one tag in Realm as an id and a name, both Strings. Accessors delegate to
 * realmGet$/realmSet$, so managed instances use the stored row.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted discussion tag.
 */
public class TagsModel extends RealmObject implements io.realm.com_study_rankers_models_TagsModelRealmProxyInterface {

    /**
     * Not declared as a primary key, so Realm does not prevent two tags with the same id.
     */
    String tag_id;
    String tag_name;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public TagsModel() {
    }

    public String getTag_id() {
        return realmGet$tag_id();
    }

    public void setTag_id(String tag_id) {
        realmSet$tag_id(tag_id);
    }

    public String getTag_name() {
        return realmGet$tag_name();
    }

    public void setTag_name(String tag_name) {
        realmSet$tag_name(tag_name);
    }

    public String realmGet$tag_id() {
        return tag_id;
    }

    public void realmSet$tag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String realmGet$tag_name() {
        return tag_name;
    }

    public void realmSet$tag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
