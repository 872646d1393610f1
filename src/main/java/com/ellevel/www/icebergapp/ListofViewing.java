/*
 * Holds one viewed question as four strings, viewquestionno, viewquestion, viewanswer and
 * viewhistory, each readable and replaceable through its own getter and setter.
 */
package com.ellevel.www.icebergapp;

public class ListofViewing {

    private String viewquestionno;
    private String viewquestion;
    private String viewanswer;
    private String viewhistory;

    /**
     * Arguments are taken in the order viewquestionno, viewquestion, viewanswer, viewhistory;
     * because all four are Strings, passing them in another order still compiles and swaps the
     * fields.
     */
    public ListofViewing(String viewquestionno,
                           String viewquestion,
                           String viewanswer,
                           String viewhistory){

        this.viewquestionno = viewquestionno;
        this.viewquestion = viewquestion;
        this.viewanswer = viewanswer;
        this.viewhistory = viewhistory;

    }

    /**
     * No getter or setter checks its value, so null or empty text is stored and returned
     * unchanged.
     */
    public String getViewhistory(){
        return viewhistory ;
    }
    public void setViewhistory(String viewhistory) {
        this.viewhistory = viewhistory;
    }


    public String getViewquestion(){
        return viewquestion ;
    }

    public void setViewquestion(String viewquestion) {
        this.viewquestion = viewquestion;
    }

    public String getViewanswer(){
        return viewanswer ;

    }
    public void setViewanswer(String viewanswer) {
        this.viewanswer = viewanswer;
    }

    public String getViewquestionno(){
        return viewquestionno ;
    }
    public void setViewquestionno(String viewquestionno) {
        this.viewquestionno = viewquestionno;
    }


}//Class
