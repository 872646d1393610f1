/*
 * Creates and versions the SQLite file "examdatabase.db", which holds three tables, and seeds one
 * of them. The constructor asks for a writable database at once, so the file and tables exist as
 * soon as an instance is built. onCreate runs only for a new file. onUpgrade runs when the version
 * passed to super is higher than the stored one.
 */
package com.ellevel.www.icebergapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelpe extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "examdatabase.db";
    public static final String TABLE_NAME = "preboard";
    public static final String TABLE_NAME2 = "counting";
    public static final String TABLE_NAME3 = "backupsel";

    public static final String TABLE_COMPETENCE = "competence";

    //TABLE COLUMNS
    public static final String DB_id = "ID";
    public static final String DB_viewtype = "VIEWTYPE";
    public static final String DB_Competence = "COMPETENCE";
    public static final String DB_Question = "QUESTION";
    public static final String DB_Answer = "C1";

    public String DB_viewtypesave = "";
    /**
     * Every column except ID is declared without a type, which SQLite accepts. AUTOINCREMENT keeps
     * ids from being reused after deletes.
     */
    String oncreate = "("+DB_id + " INTEGER PRIMARY KEY AUTOINCREMENT,"+DB_viewtype+","+DB_Competence+ "," + DB_Question + ",ANSWER)";
    String oncreate2 = "("+DB_id + " INTEGER PRIMARY KEY AUTOINCREMENT,counting,dateme)";
    String oncreate3 = "("+DB_id + " INTEGER PRIMARY KEY AUTOINCREMENT,backupsel)";
    String ondrop = "DROP TABLE IF EXISTS ";
    public DatabaseHelpe(Context context){
        // The version is 1; raising it makes existing installs run onUpgrade on their next open.
        super(context, DATABASE_NAME, null, 1);
        SQLiteDatabase db = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_NAME + oncreate);
        db.execSQL("create table " + TABLE_NAME2 + oncreate2);
        db.execSQL("create table " + TABLE_NAME3 + oncreate3);
        // A fresh database starts with exactly one backupsel row.
        db.execSQL("INSERT INTO "+TABLE_NAME3+" (`backupsel`) VALUES('E1')");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int ii) {
        // The upgrade drops all three tables and rebuilds them, so every stored row is lost and
        // backupsel goes back to its single seed row.
        db.execSQL(ondrop + TABLE_NAME);
        db.execSQL(ondrop + TABLE_NAME2);
        db.execSQL(ondrop + TABLE_NAME3);
        onCreate(db);
    }
}
