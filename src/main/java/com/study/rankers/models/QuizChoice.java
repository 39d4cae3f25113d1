/*
 * Plain, non-persisted holder for one answer choice: its text, an image reference and a
 * correctness flag, all Strings that stay null until their setters run after the empty
 * constructor.
 */
package com.study.rankers.models;

/**
 * A choice of a quiz question; isRightChoice is "1" for the right one.
 */
public class QuizChoice {

    String choice;
    String choiceImage;
    /**
     * Held as a String, not a boolean, so a check on it is a text comparison and must cope with
     * null.
     */
    String isRightChoice;

    public QuizChoice() {
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public String getChoiceImage() {
        return choiceImage;
    }

    public void setChoiceImage(String choiceImage) {
        this.choiceImage = choiceImage;
    }

    public String getIsRightChoice() {
        return isRightChoice;
    }

    public void setIsRightChoice(String isRightChoice) {
        this.isRightChoice = isRightChoice;
    }
}
