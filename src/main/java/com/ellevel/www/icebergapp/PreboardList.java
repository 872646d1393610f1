/*
 * Holds one pre-board row as five strings fixed by the constructor, each with a getter. There are
 * no setters or checks, so null values pass through unchanged to whoever reads them.
 */
package com.ellevel.www.icebergapp;

public class PreboardList {

    private String competence;
    private String title;
    private String total;
    private String status;
    private String mycompetence;

    public PreboardList(String competence, String title, String total, String status, String mycompetence){

         this.competence = competence;
         this.title = title;
         this.total = total;
         this.status = status;
         this.mycompetence = mycompetence;
    }

    public String getCompetence(){
        return competence ;
    }

    public String getTitle(){
        return title ;
    }

    public String getTotal(){
        return total ;
    }

    public String getStatus(){
        return status ;
    }

    public String getMycompetence(){
        return mycompetence ;
    }
}
