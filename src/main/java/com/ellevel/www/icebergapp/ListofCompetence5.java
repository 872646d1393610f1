/*
 * Holds one row of data: competence and history text fixed at construction, plus status, image id
 * and titlefunction text that setters can change.
 */
package com.ellevel.www.icebergapp;

public class ListofCompetence5 {

    private String competence;
    private String history;
    private String status;
    private Integer image;
    /**
     * Read and written through getFunction and setFunction rather than accessors named after the
     * field.
     */
    private String titlefunction;

    /**
     * Argument order is competence, history, status, image, titlefunction; image is only assigned
     * from an int, so getImage never unboxes null.
     */
    public ListofCompetence5(String competence, String history, String status, int image,String  titlefunction){

         this.competence = competence;
         this.history = history;
         this.status = status;
         this.image =  image;
         this.titlefunction =  titlefunction;
    }

    public String getHistory(){
        return history ;
    }

    public String getFunction(){
        return titlefunction ;
    }
    public void setFunction(String titlefunction) {
        this.titlefunction = titlefunction;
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

    public int getImage(){
        return image ;
    }
    public void setImage(int image) {
        this.image = image;
    }

}
