/*
 * Holds one stored key for a downloaded file, found by the file's id and its type code. Access
 * goes through realmGet$ and realmSet$, which Realm's proxy overrides on managed instances, so the
 * getters and setters work on both managed and unmanaged objects.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted key of a downloaded, encrypted file: type "1" is a video, "2" an ebook.
 */
public class Down extends RealmObject implements io.realm.com_study_rankers_models_DownRealmProxyInterface {

    /**
     * Nothing here makes id unique, so two rows with the same id and type can both exist and a
     * lookup must pick one.
     */
    String key;
    String id;
    String type;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Down() {
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }
}
