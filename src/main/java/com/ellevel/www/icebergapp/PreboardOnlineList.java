/*
 * Holds one ranking entry: rank, user name, average, date-time and session, all kept as strings
 * exactly as passed to the constructor. Nothing is parsed, so any arithmetic or numeric ordering
 * on the rank or average must convert them first.
 */
package com.ellevel.www.icebergapp;

public class PreboardOnlineList {

    private String myrank;
    private String myusername;
    private String myaverage;
    private String mydatetime;
    private String mysession;

    public PreboardOnlineList(String myrank, String myusername, String myaverage, String mydatetime, String mysession){

         this.myrank = myrank;
         this.myusername = myusername;
         this.myaverage = myaverage;
         this.mydatetime = mydatetime;
         this.mysession = mysession;
    }

    public String getMyrank(){
        return myrank ;
    }

    public String getMyusername(){
        return myusername ;
    }

    public String getMyaverage(){
        return myaverage ;
    }

    public String getMydatetime(){
        return mydatetime ;
    }

    public String getMysession(){
        return mysession ;
    }
}
