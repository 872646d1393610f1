/*
 * Holds one result entry as four strings, Questionnumber, Status, options and questionid, each
 * with a getter and setter.
 */
package com.ellevel.www.icebergapp;

public class Listresult {
    /**
     * Questionnumber and Status begin with a capital letter, so the constructor and setters assign
     * them without this, while options and questionid need this to tell field from parameter.
     */
    private String Questionnumber;
    private String Status;
    private String options;
    private String questionid;

    /**
     * Argument order is questionnumber, status, options, questionid; all are Strings, so a swapped
     * call still compiles.
     */
    public Listresult(String questionnumber, String status, String options,String questionid){
        Questionnumber = questionnumber;
        Status = status;
        this.options = options;
        this.questionid = questionid;
    }

    public String getQuestionnumber(){
        return Questionnumber ;
    }

    public void setQuestionnumber(String questionnumber) {
        Questionnumber = questionnumber;
    }

    public String getStatus(){
        return Status ;
    }
    public void setStatus(String status) {
        Status = status;
    }

    public String getOptions(){
        return options ;
    }
    public void setOptions(String options) {
        this.options = options;
    }

    public String getQuestionid(){
        return questionid ;
    }
    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

}
