/*
 * Holds a banner's id, url, type, name and image, all as text. Each getter and setter passes
 * through the matching realmGet$ or realmSet$ accessor, so a managed instance reads and writes the
 * database while an unmanaged one uses its own fields.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted home banner; type "1", "2" or "3" tells what a tap opens.
 */
public class BannerRealm extends RealmObject implements io.realm.com_study_rankers_models_BannerRealmRealmProxyInterface {

    String id;
    String url;
    /**
     * Because it is stored as text, the type values are the strings "1", "2" and "3", not numbers.
     */
    String type;
    String name;
    String image;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public BannerRealm() {
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    /**
     * These accessors implement the Realm proxy interface; the public getters call them instead of
     * reading the fields, so the getters still work when Realm overrides the accessors on a
     * managed object.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$image() {
        return image;
    }

    public void realmSet$image(String image) {
        this.image = image;
    }
}
