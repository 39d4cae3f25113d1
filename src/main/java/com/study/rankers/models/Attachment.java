/*
 * The getters and setters go through the realmGet$ and realmSet$ accessors, which Realm's proxy
 * overrides on a managed instance so that they read and write storage. On an unmanaged instance
 * those accessors use the fields directly. As a Parcelable, it writes url, name and bytesCount in
 * that order, and the Parcel constructor reads them back in the same order to build a new
 * unmanaged copy.
 */
package com.study.rankers.models;

import android.os.Parcel;
import android.os.Parcelable;
import io.realm.RealmObject;

/**
 * A chat message's attachment: persisted by Realm as the message's link and filled by Firebase
 * from the nested "attachment" node, so it keeps bean getters and setters named after the keys.
 */
public class Attachment extends RealmObject implements io.realm.com_study_rankers_models_AttachmentRealmProxyInterface, Parcelable {

    String url;
    String name;
    /**
     * Stored as a long, so sizes beyond the int range fit.
     */
    long bytesCount;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Attachment() {
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public long getBytesCount() {
        return realmGet$bytesCount();
    }

    public void setBytesCount(long bytesCount) {
        realmSet$bytesCount(bytesCount);
    }

    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public long realmGet$bytesCount() {
        return bytesCount;
    }

    public void realmSet$bytesCount(long bytesCount) {
        this.bytesCount = bytesCount;
    }

    protected Attachment(Parcel in) {
        // These reads must follow the write order in writeToParcel; swapping two of them would put
        // the url into name, and so on.
        setUrl(in.readString());
        setName(in.readString());
        setBytesCount(in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getUrl());
        dest.writeString(getName());
        dest.writeLong(getBytesCount());
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * Android rebuilds parcelled instances through this static CREATOR, and newArray supplies
     * arrays of them.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
