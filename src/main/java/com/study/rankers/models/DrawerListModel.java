/*
 * Immutable pair of a title and an int icon value, set once by the constructor, with no setters.
 */
package com.study.rankers.models;

/**
 * An entry of the home drawer: its title and icon.
 */
public class DrawerListModel {

    String title;
    int image;

    public DrawerListModel(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
