/*
 * Serves both as a Realm row and as a Parcelable passed between Android components. Every getter
 * and setter goes through realmGet$ or realmSet$, so writeToParcel reads a managed message's
 * values from Realm through the proxy. The Parcel constructor, in turn, builds an unmanaged copy
 * by calling the setters. The parcel layout is a fixed order of thirteen values that writeToParcel
 * and the Parcel constructor must both follow, and a new field has to be added at the same
 * position in both.
 */
package com.study.rankers.models;

import android.os.Parcel;
import android.os.Parcelable;
import io.realm.RealmObject;

/**
 * A chat message: filled by Firebase from the inbox node (bean getters and setters named after its
 * keys), persisted by Realm in its chat's list, and parcelled when forwarded. date is epoch millis.
 */
public class Message extends RealmObject implements io.realm.com_study_rankers_models_MessageRealmProxyInterface, Parcelable {

    String id;
    String senderId;
    String senderName;
    String senderImage;
    String senderBio;
    String recipientId;
    String recipientName;
    String recipientImage;
    String recipientStatus;
    long date;
    String body;
    /**
     * Travels through the parcel with writeParcelable and readParcelable, so Attachment must
     * itself be Parcelable. A null attachment survives the trip as null.
     */
    Attachment attachment;
    /**
     * An int with no meaning defined here; it defaults to 0 on a new message and is parcelled as
     * the last value.
     */
    int attachmentType;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Message() {
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getSenderId() {
        return realmGet$senderId();
    }

    public void setSenderId(String senderId) {
        realmSet$senderId(senderId);
    }

    public String getSenderName() {
        return realmGet$senderName();
    }

    public void setSenderName(String senderName) {
        realmSet$senderName(senderName);
    }

    public String getSenderImage() {
        return realmGet$senderImage();
    }

    public void setSenderImage(String senderImage) {
        realmSet$senderImage(senderImage);
    }

    public String getSenderBio() {
        return realmGet$senderBio();
    }

    public void setSenderBio(String senderBio) {
        realmSet$senderBio(senderBio);
    }

    public String getRecipientId() {
        return realmGet$recipientId();
    }

    public void setRecipientId(String recipientId) {
        realmSet$recipientId(recipientId);
    }

    public String getRecipientName() {
        return realmGet$recipientName();
    }

    public void setRecipientName(String recipientName) {
        realmSet$recipientName(recipientName);
    }

    public String getRecipientImage() {
        return realmGet$recipientImage();
    }

    public void setRecipientImage(String recipientImage) {
        realmSet$recipientImage(recipientImage);
    }

    public String getRecipientStatus() {
        return realmGet$recipientStatus();
    }

    public void setRecipientStatus(String recipientStatus) {
        realmSet$recipientStatus(recipientStatus);
    }

    public long getDate() {
        return realmGet$date();
    }

    public void setDate(long date) {
        realmSet$date(date);
    }

    public String getBody() {
        return realmGet$body();
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public Attachment getAttachment() {
        return realmGet$attachment();
    }

    public void setAttachment(Attachment attachment) {
        realmSet$attachment(attachment);
    }

    public int getAttachmentType() {
        return realmGet$attachmentType();
    }

    public void setAttachmentType(int attachmentType) {
        realmSet$attachmentType(attachmentType);
    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$senderId() {
        return senderId;
    }

    public void realmSet$senderId(String senderId) {
        this.senderId = senderId;
    }

    public String realmGet$senderName() {
        return senderName;
    }

    public void realmSet$senderName(String senderName) {
        this.senderName = senderName;
    }

    public String realmGet$senderImage() {
        return senderImage;
    }

    public void realmSet$senderImage(String senderImage) {
        this.senderImage = senderImage;
    }

    public String realmGet$senderBio() {
        return senderBio;
    }

    public void realmSet$senderBio(String senderBio) {
        this.senderBio = senderBio;
    }

    public String realmGet$recipientId() {
        return recipientId;
    }

    public void realmSet$recipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public String realmGet$recipientName() {
        return recipientName;
    }

    public void realmSet$recipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String realmGet$recipientImage() {
        return recipientImage;
    }

    public void realmSet$recipientImage(String recipientImage) {
        this.recipientImage = recipientImage;
    }

    public String realmGet$recipientStatus() {
        return recipientStatus;
    }

    public void realmSet$recipientStatus(String recipientStatus) {
        this.recipientStatus = recipientStatus;
    }

    public long realmGet$date() {
        return date;
    }

    public void realmSet$date(long date) {
        this.date = date;
    }

    public String realmGet$body() {
        return body;
    }

    public void realmSet$body(String body) {
        this.body = body;
    }

    public Attachment realmGet$attachment() {
        return attachment;
    }

    public void realmSet$attachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public int realmGet$attachmentType() {
        return attachmentType;
    }

    public void realmSet$attachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    /**
     * Rebuilds a message from a parcel in exactly the order writeToParcel used: nine strings, then
     * the date long, the body string, the attachment and the attachmentType int. Reading one value
     * out of order shifts all later ones. For example, swapping setDate and setBody would make
     * each read the other's bytes, corrupting every field after them. The result is unmanaged, so
     * storing it needs Realm again.
     */
    protected Message(Parcel in) {
        // readString returns null for a string written as null, so absent fields stay null here.
        setId(in.readString());
        setSenderId(in.readString());
        setSenderName(in.readString());
        setSenderImage(in.readString());
        setSenderBio(in.readString());
        setRecipientId(in.readString());
        setRecipientName(in.readString());
        setRecipientImage(in.readString());
        setRecipientStatus(in.readString());
        setDate(in.readLong());
        setBody(in.readString());
        // The class loader of Attachment is passed so readParcelable can find the Attachment
        // CREATOR when the parcel comes from another process.
        setAttachment(in.readParcelable(Attachment.class.getClassLoader()));
        setAttachmentType(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are read through the getters, not the fields, so a managed message writes its
        // stored data instead of the proxy's empty fields.
        dest.writeString(getId());
        dest.writeString(getSenderId());
        dest.writeString(getSenderName());
        dest.writeString(getSenderImage());
        dest.writeString(getSenderBio());
        dest.writeString(getRecipientId());
        dest.writeString(getRecipientName());
        dest.writeString(getRecipientImage());
        dest.writeString(getRecipientStatus());
        dest.writeLong(getDate());
        dest.writeString(getBody());
        // writeParcelable writes the attachment's class name before its data, or a null marker
        // when there is no attachment.
        dest.writeParcelable(getAttachment(), flags);
        dest.writeInt(getAttachmentType());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling a Message. newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
