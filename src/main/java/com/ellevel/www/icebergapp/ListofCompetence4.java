/*
 * Holds one row of data: competence and history text fixed at construction, plus status, image id
 * and range values that setters can change.
 */
package com.ellevel.www.icebergapp;

public class ListofCompetence4 {

    private String competence;
    private String history;
    private String status;
    private Integer image;
    /**
     * Like image, stored as Integer but only assigned from int parameters, so getRange and
     * getImage never unbox null.
     */
    private Integer range;

    /**
     * Argument order is competence, history, status, image, range, with the two ints last, unlike
     * ListofCompetence3, where image comes first.
     */
    public ListofCompetence4(String competence, String history, String status, int image, int range){

         this.competence = competence;
         this.history = history;
         this.status = status;
         this.image =  image;
         this.range =  range;
    }

    public String getHistory(){
        return history ;
    }

    public int getRange(){
        return range ;
    }

    public String getCompetence(){
        return competence ;
    }

    public String getStatus(){
        return status ;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getImage(){
        return image ;
    }
    public void setImage(int image) {
        this.image = image;
    }

}
