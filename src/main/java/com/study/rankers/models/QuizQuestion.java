/*
 * Plain, non-persisted holder for one quiz question: id, title, description and a choice-type
 * string, set one by one after the empty constructor.
 */
package com.study.rankers.models;

/**
 * A quiz question; choiceType tells how its choices show.
 */
public class QuizQuestion {

    /**
     * Same field name as on QuizQuestionRealm and QuizChoiceRealm, where this id ties choices to
     * their question.
     */
    String quizQuesId;
    String questionTitle;
    String questionDesc;
    String choiceType;

    public QuizQuestion() {
    }

    public String getQuizQuesId() {
        return quizQuesId;
    }

    public void setQuizQuesId(String quizQuesId) {
        this.quizQuesId = quizQuesId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public String getChoiceType() {
        return choiceType;
    }

    public void setChoiceType(String choiceType) {
        this.choiceType = choiceType;
    }
}
