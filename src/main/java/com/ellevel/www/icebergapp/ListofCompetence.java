/*
 * Holds one competence row: four strings set once in the constructor and read through getters.
 * There are no setters and no checks, so any value may be null.
 */
package com.ellevel.www.icebergapp;

public class ListofCompetence {

    private String competence;
    private String history;
    private String status;
    private String image;

    public ListofCompetence(String competence, String history, String status, String image){

         this.competence = competence;
         this.history = history;
         this.status = status;
         this.image = image;
    }

    public String getCompetence(){
        return competence ;
    }

    public String getHistory(){
        return history ;
    }

    public String getStatus(){
        return status ;
    }

    public String getImage(){
        return image ;
    }
}
