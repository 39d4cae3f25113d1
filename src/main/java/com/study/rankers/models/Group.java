/*
 * Plain holder pairing an id with a display name; both start null and change only through their
 * setters.
 */
package com.study.rankers.models;

/**
 * A group chat: its id (a chat id starting with "group") and its name, which ChatActivity opens.
 */
public class Group {
    String id;
    String name;

    public Group() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
