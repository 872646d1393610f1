/*
 * Formats dates as text in the fixed GMT and EST time zones using SimpleDateFormat's default
 * pattern and locale.
 */
package com.ellevel.www.icebergapp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GMTToEst {
    /**
     * Prints the current instant once per zone, so the same Date shows clock times five hours
     * apart, e.g. 17:00 GMT as 12:00 EST.
     */
    public static void main(String[] args) {
        Date date = new Date();

        DateFormat GMTFormatter = new SimpleDateFormat();
        DateFormat ESTFormatter = new SimpleDateFormat();

        TimeZone GMTTime = TimeZone.getTimeZone("GMT");
        TimeZone ESTTime = TimeZone.getTimeZone("EST");

        GMTFormatter.setTimeZone(GMTTime);
        ESTFormatter.setTimeZone(ESTTime);

        System.out.println("GMT Time: " + GMTFormatter.format(date));
        System.out.println("EST Time: " + ESTFormatter.format(date));
    }

    /**
     * Formats the given date in EST, prints it and returns the same text; EST is a fixed UTC-5
     * offset with no daylight saving, so summer dates also use -5.
     */
    public String ReturnMeEst(Date date){
        DateFormat GMTFormatter = new SimpleDateFormat();
        DateFormat ESTFormatter = new SimpleDateFormat();

        TimeZone GMTTime = TimeZone.getTimeZone("GMT");
        TimeZone ESTTime = TimeZone.getTimeZone("EST");

        GMTFormatter.setTimeZone(GMTTime);
        ESTFormatter.setTimeZone(ESTTime);


        System.out.println("EST Time: " + ESTFormatter.format(date));

        return ESTFormatter.format(date);
    }
}
