/*
 * Stores one answer choice in Realm, tied to its question by quizQuesId. Every public getter and
 * setter routes through a realmGet$/realmSet$ pair, so the same code works on managed and
 * unmanaged instances.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted choice of a quiz question (quizQuesId); isRightChoice is "1" for the right one.
 */
public class QuizChoiceRealm extends RealmObject implements io.realm.com_study_rankers_models_QuizChoiceRealmRealmProxyInterface {

    /**
     * The link to the question is only this id string. No primary key or relation is declared
     * here, so Realm checks neither uniqueness nor that the question exists.
     */
    String quizQuesId;
    String choice;
    String choiceImage;
    String isRightChoice;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public QuizChoiceRealm() {
    }

    /**
     * Reading through realmGet$ matters: on a managed object Realm's proxy overrides it to read
     * the stored row, and the plain field is not kept in step.
     */
    public String getQuizQuesId() {
        return realmGet$quizQuesId();
    }

    public void setQuizQuesId(String quizQuesId) {
        realmSet$quizQuesId(quizQuesId);
    }

    public String getChoice() {
        return realmGet$choice();
    }

    public void setChoice(String choice) {
        realmSet$choice(choice);
    }

    public String getChoiceImage() {
        return realmGet$choiceImage();
    }

    public void setChoiceImage(String choiceImage) {
        realmSet$choiceImage(choiceImage);
    }

    public String getIsRightChoice() {
        return realmGet$isRightChoice();
    }

    public void setIsRightChoice(String isRightChoice) {
        realmSet$isRightChoice(isRightChoice);
    }

    /**
     * On an unmanaged instance these accessors just use the field. On a managed one Realm replaces
     * them, and its setters then need an open write transaction.
     */
    public String realmGet$quizQuesId() {
        return quizQuesId;
    }

    public void realmSet$quizQuesId(String quizQuesId) {
        this.quizQuesId = quizQuesId;
    }

    public String realmGet$choice() {
        return choice;
    }

    public void realmSet$choice(String choice) {
        this.choice = choice;
    }

    public String realmGet$choiceImage() {
        return choiceImage;
    }

    public void realmSet$choiceImage(String choiceImage) {
        this.choiceImage = choiceImage;
    }

    public String realmGet$isRightChoice() {
        return isRightChoice;
    }

    public void realmSet$isRightChoice(String isRightChoice) {
        this.isRightChoice = isRightChoice;
    }
}
