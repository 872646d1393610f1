/*
 * Creates the SQLite file from an SQL script in assets when the file is missing, and opens it
 * read-write. createDatabase must run before open, because open fails on a missing file instead of
 * creating one. The script runs statement by statement inside a single transaction.
 */
package com.ellevel.www.icebergapp;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

// Puts the app's database in place on the first start, from the copy that ships in assets/examdatabase.sql.
public class TestAdapter {
    private final Context mContext;
    private SQLiteDatabase mDb;

    public TestAdapter(Context context) {
        this.mContext = context;
    }

    public TestAdapter createDatabase() throws SQLException {
        File dbFile = mContext.getDatabasePath(DatabaseHelpe.DATABASE_NAME);
        // An existing file is kept as it is, so the script runs only while no database file
        // exists.
        if (dbFile.exists()) {
            return this;
        }
        dbFile.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open("examdatabase.sql"), "UTF-8"));
            StringBuilder statement = new StringBuilder();
            String line;
            db.beginTransaction();
            while ((line = reader.readLine()) != null) {
                statement.append(line).append('\n');
                // A statement ends on a line whose trimmed text ends with ';'. Lines are buffered
                // until then, so statements may span several lines, but a ';' in the middle of a
                // line does not split them.
                if (line.trim().endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            reader.close();
        } catch (IOException e) {
            Log.e("TestAdapter", "createDatabase: " + e.toString());
            db.close();
            // On a read error the half-built file is deleted, so the next start retries from
            // scratch.
            dbFile.delete();
            throw new SQLException("Unable to create the database");
        }
        db.close();
        return this;
    }

    public TestAdapter open() throws SQLException {
        mDb = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DatabaseHelpe.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        return this;
    }

    public void close() {
        // open must have been called first; otherwise mDb is null.
        mDb.close();
    }
}
