/*
 * Holds one row of data: an image id with history and status text, where image and status can be
 * changed but history is fixed after construction.
 */
package com.ellevel.www.icebergapp;

public class ListofCompetence3 {

    private String history;
    private String status;
    /**
     * Stored as Integer but only ever assigned from an int, so getImage never unboxes null.
     */
    private Integer image;

    public ListofCompetence3(int image, String history, String status){

        this.image = image;
        this.history = history;
        this.status = status;
    }

    public String getHistory(){
        return history ;
    }

    public int getImage(){
        return image ;
    }
    public void setImage(int image) {
        this.image = image;
    }

    public String getStatus(){
        return status ;
    }
    public void setStatus(String status) {
        this.status = status;
    }
}
