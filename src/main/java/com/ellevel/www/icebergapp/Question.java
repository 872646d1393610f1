/*
 * Mutable bean for one multiple-choice question, filled through its setters after construction.
 * The ID and answer number are strings, so code that checks the chosen option against answerNr
 * must either compare text or parse it first.
 */
package com.ellevel.www.icebergapp;

public class Question {
    private String question;
    private String status;
    private String ID;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String answerNr;

    /**
     * Leaves all eight fields null, so each getter returns null until its setter has been called.
     */
    public Question() {
    }

    public String getQuestion() {
        return question;
    }
    public void setQuestion(String question) {
        this.question = question;
    }

    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    public String getID() {
        return ID;
    }
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOption1() {
        return option1;
    }
    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }
    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }
    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }
    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getAnswerNr() {
        return answerNr;
    }
    public void setAnswerNr(String answerNr) {
        this.answerNr = answerNr;
    }
}
