/*
 * Plain holder grouping one exercise name and its page_number, both kept as text, with the list of
 * question entries shown under it.
 */
package com.study.rankers.models;

import java.util.ArrayList;

/**
 * A group of the question drawer: an exercise and its questions.
 */
public class CustomDrawerQuesModel {

    String exercise_name;
    String page_number;
    /**
     * Null until setDrawerQuesNumModalArrayList is called. The getter returns this same list, not
     * a copy, so changes made through it show up here.
     */
    ArrayList<DrawerQuesNumModal> drawerQuesNumModalArrayList;

    public CustomDrawerQuesModel() {
    }

    public String getExercise_name() {
        return exercise_name;
    }

    public void setExercise_name(String exercise_name) {
        this.exercise_name = exercise_name;
    }

    public String getPage_number() {
        return page_number;
    }

    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }

    public ArrayList<DrawerQuesNumModal> getDrawerQuesNumModalArrayList() {
        return drawerQuesNumModalArrayList;
    }

    public void setDrawerQuesNumModalArrayList(ArrayList<DrawerQuesNumModal> drawerQuesNumModalArrayList) {
        this.drawerQuesNumModalArrayList = drawerQuesNumModalArrayList;
    }
}
