/*
 * Plain holder linking a question's number label, kept as text, to an int position. pos stays 0
 * until setPos is called.
 */
package com.study.rankers.models;

/**
 * A question of the question drawer: its number and its pager position.
 */
public class DrawerQuesNumModal {

    int pos;
    String ques_num;

    public DrawerQuesNumModal() {
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getQues_num() {
        return ques_num;
    }

    public void setQues_num(String ques_num) {
        this.ques_num = ques_num;
    }
}
