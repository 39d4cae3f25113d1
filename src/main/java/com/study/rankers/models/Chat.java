/*
 * Stores a conversation for Realm: its identity (chatId, myId, group), the header shown for it
 * (chatName, chatStatus, chatImage), its Message list, and the summary fields read, timeUpdated
 * and lastMessage. Persisted values go through realmGet$ and realmSet$ accessors, which Realm's
 * proxy overrides on managed instances, while selected is a plain field kept outside that path.
 * Nothing here ties lastMessage or timeUpdated to messages, so code that appends a message must
 * update those fields itself to keep the summary in step.
 */
package com.study.rankers.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

/**
 * Realm-persisted conversation of the user myId with chatId, holding its messages. selected is
 * the list's selection mark on detached copies and is not stored.
 */
public class Chat extends RealmObject implements io.realm.com_study_rankers_models_ChatRealmProxyInterface {

    String chatId;
    boolean group;
    String myId;
    /**
     * On a managed Chat this list is live in the database, and adding to it or replacing it with
     * setMessages must happen inside a write transaction. On a new unmanaged Chat it stays null
     * until set.
     */
    RealmList<Message> messages;
    String chatName;
    String chatStatus;
    String chatImage;
    /**
     * Starts false on a new Chat. Like every persisted setter here, setRead on a managed instance
     * needs a write transaction.
     */
    boolean read;
    /**
     * A raw long that starts at 0 on a new Chat, so a chat that was never updated sorts lowest by
     * it.
     */
    long timeUpdated;
    String lastMessage;

    /**
     * isSelected and setSelected read the field directly instead of through realmGet$, so the mark
     * lives on that Java instance only. A fresh query result or copy of the same chat starts at
     * false.
     */
    @Ignore
    boolean selected;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Chat() {
    }

    public String getChatId() {
        return realmGet$chatId();
    }

    public void setChatId(String chatId) {
        realmSet$chatId(chatId);
    }

    public boolean isGroup() {
        return realmGet$group();
    }

    public void setGroup(boolean group) {
        realmSet$group(group);
    }

    public String getMyId() {
        return realmGet$myId();
    }

    public void setMyId(String myId) {
        realmSet$myId(myId);
    }

    public RealmList<Message> getMessages() {
        return realmGet$messages();
    }

    public void setMessages(RealmList<Message> messages) {
        realmSet$messages(messages);
    }

    public String getChatName() {
        return realmGet$chatName();
    }

    public void setChatName(String chatName) {
        realmSet$chatName(chatName);
    }

    public String getChatStatus() {
        return realmGet$chatStatus();
    }

    public void setChatStatus(String chatStatus) {
        realmSet$chatStatus(chatStatus);
    }

    public String getChatImage() {
        return realmGet$chatImage();
    }

    public void setChatImage(String chatImage) {
        realmSet$chatImage(chatImage);
    }

    public boolean isRead() {
        return realmGet$read();
    }

    public void setRead(boolean read) {
        realmSet$read(read);
    }

    public long getTimeUpdated() {
        return realmGet$timeUpdated();
    }

    public void setTimeUpdated(long timeUpdated) {
        realmSet$timeUpdated(timeUpdated);
    }

    public String getLastMessage() {
        return realmGet$lastMessage();
    }

    public void setLastMessage(String lastMessage) {
        realmSet$lastMessage(lastMessage);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String realmGet$chatId() {
        return chatId;
    }

    public void realmSet$chatId(String chatId) {
        this.chatId = chatId;
    }

    public boolean realmGet$group() {
        return group;
    }

    public void realmSet$group(boolean group) {
        this.group = group;
    }

    public String realmGet$myId() {
        return myId;
    }

    public void realmSet$myId(String myId) {
        this.myId = myId;
    }

    public RealmList<Message> realmGet$messages() {
        return messages;
    }

    public void realmSet$messages(RealmList<Message> messages) {
        this.messages = messages;
    }

    public String realmGet$chatName() {
        return chatName;
    }

    public void realmSet$chatName(String chatName) {
        this.chatName = chatName;
    }

    public String realmGet$chatStatus() {
        return chatStatus;
    }

    public void realmSet$chatStatus(String chatStatus) {
        this.chatStatus = chatStatus;
    }

    public String realmGet$chatImage() {
        return chatImage;
    }

    public void realmSet$chatImage(String chatImage) {
        this.chatImage = chatImage;
    }

    public boolean realmGet$read() {
        return read;
    }

    public void realmSet$read(boolean read) {
        this.read = read;
    }

    public long realmGet$timeUpdated() {
        return timeUpdated;
    }

    public void realmSet$timeUpdated(long timeUpdated) {
        this.timeUpdated = timeUpdated;
    }

    public String realmGet$lastMessage() {
        return lastMessage;
    }

    public void realmSet$lastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }
}
