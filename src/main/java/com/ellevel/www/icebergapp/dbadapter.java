/*
 * Stores and scores a question-and-answer quiz in one SQLite database. Questions with four options
 * live in preboard, practice answers in results, exam answers in preboardresult, per-competence
 * settings in competence, and single-row settings in user_data, ASSESS, EXAM, SETTINGS and
 * backupsel. openDB must run before anything else, because every query and update goes through the
 * db field it sets; closeDB closes that database through the helper. Most methods build SQL by
 * string concatenation, run it with execSQL or rawQuery, and print or log an SQLException rather
 * than throwing it. Many queries first read the current viewtype, competence, session or exam
 * number from those settings tables, so the setters decide which rows later queries see, and
 * returned cursors are left for the caller to close.
 */
package com.ellevel.www.icebergapp;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

public class dbadapter {
    /**
     * Handed to DatabaseHelpe in the constructor and used afterwards only to show Toast messages
     * when an operation fails or a table is dropped.
     */
    Context context;

    /**
     * Open database handle, null until openDB succeeds. Every query and update dereferences it
     * without a null check, so openDB has to be called on each new instance before any other
     * method.
     */
    SQLiteDatabase db;
    /**
     * Supplies the writable database in openDB and closes it again in closeDB.
     */
    DatabaseHelpe helper;
    String MyResultCount;
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Only creates the helper; no database is opened here, so a caller must follow this with
     * openDB before using any query or update method.
     */
    public dbadapter(Context context) {
        this.context = context;
        this.helper = new DatabaseHelpe(context);
    }

    /**
     * Asks the helper for a writable database and keeps it in db for all later calls. On
     * SQLException the error text is shown as a long Toast and db keeps its previous value, which
     * is null on a fresh instance, so the next query would then fail.
     */
    public void openDB() {

        try {
            this.db = this.helper.getWritableDatabase();

        } catch (SQLException e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds the NEWSYSTEM column to competence with a NULL default. Running it a second time makes
     * SQLite reject the duplicate column, and that SQLiteException is swallowed here, so the
     * method can be called on every start. New rows get NULL, and the queries that filter on
     * NEWSYSTEM Like 'YES' skip them until the value is set to YES.
     */
    public void addnewcolumns() {

        try {
            String sql = "ALTER TABLE competence ADD COLUMN NEWSYSTEM TEXT default null";
            db.execSQL(sql);


        } catch (SQLiteException e) {}
    }

    /**
     * Runs any SQL statement the caller supplies and logs it under the EXESQL tag. A failure is
     * logged with the SQLite message instead of being thrown, so the caller cannot tell from the
     * return whether the statement ran.
     */
    public void executesql(String sql) {

        try {
            db.execSQL(sql);
            Log.d("EXESQL", sql);

        } catch (SQLiteException e) {
            Log.d("EXESQL", sql +": "+ e.getMessage());

        }
    }

    /**
     * Adds a column whose SQL type and default both follow from typeofcolumn: exactly "TEXT" gives
     * TEXT default '', and anything else, including lowercase "text" or "INTEGER", gives INTEGER
     * default 0. Example: ("competence", "LEFTOFF", "INTEGER") runs ALTER TABLE competence ADD
     * COLUMN LEFTOFF INTEGER default 0. Errors such as an existing column are only logged.
     */
    public void addnewcolumns2(String direcorytable, String comumnname, String typeofcolumn) {

        if (typeofcolumn.equals("TEXT")) {
            // The parameter is reused to hold the default literal, and the SQL type is then
            // derived back from it on the next line, so "0" means INTEGER and "''" means TEXT;
            // changing one mapping means changing both places.
            typeofcolumn = "''";
        } else {
            typeofcolumn = "0";
        }
        try {
            String sql = "ALTER TABLE "+direcorytable+" ADD COLUMN "+comumnname+" "+(typeofcolumn.equals("0") ? "INTEGER" : "TEXT")+" default " + typeofcolumn + "";
            db.execSQL(sql);
            Log.d("SQLADDED", "Altering " + sql);


        } catch (SQLiteException e) {
            Log.d("SQLERROR", "Altering competence: "+ e.getMessage());


        }
    }

    /**
     * Deletes the preboard rows whose ID matches qnsno under LIKE, so % or _ in the argument act
     * as wildcards and ASCII letters match without regard to case. The count query only chooses
     * between running the delete and logging that the ID is already gone.
     */
    public void deletedata(String qnsno){
        String deleteData = "Select * FROM preboard Where ID Like '" + qnsno + "'";
        Cursor row = db.rawQuery(deleteData, null);
        String mycount = String.valueOf(row.getCount());
        if (!mycount.equals("0")) {
            try {
                String sql = "DELETE from `preboard` Where ID like '" + qnsno + "'";
                db.execSQL(sql);
                Log.d("SQLDELETED", "COMPLETED " + sql);


            } catch (SQLiteException e) {
                Log.d("SQLDELETED", "ERROR competence: " + e.getMessage());

            }
        }else{

            Log.d("SQLDELETED", "ALREADY DELETED! the ID: " + qnsno);
        }
        // The count cursor is closed on every path; the delete itself uses no cursor.
        row.close();
    }

    /**
     * Same check-then-delete pattern as deletedata, but keyed on VIEWTYPE, so it removes every
     * question of one viewtype across all competences at once.
     */
    public void deletedataall(String viewtypes){
        String deleteData = "Select * FROM preboard Where VIEWTYPE Like '" + viewtypes + "'";
        Cursor row = db.rawQuery(deleteData, null);
        String mycount = String.valueOf(row.getCount());
        if (!mycount.equals("0")) {
            try {
                String sql = "DELETE from `preboard` Where VIEWTYPE like '" + viewtypes + "'";
                db.execSQL(sql);
                Log.d("SQLDELETED", "COMPLETED " + sql);


            } catch (SQLiteException e) {
                Log.d("SQLDELETED", "ERROR competence: " + e.getMessage());

            }
        }else{

            Log.d("SQLDELETED", "ALREADY DELETED! the ID: " + viewtypes);
        }
        row.close();
    }


    /**
     * Closing the helper closes the database it handed out, so db cannot be used again until
     * openDB is called once more.
     */
    public void closeDB() {
        try {
            helper.close();
        } catch (SQLException ex) {
           Toast.makeText(context,ex.toString(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the per-quiz question limit in totalquestions of every user_data row.
     * gettotalshowquestion reads it back; the value "ALL" means no LIMIT in getAllQuestionnew, and
     * any other value is pasted straight after LIMIT, so it has to be a whole number.
     */
    public void updatequestiontotalshow(String totalquestion) {
        String shit = "update user_data set totalquestions='" + totalquestion + "'";
        try {
            db.execSQL(shit);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns a cursor over every question of one viewtype (qnsno) and competence, with no trial
     * filter and no limit. ORDER BY trial DESC puts 'yes' rows before '' rows, and because SQLite
     * sorts NULL lowest, NULL trial values come last. The caller must close the cursor.
     */
    public Cursor quizlistloadreview(String qnsno, String competence) {

        String stats = "";

        if(gettotalshowquestion().equals("ALL") ){
            stats = "";
        }else{
            stats = "";
        }
        String mystatus = loadmycontrolstatus();
        Log.d("MYCONTROLRESULT", mystatus);


        String myaccesscompetence = loadmycompetenceaccess(competence);

        String sql = "";

        sql = "Select * from preboard Where VIEWTYPE Like '" + qnsno + "' and COMPETENCE Like '" + competence + "'  ORDER BY trial DESC";

        Log.d("QUIZLOAD", sql);

        Cursor row = db.rawQuery(sql, null);

        return row;

    }

    /**
     * Returns a cursor over the questions of one viewtype (qnsno) and competence. When that
     * competence's ACCESS is "no", only rows with trial 'yes' are returned, capped at the
     * randomsize setting; for any other ACCESS value every matching row comes back in table order.
     * The caller must close the cursor.
     */
    public Cursor quizlistload(String qnsno, String competence) {

        String stats = "";

        if(gettotalshowquestion().equals("ALL") ){
            stats = "";
        }else{
            stats = "";
        }
        String mystatus = loadmycontrolstatus();
        Log.d("MYCONTROLRESULT", mystatus);


        String myaccesscompetence = loadmycompetenceaccess(competence);

        String sql = "";

        if (myaccesscompetence.equals("no")) {
            // randomsize is pasted directly after LIMIT, so it must hold a whole number; with
            // randomsize "10" the tail becomes and trial Like 'yes'  LIMIT 10.
            stats = "and trial Like 'yes'  LIMIT " + loadmyrandomsize();
            sql = "Select * from preboard Where VIEWTYPE Like '" + qnsno + "' and COMPETENCE Like '" + competence + "' " + stats;
        } else {


            sql = "Select * from preboard Where VIEWTYPE Like '" + qnsno + "' and COMPETENCE Like '" + competence + "' ";

        }
        Log.d("QUIZLOAD", sql);

        Cursor row = db.rawQuery(sql, null);

        return row;

    }

    public boolean add(String name) {
        try {
            ContentValues cv = new ContentValues();

            db.insert("examdatabase.db", "QUESTION", cv);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads the questions of one competence and viewtype into Question objects, with the four
     * options shuffled separately for each question. The LIMIT follows the competence's ACCESS and
     * the totalquestions setting, the ORDER BY follows the arrangement setting, and a competence
     * with ACCESS "no" is restricted to trial rows. Of the list loaders here, this is the only one
     * that also copies STATUS into each Question.
     */
    public List<Question> getAllQuestionnew(String competence, String viewtypes) {
        List<Question> quizList = new ArrayList<>();

        String stats = "";

        String totalquestion = loadQuestiontoTotalcount(competence, viewtypes);
        String mystatus = loadmycontrolstatus();

        String myaccesscompetence = loadmycompetenceaccess(competence);

        // First pass at the limit: a locked competence (ACCESS "no") is capped at randomsize, an
        // open one at totalquestions, or not capped at all when totalquestions is "ALL".
        if (myaccesscompetence.equals("no")) {
            stats = "LIMIT " + loadmyrandomsize();
        } else {
            if (gettotalshowquestion().equals("ALL")) {
                stats = "";
            } else {
                stats = "LIMIT " + gettotalshowquestion();
            }
        }

        String sql = "";
        String orderby = "";

        // arrangement "ascending" sorts by question text and "status" by the rank column; any
        // other value leaves the order to SQLite. The clause ends in a space so the LIMIT text can
        // follow it directly.
        if (loadmyarrangement().equals("ascending")) {
            orderby = "ORDER BY question ASC ";
        } else {
            if (loadmyarrangement().equals("status")) {
                orderby = "ORDER BY rank ASC ";
            }
        }


        sql = "Select * from preboard Where VIEWTYPE Like '" + viewtypes + "' and COMPETENCE Like '" + competence + "'  " + orderby + stats;

        // For a locked competence the query is rebuilt with trial Like 'yes', and here
        // totalquestions overrides randomsize unless it is "ALL". Example: randomsize 10 with
        // totalquestions 5 gives LIMIT 5, while totalquestions ALL keeps LIMIT 10 from the first
        // pass.
        if (myaccesscompetence.equals("no")) {
            if (!gettotalshowquestion().equals("ALL")) {
                stats = "LIMIT " + gettotalshowquestion();
            }
            sql = "Select * from preboard Where VIEWTYPE Like '" + viewtypes + "' and COMPETENCE Like '" + competence + "' and trial Like 'yes'  " + orderby + stats;
        }
        Cursor row = db.rawQuery(sql, null);
        if (row.moveToFirst()) {
            do {
                // A fresh list of the four option column names is built and shuffled for every
                // row, so each question gets its own option order. Only the mapping of C1 to C4
                // onto option1 to option4 changes; the answer is still read from C1 below.
                List<String> myList = new ArrayList<String>();
                myList.add("C1");
                myList.add("C2");
                myList.add("C3");
                myList.add("C4");
                // Seeding from nanoTime gives a different order on each call; a constant seed
                // would give every question the same arrangement every time.
                long seed = System.nanoTime();
                Collections.shuffle(myList, new Random(seed));

                // The cursor columns are looked up by name on each row, so the preboard table must
                // contain QUESTION, STATUS, ID and C1 to C4 or getColumnIndex returns -1 and
                // getString throws.
                Question question = new Question();
                question.setQuestion(row.getString(row.getColumnIndex("QUESTION")));
                question.setStatus(row.getString(row.getColumnIndex("STATUS")));
                question.setID(row.getString(row.getColumnIndex("ID")));
                question.setOption1(row.getString(row.getColumnIndex(myList.get(0))));
                question.setOption2(row.getString(row.getColumnIndex(myList.get(1))));
                question.setOption3(row.getString(row.getColumnIndex(myList.get(2))));
                question.setOption4(row.getString(row.getColumnIndex(myList.get(3))));
                question.setAnswerNr(row.getString(row.getColumnIndex("C1"))); // C1 always holds the correct answer
                quizList.add(question);
            } while (row.moveToNext());
        }

        row.close();

        return quizList;
    }

    /**
     * Loads every question of one competence and viewtype, ordered by ID, into Question objects
     * with options shuffled per row as in getAllQuestionnew; the query applies no trial filter and
     * no limit.
     */
    public List<Question> getAllQuestion(String competence, String viewtypes) {
        List<Question> quizList = new ArrayList<>();

        String stats = "";

        String totalquestion = loadQuestiontoTotalcount(competence, viewtypes);
        String mystatus = loadmycontrolstatus();
        // controlstatus is read before the query runs, so it has to be "trial" or text that
        // Double.parseDouble accepts; anything else throws NumberFormatException, and a null value
        // throws at this equals call.
        if (mystatus.equals("trial")) {
            stats = "LIMIT " + "25";
        } else {
            Double n = Double.parseDouble(mystatus);
            n = n / 100;
            Double y = Double.valueOf(totalquestion.matches("\\d+") ? Integer.parseInt(totalquestion) : 0);
            stats = "LIMIT " + String.valueOf(Math.round(n * y));

        }

        String myaccesscompetence = loadmycompetenceaccess(competence);


        String sql = "";
        String orderby = "ORDER BY ID ASC";


        // Ordering by ID gives a stable question sequence between calls, while the option order
        // still changes through the shuffle below.
        sql = "Select * from preboard Where VIEWTYPE Like '" + viewtypes + "' and COMPETENCE Like '" + competence + "'  " + orderby;

        Cursor row = db.rawQuery(sql, null);
        if (row.moveToFirst()) {
            do {
                List<String> myList = new ArrayList<String>();
                myList.add("C1");
                myList.add("C2");
                myList.add("C3");
                myList.add("C4");
                long seed = System.nanoTime();
                Collections.shuffle(myList, new Random(seed));

                Question question = new Question();
                question.setQuestion(row.getString(row.getColumnIndex("QUESTION")));
                question.setID(row.getString(row.getColumnIndex("ID")));
                question.setOption1(row.getString(row.getColumnIndex(myList.get(0))));
                question.setOption2(row.getString(row.getColumnIndex(myList.get(1))));
                question.setOption3(row.getString(row.getColumnIndex(myList.get(2))));
                question.setOption4(row.getString(row.getColumnIndex(myList.get(3))));
                question.setAnswerNr(row.getString(row.getColumnIndex("C1"))); // C1 always holds the correct answer
                quizList.add(question);
            } while (row.moveToNext());
        }

        row.close();

        return quizList;
    }

    /**
     * Lists every question of a viewtype in ID order across all its competences. Options keep
     * their stored order C1 to C4, so option1 always carries the same text as the answer in this
     * list.
     */
    public List<Question> getAllView(String viewtypes) {
        List<Question> quizList = new ArrayList<>();


        String sql = "";

        sql = "Select * from preboard Where VIEWTYPE Like '" + viewtypes + "' ORDER BY ID ASC";

        Cursor row = db.rawQuery(sql, null);
        if (row.moveToFirst()) {
            do {
                List<String> myList = new ArrayList<String>();
                myList.add("C1");
                myList.add("C2");
                myList.add("C3");
                myList.add("C4");

                Question question = new Question();
                question.setQuestion(row.getString(row.getColumnIndex("QUESTION")));
                question.setID(row.getString(row.getColumnIndex("ID")));
                question.setOption1(row.getString(row.getColumnIndex(myList.get(0))));
                question.setOption2(row.getString(row.getColumnIndex(myList.get(1))));
                question.setOption3(row.getString(row.getColumnIndex(myList.get(2))));
                question.setOption4(row.getString(row.getColumnIndex(myList.get(3))));
                question.setAnswerNr(row.getString(row.getColumnIndex("C1"))); // C1 always holds the correct answer
                quizList.add(question);
            } while (row.moveToNext());
        }

        row.close();

        return quizList;
    }

    /**
     * Like getAllView but for one competence, with options in stored order and the number of rows
     * capped by a limit derived from the controlstatus setting.
     */
    public List<Question> getAllQuestionforview(String competence, String viewtypes) {
        List<Question> quizList = new ArrayList<>();

        String stats = "";

        String totalquestion = loadQuestiontoTotalcount(competence, viewtypes);
        String mystatus = loadmycontrolstatus();
        // A controlstatus of "trial" caps the list at 25 questions. Otherwise controlstatus is
        // read as a percentage of the competence's question count: "40" with 50 questions gives
        // 0.4 * 50 = 20, so LIMIT 20; "33" with 10 questions gives 3.3, which rounds to LIMIT 3.
        if (mystatus.equals("trial")) {
            stats = "LIMIT " + "25";
        } else {
            // Any controlstatus other than "trial" must parse as a number, or Double.parseDouble
            // throws NumberFormatException; a null value already throws at the equals test above.
            Double n = Double.parseDouble(mystatus);
            n = n / 100;
            // loadQuestiontoTotalcount returns "No Database Found" for an empty competence. That
            // text fails the digits test and counts as 0, so the result is LIMIT 0 instead of a
            // parse error.
            Double y = Double.valueOf(totalquestion.matches("\\d+") ? Integer.parseInt(totalquestion) : 0);
            stats = "LIMIT " + String.valueOf(Math.round(n * y));

        }


        String sql = "";

        // The limit text is appended after ORDER BY ID ASC, so the capped set is always the lowest
        // IDs of the competence.
        sql = "Select * from preboard Where VIEWTYPE Like '" + viewtypes + "' and COMPETENCE Like '" + competence + "'  ORDER BY ID ASC " + stats;


        Cursor row = db.rawQuery(sql, null);
        if (row.moveToFirst()) {
            do {
                List<String> myList = new ArrayList<String>();
                myList.add("C1");
                myList.add("C2");
                myList.add("C3");
                myList.add("C4");

                Question question = new Question();
                question.setQuestion(row.getString(row.getColumnIndex("QUESTION")));
                question.setID(row.getString(row.getColumnIndex("ID")));
                question.setOption1(row.getString(row.getColumnIndex(myList.get(0))));
                question.setOption2(row.getString(row.getColumnIndex(myList.get(1))));
                question.setOption3(row.getString(row.getColumnIndex(myList.get(2))));
                question.setOption4(row.getString(row.getColumnIndex(myList.get(3))));
                question.setAnswerNr(row.getString(row.getColumnIndex("C1"))); // C1 always holds the correct answer
                quizList.add(question);
            } while (row.moveToNext());
        }

        row.close();

        return quizList;
    }

    /**
     * Lists only the questions of one competence and viewtype whose STATUS is FAILED, in ID order,
     * with options in stored order and no limit.
     */
    public List<Question> getAllQuestionforviewfailed(String competence, String viewtypes) {
        List<Question> quizList = new ArrayList<>();


        String sql = "";

        sql = "Select * from preboard Where VIEWTYPE Like '" + viewtypes + "' and COMPETENCE Like '" + competence + "' and STATUS Like 'FAILED'  ORDER BY ID ASC";


        Cursor row = db.rawQuery(sql, null);
        if (row.moveToFirst()) {
            do {
                List<String> myList = new ArrayList<String>();
                myList.add("C1");
                myList.add("C2");
                myList.add("C3");
                myList.add("C4");

                Question question = new Question();
                question.setQuestion(row.getString(row.getColumnIndex("QUESTION")));
                question.setID(row.getString(row.getColumnIndex("ID")));
                question.setOption1(row.getString(row.getColumnIndex(myList.get(0))));
                question.setOption2(row.getString(row.getColumnIndex(myList.get(1))));
                question.setOption3(row.getString(row.getColumnIndex(myList.get(2))));
                question.setOption4(row.getString(row.getColumnIndex(myList.get(3))));
                question.setAnswerNr(row.getString(row.getColumnIndex("C1"))); // C1 always holds the correct answer
                quizList.add(question);
            } while (row.moveToNext());
        }

        row.close();

        return quizList;
    }

    /**
     * Adds a row to counting with counter '0' for today's date, formatted yyyy-MM-dd in the
     * default locale. updatecountpress and retrievecount find that row again by the same formatted
     * text, so all three must keep the same pattern. Nothing here prevents a second row for the
     * same day.
     */
    public void addcountpress() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String myValue = df.format(new Date());
        String shit = "";

        shit = "insert into counting ('counting','dateme') values ('0','" + myValue + "')";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the session number into the ASSESS row with ID 2; getcurrentsession calls this to
     * start the next session.
     */
    public void insertsession(String session) {
        String shit = "update ASSESS set session='" + session + "' where ID Like '2'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records where the user stopped inside a competence by writing LEFTOFF for that competence
     * within the current viewtype; loadmycurrentno reads the same row back.
     */
    public void updatelastquestionreview(String LEFTOFF, String competence) {
        String shit = "update competence set LEFTOFF='" + LEFTOFF + "' where COMPETENCE Like '" + competence + "'  and viewtype Like '" + loadmyviewtype() + "'";
        Log.d("MYUPDATELEFTOFF", shit);
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets LEFTOFF to '0' in every competence row of every viewtype; loadmycurrentno then
     * reports "0" for all of them.
     */
    public void updateallleftoff() {
        String shit = "update competence set LEFTOFF='0'";
        Log.d("MYUPDATEQQ", shit);
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens one competence by name in every viewtype, since the update has no VIEWTYPE filter.
     * loadmycompetenceaccess then returns "yes", and the quiz loaders stop restricting that
     * competence to trial rows.
     */
    public void updatecompetenceaccesstoyes(String competencenow) {
        String shit = "update competence set ACCESS='yes' where COMPETENCE Like '" + competencenow + "'";
        Log.d("MYUPDATEQQ", shit);
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens every competence at once; afterwards no loader takes its trial-only path.
     */
    public void updatecompetenceaccesstoyesall() {
        String shit = "update competence set ACCESS='yes'";
        Log.d("MYUPDATEQQ", shit);
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks every competence; afterwards quizlistload, getAllQuestionnew and the percentage labels
     * use only trial rows capped at randomsize.
     */
    public void updatecompetenceaccesstonoall() {
        String shit = "update competence set ACCESS='no'";
        Log.d("MYUPDATEQQ", shit);
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether the current exam covers every competence. It counts the distinct COMPETENCE
     * values among the preboardresult rows for the current viewtype and exam number, then returns
     * true only when that count equals loadcompetencetotal.
     */
    public Boolean loadexamverify() {
        Boolean passed = false;

        // ORDER BY COMPETENCE is required by the counting loop below: equal names must sit next to
        // each other for a change of name to mark a new competence.
        String SQL = "Select * FROM preboardresult Where VIEWTYPE Like '" + loadmyviewtype() + "' and SESSIONCOUNT Like '" + getexam() + "' ORDER BY COMPETENCE";
        Cursor crow = db.rawQuery(SQL, null);

        Integer mycount = crow.getCount();
        Integer totalcompetence = loadcompetencetotal();
        Integer myColumnID = crow.getColumnIndex("COMPETENCE");

        Integer myresultTotal1 = 0;
        String prevcompetence = "";

        // Example: rows A, A, B, C, C give a count of 3, so with three NEWSYSTEM competences in
        // the viewtype the method returns true.
        if (!mycount.equals(0)) {
            crow.moveToFirst();

            // Count the distinct competences answered in this exam
            while (!crow.isAfterLast()) {

                if (!prevcompetence.equals(crow.getString(myColumnID))) {
                    prevcompetence = crow.getString(myColumnID);
                    myresultTotal1++;
                }
                crow.moveToNext();
            }

        } else {
            passed = false;

        }

        // With no result rows the count stays 0, so the method still returns true when the
        // viewtype has no NEWSYSTEM 'YES' competences at all.
        if (myresultTotal1.equals(totalcompetence)) {
            passed = true;
        } else {
            passed = false;
        }


        crow.close();
        return passed;
    }

    /**
     * Computes the overall exam score as a rounded whole percentage: PASSED answers in the current
     * exam, summed over all NEWSYSTEM competences of the current viewtype, divided by the sum of
     * their CONTENTS counts. Example: CONTENTS 10 and 20 with 7 and 13 passed gives 20 / 30 * 100
     * = 66.7, returned as 67.
     */
    public Integer loadpreboardtotalaverage() {

        String SQL = "Select * FROM competence Where VIEWTYPE Like '" + loadmyviewtype() + "' and NEWSYSTEM Like 'YES' ORDER BY COMPETENCE ASC";
        Cursor crow = db.rawQuery(SQL, null);

        Integer mycount = crow.getCount();
        Integer totalpasspercompetence = loadcompetencetotal();
        Integer myColumnID = crow.getColumnIndex("COMPETENCE");
        Integer myColumID = crow.getColumnIndex("CONTENTS");

        Integer myresultTotal1 = 0;
        Double myresult11 = 0.0;

        if (mycount != 0) {
            crow.moveToFirst();

            while (!crow.isAfterLast()) {
                // CONTENTS is read with getInt, so each competence's question count must be
                // numeric; it is the denominator for the whole exam.
                myresultTotal1 += crow.getInt(myColumID);
                // loadpreboardresultnumbers returns the PASSED count for this competence in the
                // current exam; it is turned into text and back into a double only so it can be
                // added to the running double total.
                myresult11 += Double.parseDouble(loadpreboardresultnumbers(crow.getString(myColumnID), loadmyviewtype(), getexam().toString()).toString());
                crow.moveToNext();
            }

        }

        // When no competence matches, both sums are 0 and 0.0 / 0.0 is NaN, which Math.round turns
        // into 0, so an empty viewtype scores 0.
        Double total1 = Double.valueOf(myresultTotal1);
        Integer examresult = (int) Math.round(myresult11 / total1 * 100);
        Log.d("COMPUTATION", "TOTAL COM:" + myresult11 + " / TOTAL QUESTIONS: " + myresultTotal1);
        crow.close();
        return examresult;

    }

    /**
     * Checks whether the current exam holds a complete set of answers for one competence. A row
     * count equal to the competence's CONTENTS returns false and keeps the rows; any other
     * non-zero count deletes them through loadexamdeletetresults and returns true; no rows at all
     * also returns true. Example: CONTENTS 20 with 12 saved answers deletes the 12 and returns
     * true.
     */
    public Boolean loadexamcompetenceresultremove(String competence) {

        Boolean passed = false;

        String SQL = "Select * FROM preboardresult Where VIEWTYPE Like '" + loadmyviewtype() + "' and COMPETENCE Like '" + competence + "' and SESSIONCOUNT Like '" + getexam() + "'";
        Cursor crow = db.rawQuery(SQL, null);

        Integer mycount = crow.getCount();
        Integer totalpasspercompetence = getCompetenceContents(competence, loadmyviewtype());
        Integer myColumnID = crow.getColumnIndex("competence");


        if (!mycount.equals(0)) {

            // Integer.equals compares the values; == on these boxed Integers would compare
            // references once the numbers leave the small cached range.
            if (mycount.equals(totalpasspercompetence)) {
                Log.d("PREBOARDCHECK", "EQUAL: " + competence);
                passed = false;
            }else{
                Log.d("PREBOARDCHECK", "DELETE: " + competence);
                loadexamdeletetresults(competence);
                passed = true;
            }

        } else {
            Log.d("PREBOARDCHECK", "NOCOUNT: " + SQL);
            passed = true;
        }




        crow.close();
        return passed;
    }

    /**
     * Deletes all answers saved for one competence in the current viewtype and exam number.
     * Failures are printed and logged, not thrown.
     */
    public void loadexamdeletetresults(String competence) {

        String deletestring = "DELETE FROM preboardresult Where VIEWTYPE Like '" + loadmyviewtype() + "' and COMPETENCE Like '" + competence + "' and SESSIONCOUNT Like '" + getexam() + "'";

        try {
            Log.d("PREBOARDDELETE", "DATESTRING: " + deletestring);
            db.execSQL(deletestring);
        } catch (SQLException e) {
            e.printStackTrace();
            Log.d("PREBOARDDELETE", "ERROR: " + deletestring);
        }


    }

    /**
     * Same delete as loadexamdeletetresults, narrowed further to the rows whose QUESTION matches
     * under LIKE.
     */
    public void loadexamdeletetresultsbyquestion(String competence, String question) {

        String deletestring = "DELETE FROM preboardresult Where VIEWTYPE Like '" + loadmyviewtype() + "' and COMPETENCE Like '" + competence + "' and SESSIONCOUNT Like '" + getexam() + "' and QUESTION Like '" + question + "'";

        try {
            Log.d("PREBOARDDELETE", "DATESTRING: " + deletestring);
            db.execSQL(deletestring);
        } catch (SQLException e) {
            e.printStackTrace();
            Log.d("PREBOARDDELETE", "ERROR: " + deletestring);
        }


    }

    /**
     * Deletes every practice answer in results for the current viewtype, across all competences
     * and sessions; loadresetall pairs this with clearing question statuses.
     */
    public void loadresultsresetall() {

        String deletestring = "DELETE FROM results Where VIEWTYPE Like '" + loadmyviewtype() + "'";

        try {
            Log.d("PREBOARDDELETE", "DATESTRING: " + deletestring);
            db.execSQL(deletestring);
        } catch (SQLException e) {
            e.printStackTrace();
            Log.d("PREBOARDDELETE", "ERROR: " + deletestring);
        }


    }

    /**
     * Per-competence version of loadresultsresetall, used by loadreset.
     */
    public void loadresultsreset(String competenceno) {

        String deletestring = "DELETE FROM results Where VIEWTYPE Like '" + loadmyviewtype() + "' and COMPETENCE Like '" + competenceno + "'";

        try {
            Log.d("PREBOARDDELETE", "DATESTRING: " + deletestring);
            db.execSQL(deletestring);
        } catch (SQLException e) {
            e.printStackTrace();
            Log.d("PREBOARDDELETE", "ERROR: " + deletestring);
        }


    }

    /**
     * Returns CONTENTS of the first matching competence row as an Integer, or 0 when no row
     * matches; the pass-percentage checks below divide by this value. A null or non-numeric
     * CONTENTS makes Integer.parseInt throw.
     */
    public Integer getCompetenceContents(String competence, String viewtypes) {
        Integer percentage = 0;

        String tbl = "Select * FROM competence Where COMPETENCE Like '" + competence + "' and VIEWTYPE Like '" + viewtypes + "'";
        Cursor crow = db.rawQuery(tbl, null);

        Integer res = crow.getCount();
        Integer myColumID = crow.getColumnIndex("CONTENTS");
        if ((res != 0)) {


            crow.moveToFirst();
            percentage = Integer.parseInt(crow.getString(myColumID));


        }
        crow.close();
        return percentage;
    }

    /**
     * Returns the PERCENTAGE pass mark of a competence in the current viewtype, or 0 when no row
     * matches. The stored value is parsed with Integer.parseInt, so a null or non-numeric mark
     * throws.
     */
    public Integer getCompetencePercentage(String competence) {
        Integer percentage = 0;

        String tbl = "Select * FROM competence Where COMPETENCE Like '" + competence + "' and VIEWTYPE Like '" + loadmyviewtype() + "'";
        Cursor crow = db.rawQuery(tbl, null);

        Integer res = crow.getCount();
        Integer myColumID = crow.getColumnIndex("PERCENTAGE");
        if ((res != 0)) {


            crow.moveToFirst();
            percentage = Integer.parseInt(crow.getString(myColumID));


        }
        crow.close();
        return percentage;
    }

    /**
     * Counts the competences of the current viewtype that have NEWSYSTEM 'YES'; loadexamverify
     * compares the number of answered competences against this.
     */
    public Integer loadcompetencetotal() {
        Integer total = 0;

        String tbl = "Select * FROM competence Where VIEWTYPE Like '" + loadmyviewtype() + "' and NEWSYSTEM Like 'YES'";
        Cursor crow = db.rawQuery(tbl, null);

        Integer res = crow.getCount();
        if ((res != 0)) {


            total = res;


        }
        crow.close();
        return total;
    }

    /**
     * Moves the exam number in the EXAM row with ID 1 to getexam() + 1. Every preboardresult query
     * keyed on getexam() then sees a new, empty exam, so earlier answers stop counting toward the
     * current one.
     */
    public void loadexamincrease() {
        String shit = "";
        Integer nextcount = getexam() + 1;
        shit = "update EXAM set EXAMNO='" + nextcount + "' where ID Like '1'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes its argument into the examtype column of every user_data row.
     */
    public void updateaccesscompetence(String username) {
        String shit = "update user_data set examtype='" + username + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates promodetails, payment and competenceno in one statement, so the three change
     * together in every user_data row.
     */
    public void updatepromodetails(String promodetails, String payment, String competenceno) {
        String shit = "update user_data set promodetails='" + promodetails + "', payment='" + payment + "', competenceno='" + competenceno + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the date text exactly as given; loadmyonlinedate returns it unchanged, so any parsing
     * is up to the caller.
     */
    public void updateuseronlinedate(String date) {
        String shit = "update user_data set onlinedate='" + date + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * controlstatus is read back as "trial" or as a numeric percentage by getAllQuestion and
     * getAllQuestionforview, so only those two forms keep those loaders working.
     */
    public void updatecontrolstatus(String status) {
        String shit = "update user_data set controlstatus='" + status + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }


    }

    /**
     * Stores slash-separated function tokens such as "f1/f3". An empty value is read back as "all"
     * by loadmyfunctionaccess, which the function filters treat as no restriction.
     */
    public void updatefunctionaccess(String status) {
        String shit = "update user_data set functionaccess='" + status + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads totalquestions from the first user_data row. There is no empty check, so user_data
     * must already hold a row before any loader that calls this runs.
     */
    public String gettotalshowquestion() {
        String temp = "";
        String loadbago = "Select * FROM user_data";
        Cursor crow = db.rawQuery(loadbago, null);

        Integer myColumnID = crow.getColumnIndex("totalquestions");

        crow.moveToFirst(); //Start at the top

        temp = crow.getString(myColumnID);


        crow.close();
        return temp;
    }

    /**
     * Returns a cursor on the ASSESS row with ID 2 for the caller to read and close.
     */
    public Cursor getsession() {
        String qnsno = "Select * FROM ASSESS Where ID Like '2'";
        Cursor row = db.rawQuery(qnsno, null);
        return row;
    }

    /**
     * Returns the session column of the first ASSESS row as an int. ASSESS must hold at least one
     * row, because the cursor is read without checking the result of moveToFirst.
     */
    public Integer getsession2() {
        Integer temp = 0;
        String qnsno = "Select * FROM ASSESS";
        Cursor crow = db.rawQuery(qnsno, null);

        Integer myColumnID = crow.getColumnIndex("session");

        crow.moveToFirst(); //Start at the top
        temp = crow.getInt(myColumnID);
        crow.close();
        return temp;
    }

    /**
     * Looks up the saved practice answer for one question in the current viewtype, competence and
     * session, and returns its locked column, or "" when no answer is saved. The session comes
     * from getsession2, so the same question is tracked separately in each session.
     */
    public String loadmyresultiflocked(String myquestion) {

        String SQL = "Select * FROM results WHERE QUESTION Like '" + myquestion + "' and VIEWTYPE Like '" + loadmyviewtype() + "' and COMPETENCE Like '" + loadmycompetence() + "' and RETAKE Like '" + getsession2() + "'";


        Cursor crow = db.rawQuery(SQL, null);
        String mygetlocked = "";


        Log.d("loadmyresultiflocked", SQL);

        if (crow.getCount() != 0) {
            Integer myColumnID1 = crow.getColumnIndex("locked");
            crow.moveToFirst(); //Start at the top


            mygetlocked = crow.getString(myColumnID1);

        }


        crow.close();
        return mygetlocked;
    }

    /**
     * Same lookup as loadmyresultiflocked but returns the stored ANSWER. On SQLException it logs
     * the error and returns "".
     */
    public String loadmyresultifanswer(String myquestion) {

        String mygetlocked = "";
        String SQL = "Select * FROM results WHERE QUESTION Like '" + myquestion + "' and VIEWTYPE Like '" + loadmyviewtype() + "' and COMPETENCE Like '" + loadmycompetence() + "' and RETAKE Like '" + getsession2() + "'";

        try {

            Cursor crow = db.rawQuery(SQL, null);

            Log.d("loadmyresultifanswer", SQL);

            if (crow.getCount() != 0) {
                Integer myColumnID1 = crow.getColumnIndex("ANSWER");
                crow.moveToFirst(); //Start at the top


                mygetlocked = crow.getString(myColumnID1);

            }
            crow.close();
        } catch (SQLException e) {
            Log.d("loadmyresultifanswer", "ERROR: " + e.toString());
        }


        return mygetlocked;
    }

    /**
     * Same lookup again, returning the STATUS of the saved answer, or "" when none is saved for
     * this session.
     */
    public String loadmyresultstatus(String myquestion) {

        String SQL = "Select * FROM results WHERE QUESTION Like '" + myquestion + "' and VIEWTYPE Like '" + loadmyviewtype() + "' and COMPETENCE Like '" + loadmycompetence() + "' and RETAKE Like '" + getsession2() + "'";


        Cursor crow = db.rawQuery(SQL, null);
        String mygetstatus = "";


        Log.d("loadmyresultstatus", SQL);

        if (crow.getCount() != 0) {
            Integer myColumnID1 = crow.getColumnIndex("STATUS");
            crow.moveToFirst(); //Start at the top


            mygetstatus = crow.getString(myColumnID1);

        }


        crow.close();
        return mygetstatus;
    }

    /**
     * Returns the session number to use for new practice answers. A session with rows in results
     * is replaced by the next number, while an empty session is reused. Example: session 4 with
     * saved answers becomes 5; session 4 with none stays 4.
     */
    public String getcurrentsession() {
        Integer temp = getsession2();
        String qnsno = "Select * FROM results Where RETAKE Like '" + temp + "' ORDER BY ID ASC";
        Cursor row = db.rawQuery(qnsno, null);

        // Start a new session once the current one already has results
        if (row.getCount() != 0) {
            insertsession(String.valueOf(temp + 1));
        }

        row.close();
        // The value is read again instead of returning temp + 1, so the returned number comes from
        // the table after insertsession has written it.
        return String.valueOf(getsession2());
    }

    /**
     * Reads EXAMNO from the first EXAM row as an Integer, or 0 when EXAM is empty. A non-numeric
     * or null EXAMNO makes Integer.parseInt throw.
     */
    public Integer getexam() {
        Integer temp = 0;
        String qnsno = "Select * FROM EXAM";
        Cursor crow = db.rawQuery(qnsno, null);

        Integer mycount = crow.getCount();

        Integer myColumnID = crow.getColumnIndex("EXAMNO");

        if (!mycount.equals(0)) {
            crow.moveToFirst();
            temp = Integer.parseInt(crow.getString(myColumnID));

        }
        crow.close();
        return temp;
    }

    /**
     * Sets the counter in today's counting row, matched on the yyyy-MM-dd text that addcountpress
     * wrote; with no row for today the update matches nothing.
     */
    public void updatecountpress(Integer count) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String myValue = df.format(new Date());


        String shit = "update counting set counting='" + count + "' where dateme Like '" + myValue + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the access column, which addnewuserdata starts as 'new', in every user_data row.
     */
    public void updateaccess(String access) {


        String shit = "update user_data set access='" + access + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the current competence. loadmycompetence reads it back, and the results lookups and
     * updatemyquestionlocked filter on it.
     */
    public void updatecompetence(String competence) {
        String shit = "update user_data set competencenow='" + competence + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sets the current viewtype. Most queries here filter on loadmyviewtype(), so this switches
     * which questions, competences and results they see.
     */
    public void updateviewtype(String viewtypes) {
        String shit = "update user_data set viewtype='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes its argument into firsttime, which loadmynewuser returns.
     */
    public void updatenewuser(String viewtypes) {
        String shit = "update user_data set firsttime='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updatetextsize(String viewtypes) {
        String shit = "update user_data set textsize='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored text is pasted after LIMIT by quizlistload, getAllQuestionnew, the percentage
     * labels and loadrefreshquestionsstarting, so it must be a whole number before any of them
     * run.
     */
    public void updaterandomsize(String viewtypes) {
        String shit = "update user_data set randomsize='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updatenetwork(String viewtypes) {
        String shit = "update user_data set network='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updatepayment(String viewtypes) {
        String shit = "update user_data set payment='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updatepromoexpiry(String viewtypes) {
        String shit = "update user_data set promoexpiry='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateshowexpired(String viewtypes) {
        String shit = "update user_data set showexpired='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updatescrollvalue(String viewtypes) {
        String shit = "update user_data set scrollvalue='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updatefirstaddload(String viewtypes) {
        String shit = "update user_data set firstaddload='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes preboardsession, which loadmypreboardsessionremaining reads back.
     */
    public void updatepreboardremaining(String viewtypes) {
        String shit = "update user_data set preboardsession='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updatelimittry(String viewtypes) {
        String shit = "update user_data set limittry='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updatelastviewtype(String viewtypes) {
        String shit = "update user_data set lastviewtype='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The Integer goes into the SQL as its decimal text, and loadlastfunction returns that text as
     * a String.
     */
    public void updatelastfunction(Integer viewtypes) {
        String shit = "update user_data set lastfunction='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updatepreboardabandonexam(String viewtypes) {
        String shit = "update user_data set abandonexam='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateexpireremaining(String viewtypes) {
        String shit = "update user_data set expireremaining='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * getAllQuestionnew recognises "ascending" and "status"; any other value leaves the question
     * order unset.
     */
    public void updatearrangement(String viewtypes) {
        String shit = "update user_data set arrangement='" + viewtypes + "'";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the value into the backupsel row with ID 1; mylastsave returns the whole table.
     */
    public void selectedupdate(String viewtypes) {
        String shit = "update backupsel set backupsel='" + viewtypes + "' where ID Like 1";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Drops the preboard table with every question in it. IF EXISTS means SQLite raises no error
     * when the table is already gone. Every later preboard query fails until the table is created
     * again.
     */
    public void deletetable() {
        try {
            String X = "drop table if exists preboard";
            db.execSQL(X);
            Toast.makeText(context, "Table Detected, Deleted", Toast.LENGTH_LONG).show();
        } catch (SQLException ex) {
            Toast.makeText(context, "No Data Found", Toast.LENGTH_LONG).show();

        }
    }


    /**
     * Returns a cursor over today's counting rows, matched by the yyyy-MM-dd text; the caller
     * closes it.
     */
    public Cursor retrievecount() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String myValue = df.format(new Date());
        String qnsno = "Select * FROM counting WHERE dateme Like '" + myValue+ "'";
        Cursor cs = db.rawQuery(qnsno, null);

        Integer myColumn1 = cs.getColumnIndex("QUESTION");
        Integer myColumn2 = cs.getColumnIndex("C1");

        return cs;
    }



    /**
     * Returns the questions of a viewtype (qnsno) and competence (qnsno4) ordered by RETAKE,
     * highest first, for the caller to read and close.
     */
    public Cursor getRetake(String qnsno,String qnsno4) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String myValue = df.format(new Date());
        String qnsno2 = "Select * FROM preboard WHERE VIEWTYPE Like '"+qnsno+"' and COMPETENCE Like '"+qnsno4+"' ORDER BY RETAKE DESC";
        Cursor cs = db.rawQuery(qnsno2, null);

        return cs;
    }

    /**
     * Returns a cursor on the preboard row with this ID; the caller reads the status from it and
     * closes it.
     */
    public Cursor loadQuestionStatus(String qnsno) {

        String qnsno2 = "Select * FROM preboard WHERE ID Like '"+qnsno+"'";
        Cursor cs = db.rawQuery(qnsno2, null);

        return cs;
    }

    /**
     * Returns the QUESTION text of the row with this ID, or "Error Handled Text" when that column
     * is null. A row must exist: with none, moveToFirst fails and getString on the unpositioned
     * cursor throws.
     */
    public String loadQuestontext(String qnsno) {
        String finalstring = "";
        Log.d("QUESTION", "QUESTION: "+qnsno);


        String qnsno2 = "Select * FROM preboard WHERE ID Like '"+qnsno+"'";
        Cursor cs = db.rawQuery(qnsno2, null);

        cs.moveToFirst();
        Integer myColumnID2 = cs.getColumnIndex("QUESTION");
        String question = cs.getString(myColumnID2);

        if (question != null) {
            finalstring = cs.getString(myColumnID2);

        } else {
            finalstring = "Error Handled Text";

        }

        cs.close();
        return finalstring;
    }

    /**
     * Builds a "PASSING PERCENTAGE: x%" label for a competence (qnsno) in a viewtype (qnsno2). The
     * denominator is every row returned, including untested ones, so 10 rows with 4 PASSED and 2
     * FAILED give 4 / 10 * 100 = 40.00%. A locked competence counts only its trial rows, capped at
     * randomsize.
     */
    public String loadQuestiontoReturn(String qnsno, String qnsno2) {

        String stats = "";

        if (loadmycompetenceaccess(qnsno).equals("no")) {

            stats = "Select * FROM preboard WHERE COMPETENCE Like '" + qnsno + "' AND VIEWTYPE Like '" + qnsno2 + "' and trial Like 'yes' ORDER BY STATUS ASC LIMIT " + loadmyrandomsize();
        } else {
            stats = "Select * FROM preboard WHERE COMPETENCE Like '" + qnsno + "' AND VIEWTYPE Like '" + qnsno2 + "' ORDER BY STATUS ASC";
        }

        Cursor crow = db.rawQuery(stats, null);

        Integer myColumnID2 = crow.getColumnIndex("STATUS");

        Integer mycount = crow.getCount();

        double myResultPASSED = 0.0;
        double myResultRandom = 0.0;

        String finalstring;

        if (!mycount.equals(0)) {
            crow.moveToFirst();

            while (!crow.isAfterLast()) {
                // Rows with a null STATUS are skipped for the counters but still count in the
                // denominator mycount.
                if (crow.getString(myColumnID2) != null) {
                    if (crow.getString(myColumnID2).equals("PASSED")) {
                        myResultPASSED++;

                    } else if (crow.getString(myColumnID2).equals("FAILED")) {
                        myResultRandom++;
                    }
                }

                crow.moveToNext();
            }

            // When nothing has been answered the label is 0% without dividing; an empty query
            // result gives "No Database Found" instead.
            if (myResultPASSED == 0.0 && myResultRandom == 0.0) {
                finalstring = "PASSING PERCENTAGE: 0%";
            } else {


                // The pattern "0.00" always prints two decimals, so 2 PASSED of 3 rows gives
                // 66.67.
                DecimalFormat df = new DecimalFormat("0.00");
                finalstring = "PASSING PERCENTAGE: " + (df.format(myResultPASSED / mycount * 100)) + "%";
            }
        } else {
            finalstring = "No Database Found";
        }

        crow.close();
        return finalstring;
    }

    /**
     * Counts the same way as loadQuestiontoReturn but returns an int percentage. The cast
     * truncates instead of rounding, so 4 PASSED of 7 gives 57, and an empty result gives 0.
     */
    public int loadRangereturn(String competencesee, String viewtypesee) {

        String stats = "";

        if (loadmycompetenceaccess(competencesee).equals("no")) {

            stats = "Select * FROM preboard WHERE COMPETENCE Like '" + competencesee + "' AND VIEWTYPE Like '" + viewtypesee + "' and trial Like 'yes' ORDER BY STATUS ASC LIMIT " + loadmyrandomsize();
        } else {
            stats = "Select * FROM preboard WHERE COMPETENCE Like '" + competencesee + "' AND VIEWTYPE Like '" + viewtypesee + "' ORDER BY STATUS ASC";
        }

        Cursor crow = db.rawQuery(stats, null);

        Integer myColumnID2 = crow.getColumnIndex("STATUS");

        Integer mycount = crow.getCount();

        double myResultPASSED = 0.0;
        double myResultRandom = 0.0;

        int finalstring;

        if (!mycount.equals(0)) {
            crow.moveToFirst();

            while (!crow.isAfterLast()) {
                if (crow.getString(myColumnID2) != null) {
                    if (crow.getString(myColumnID2).equals("PASSED")) {
                        myResultPASSED++;

                    } else if (crow.getString(myColumnID2).equals("FAILED")) {
                        myResultRandom++;
                    }
                }

                crow.moveToNext();
            }

            DecimalFormat df = new DecimalFormat("0.00");
            finalstring = (int) ((myResultPASSED / mycount) * 100);
        } else {
            finalstring = 0;
        }

        crow.close();
        return finalstring;
    }


    /**
     * Counts the competences of the current viewtype whose result in the given session is "passed"
     * and returns "COMPETENCE PASSED: n". It walks every competence row, not only NEWSYSTEM ones;
     * competences with no answers in the session are "empty" and add nothing.
     */
    public String loadpreboardpercompleteresultpassed(String session) {

        String tbl = "Select * FROM competence WHERE  VIEWTYPE Like '" + loadmyviewtype() + "' ORDER BY COMPETENCE ASC";
        Cursor crow = db.rawQuery(tbl, null);

        Integer myColumnID = crow.getColumnIndex("COMPETENCE");

        String finalstring = "";
        Integer getpassed = 0;

        if (crow.getCount() != 0) {
            crow.moveToFirst();

            while (!crow.isAfterLast()) {

                // For rows that are not passed, the else-if calls loadpreboardpercompetenceresult
                // a second time, so each such competence runs its queries twice.
                if (loadpreboardpercompetenceresult(crow.getString(myColumnID), session).equals("passed")) {
                    getpassed++;
                } else if (loadpreboardpercompetenceresult(crow.getString(myColumnID), session).equals("failed")) {
                    Integer getthetotal = 0;
                }

                crow.moveToNext();
            }

            finalstring = "COMPETENCE PASSED: " + getpassed;

        } else {
            finalstring = "NO RESULTS FOUND";

        }

        crow.close();
        return finalstring;
    }

    /**
     * Mirror of loadpreboardpercompleteresultpassed that counts "failed" competences and returns
     * "COMPETENCE FAILED: n", or "NO RESULTS FOUND" when the viewtype has no competence rows.
     */
    public String loadpreboardpercompleteresultfailed(String session) {

        String tbl = "Select * FROM competence WHERE  VIEWTYPE Like '" + loadmyviewtype() + "' ORDER BY COMPETENCE ASC";
        Cursor crow = db.rawQuery(tbl, null);

        Integer myColumnID = crow.getColumnIndex("COMPETENCE");

        String finalstring = "";
        Integer getpassed = 0;

        if (crow.getCount() != 0) {
            crow.moveToFirst();

            while (!crow.isAfterLast()) {

                if (loadpreboardpercompetenceresult(crow.getString(myColumnID), session).equals("passed")) {
                    Integer getthispasse = 0;
                } else if (loadpreboardpercompetenceresult(crow.getString(myColumnID), session).equals("failed")) {
                    getpassed++;
                }

                crow.moveToNext();
            }



            finalstring = "COMPETENCE FAILED: " + getpassed;

        } else {
            finalstring = "NO RESULTS FOUND";

        }

        crow.close();
        return finalstring;
    }

    /**
     * Judges one competence in one session: PASSED answers in preboardresult divided by the
     * competence's CONTENTS, times 100, compared with its PERCENTAGE pass mark. Returns "passed"
     * when the score reaches the mark, "failed" below it, and "empty" when the session has no
     * answers for it. Example: 15 passed of CONTENTS 20 scores 75, which passes a mark of 70.
     */
    public String loadpreboardpercompetenceresult(String competencesee, String session) {

        String tbl = "Select * FROM preboardresult WHERE COMPETENCE Like '" + competencesee + "' AND VIEWTYPE Like '" + loadmyviewtype() + "' AND SESSIONCOUNT Like '" + session + "'";
        Cursor crow = db.rawQuery(tbl, null);



        Integer myColumnID2 = crow.getColumnIndex("STATUS");
        String finalstring = "";

        if (crow.getCount() != 0) {




            crow.moveToFirst();

             double myResultPASSED = 0.0;
             double myResultRandom = 0.0;

            while (!crow.isAfterLast()) {

                // STATUS is compared without a null check, so every matching preboardresult row
                // must have a STATUS or getString(...).equals throws.
                if (crow.getString(myColumnID2).equals("PASSED")) {
                    myResultPASSED++;

                } else if (crow.getString(myColumnID2).equals("FAILED")) {
                    myResultRandom++;
                }

                crow.moveToNext();
            }






            // The denominator is CONTENTS, not the number of rows answered, so unanswered
            // questions count against the score. With CONTENTS 0 the double division gives
            // Infinity, which passes, or NaN when nothing passed, which fails the comparison.
            Double finalthis = ((myResultPASSED / getCompetenceContents(competencesee, loadmyviewtype())) * 100);

            Integer passingpercentage = getCompetencePercentage(competencesee);
            if(finalthis >= passingpercentage) {
                finalstring = "passed";
            }else{
                finalstring = "failed";
            }



        } else {
            finalstring = "empty";

        }

        crow.close();
        return finalstring;
    }

    /**
     * Reports whether a competence already has answers in a session: "START" when it has none, and
     * "LOCKED" when it has any, whatever the score works out to.
     */
    public String loadpreboardresult(String competencesee, String qnsno2, String session) {

        String tbl = "Select * FROM preboardresult WHERE COMPETENCE Like '" + competencesee + "' AND VIEWTYPE Like '" + qnsno2 + "' AND SESSIONCOUNT Like '" + session + "'";
        Cursor crow = db.rawQuery(tbl, null);



        Integer myColumnID2 = crow.getColumnIndex("STATUS");
        String finalstring = "";

        if (crow.getCount() != 0) {




            crow.moveToFirst();

             double myResultPASSED = 0.0;
             double myResultRandom = 0.0;

            while (!crow.isAfterLast()) {

                if (crow.getString(myColumnID2).equals("PASSED")) {
                    myResultPASSED++;

                } else if (crow.getString(myColumnID2).equals("FAILED")) {
                    myResultRandom++;
                }

                crow.moveToNext();
            }






            Double finalthis = ((myResultPASSED / getCompetenceContents(competencesee, loadmyviewtype())) * 100);

            Integer passingpercentage = getCompetencePercentage(competencesee);
            if(finalthis >= passingpercentage) {
                finalstring = "LOCKED";
            }else{
                finalstring = "LOCKED";
            }



        } else {
            finalstring = "START";

        }

        crow.close();
        return finalstring;
    }

    /**
     * Returns the number of PASSED answers for a competence, viewtype and session in
     * preboardresult, or 0 when there are none; loadpreboardtotalaverage adds these up.
     */
    public Integer loadpreboardresultnumbers(String competencesee, String qnsno2, String session) {

        Integer finalpassed = 0;
        String tbl = "Select * FROM preboardresult WHERE COMPETENCE Like '" + competencesee + "' AND VIEWTYPE Like '" + qnsno2 + "' AND SESSIONCOUNT Like '" + session + "'";
        Cursor crow = db.rawQuery(tbl, null);



        Integer myColumnID2 = crow.getColumnIndex("STATUS");

        if (crow.getCount() != 0) {




            crow.moveToFirst();

            Integer myResultPASSED = 0;
            Integer myResultRandom = 0;

            while (!crow.isAfterLast()) {

                if (crow.getString(myColumnID2).equals("PASSED")) {
                    myResultPASSED++;

                } else if (crow.getString(myColumnID2).equals("FAILED")) {
                    myResultRandom++;
                }

                crow.moveToNext();
            }



            if(myResultPASSED >= 1) {
                finalpassed = myResultPASSED;
            }else{
                finalpassed = 0;
            }




        }

        crow.close();
        return finalpassed;
    }

    /**
     * Counts the preboard questions of the current viewtype, narrowed by
     * loadcollectionofcompetence to the competences of the functions the user may access; with
     * access "all" every question of the viewtype counts.
     */
    public Integer getTotalPreboard() {
        Integer strings = 0;
        String controlstatus = loadcollectionofcompetence();
        String totalquestion = "Select * FROM preboard Where VIEWTYPE Like '" + loadmyviewtype() + "' " + controlstatus;

        Cursor checking = db.rawQuery(totalquestion, null);
        Integer totalcount = checking.getCount();
        if (totalcount != 0) {
            strings = totalcount;
        } else {
            strings = 0;
        }
        checking.close();
        return strings;
    }

    // Builds an "AND (...)" filter on the competences of the functions the user may access
    public String loadcollectionofcompetence() {
        String sql = "";
        String viewtypezz = loadmyfunctionaccess().toString();
        String statuszz = "";
        if (viewtypezz.equals("all")) {
            statuszz = "";
        } else {
            // functionaccess such as "f1/f3" is split on '/', and each known token adds an IDNAME
            // test, so "f1/f3" gives AND (`IDNAME` Like '1' OR `IDNAME` Like '3'. Tokens other
            // than f1 to f4 add nothing.
            String[] results = viewtypezz.split("/");
            String myfunctions = "";

            for (int cursesor = 0; cursesor <= results.length - 1; cursesor++) {

                // f1 opens the group without checking what is already there, so it has to be the
                // first token when present for the clause to stay well formed.
                if (results[cursesor].equals("f1")) {
                    myfunctions += "AND (" + "`IDNAME` Like '1'";
                }
                if (results[cursesor].equals("f2")) {
                    if(myfunctions.equals("")){
                        myfunctions += " AND (" + "`IDNAME` Like '2'";
                    }else{
                        myfunctions += " OR " + "`IDNAME` Like '2'";
                    }

                }
                if (results[cursesor].equals("f3")) {
                    if(myfunctions.equals("")){
                        myfunctions += " AND (" + "`IDNAME` Like '3'";
                    }else{
                        myfunctions += " OR " + "`IDNAME` Like '3'";
                    }

                }
                if (results[cursesor].equals("f4")) {
                    if(myfunctions.equals("")){
                        myfunctions += " AND (" + "`IDNAME` Like '4'";
                    }else{
                        myfunctions += " OR " + "`IDNAME` Like '4'";
                    }

                }
            }



            // The closing parenthesis completes the IDNAME group for the competence query below;
            // this variable is not part of the returned filter.
            statuszz = myfunctions + ") ";

            // The names of the matching competences become the returned filter: competences A and
            // B give AND ( `COMPETENCE` Like 'A' OR `COMPETENCE` Like 'B' ).
            String limitation = "Select * FROM competence Where VIEWTYPE Like '" + loadmyviewtype() + "' and NEWSYSTEM Like 'YES' "+statuszz+" ORDER BY COMPETENCE ASC";
            Cursor checking = db.rawQuery(limitation, null);

            int myColumnID = checking.getColumnIndex("COMPETENCE");

            String sql2 = "";
            int counters2 = 0;
            if (checking.getCount() != 0) {
                checking.moveToFirst();

                while (!checking.isAfterLast()) {
                    counters2++;
                    if (counters2 == 1) {
                        sql2 += " " + "`COMPETENCE` Like '" + checking.getString(myColumnID) + "' ";
                    } else {
                        sql2 += "OR " + "`COMPETENCE` Like '" + checking.getString(myColumnID) + "' ";
                    }

                    checking.moveToNext();

                }


                // When no competence matches, sql stays "" and callers apply no competence filter
                // at all.
                sql += "AND (" + sql2 + ")";


            }
            checking.close();

        }

        // For "all" the method returns "" without querying, so callers append nothing to their
        // WHERE.
        return sql;
    }

    /**
     * Returns the share of accessible questions in the current viewtype whose Status matches
     * myquestion, as a rounded percentage of getTotalPreboard. Example: 30 PASSED out of 120 gives
     * 25. LIKE makes the status comparison ignore ASCII case.
     */
    public Integer loadmainpercentage(String myquestion) {
        Integer strings = 0;
        String controlstatus = loadcollectionofcompetence();
        String controlstatusz = "Select * FROM preboard WHERE VIEWTYPE Like '" + loadmyviewtype() + "' and Status Like '" + myquestion + "' " + controlstatus;
        Cursor checking = db.rawQuery(controlstatusz, null);
        Integer totalcount = checking.getCount();
        if (totalcount != 0) {

            // The count is non-zero here, and getTotalPreboard counts a superset under the same
            // viewtype and competence filters, so the division cannot be by zero.
            Double z = Double.valueOf(totalcount);
            Double x = Double.valueOf(getTotalPreboard());

            strings = (int) Math.round(z / x * 100);
        } else {
            strings = 0;
        }

        Log.d("QWERTY", String.valueOf(totalcount));
        checking.close();
        return strings;
    }
    /**
     * Returns a competence's session score, PASSED answers over CONTENTS times 100, as rounded
     * text, or "0" when the session has no answers for it. Example: 13 of CONTENTS 20 gives "65".
     */
    public String loadpreboardresultpercentage(String competencesee, String qnsno2, String session) {

        String tbl = "Select * FROM preboardresult WHERE COMPETENCE Like '" + competencesee + "' AND VIEWTYPE Like '" + qnsno2 + "' AND SESSIONCOUNT Like '" + session + "'";
        Cursor crow = db.rawQuery(tbl, null);



        Integer myColumnID2 = crow.getColumnIndex("STATUS");
        String finalstring = "";

        Integer strings = 0;
        String controlstatus = loadmycontrolstatus();


        strings = getCompetenceContents(competencesee, loadmyviewtype());

        if (crow.getCount() != 0) {




            crow.moveToFirst();

             double myResultPASSED = 0.0;
             double myResultRandom = 0.0;

            while (!crow.isAfterLast()) {

                if (crow.getString(myColumnID2).equals("PASSED")) {
                    myResultPASSED++;

                } else if (crow.getString(myColumnID2).equals("FAILED")) {
                    myResultRandom++;
                }

                crow.moveToNext();
            }






            // strings is the CONTENTS value fetched before the loop; CONTENTS 0 gives Infinity or
            // NaN here, which Math.round turns into Integer.MAX_VALUE or 0.
            Double finalthis = ((myResultPASSED / strings) * 100);

            Integer passingpercentage = getCompetencePercentage(competencesee);
            if(finalthis >= passingpercentage) {
                finalstring = String.valueOf((int) Math.round(finalthis));
            }else{
                finalstring = String.valueOf((int) Math.round(finalthis));
            }



        } else {
            finalstring = "0";

        }

        crow.close();
        return finalstring;
    }

    /**
     * Returns the number of questions of a competence (qnsno) in a viewtype (qnsno2) as text, or
     * "No Database Found" when there are none; the limit code in getAllQuestion and
     * getAllQuestionforview tests for digits before parsing it.
     */
    public String loadQuestiontoTotalcount(String qnsno, String qnsno2) {

        String tbl = "Select * FROM preboard WHERE COMPETENCE Like '" + qnsno + "' AND VIEWTYPE Like '" + qnsno2 + "' ORDER BY STATUS ASC";
        Cursor crow = db.rawQuery(tbl, null);


        Integer myColumnID2 = crow.getColumnIndex("STATUS");

        Integer mycount = crow.getCount();
        String finalstring = "";

        if (!mycount.equals(0)) {
            finalstring = Integer.toString(mycount);
        } else {
            finalstring = "No Database Found";
        }

        crow.close();
        return finalstring;
    }

    /**
     * Viewtype-wide version of loadQuestiontoTotalcount: the question count of qnsno2 as text, or
     * "No Database Found".
     */
    public String loadQuestiontoTotalall(String qnsno2) {

        String tbl = "Select * FROM preboard WHERE  VIEWTYPE Like '" + qnsno2 + "' ORDER BY STATUS ASC";
        Cursor crow = db.rawQuery(tbl, null);


        Integer myColumnID2 = crow.getColumnIndex("STATUS");

        Integer mycount = crow.getCount();
        String finalstring = "";

        if (!mycount.equals(0)) {
            finalstring = Integer.toString(mycount);
        } else {
            finalstring = "No Database Found";
        }

        crow.close();
        return finalstring;
    }

    /**
     * Summarises a competence's practice state: "n QUESTIONS AVAILABLE" when no question has been
     * answered, "PASSED!" only when every question is PASSED, otherwise "FAILED!". Example: 10
     * questions with 9 PASSED and 1 untested gives FAILED!, because 9 is below 10.
     */
    public String loadQuestiontoStatusReturn(String qnsno, String qnsno2) {

        String tbl = "Select * FROM preboard WHERE COMPETENCE Like '" + qnsno + "' AND VIEWTYPE Like '" + qnsno2 + "' ORDER BY STATUS ASC";
        Cursor crow = db.rawQuery(tbl, null);

        Integer myColumnID2 = crow.getColumnIndex("STATUS");

        Integer mycount = crow.getCount();
        String finalstring = "";

        if (!mycount.equals(0)) {
            crow.moveToFirst();

            Integer myResultPASSED = 0;
            Integer myResultRandom = 0;

            while (!crow.isAfterLast()) {
                if (crow.getString(myColumnID2) != null) {
                    if (crow.getString(myColumnID2).equals("PASSED")) {
                        myResultPASSED++;

                    } else if (crow.getString(myColumnID2).equals("FAILED")) {
                        myResultRandom++;
                    }
                }

                crow.moveToNext();
            }

            if (myResultPASSED == 0 && myResultRandom == 0) {
                finalstring = mycount + " QUESTIONS AVAILABLE";
            } else {

                if (myResultPASSED >= mycount) {
                    finalstring = "PASSED!";
                } else {
                    finalstring = "FAILED!";
                }


            }
        } else {
            finalstring = "No Database Found";
        }

        crow.close();
        return finalstring;
    }

    /**
     * Returns the STATUS of the question with this ID, "Must Tried" when that column is null, and
     * "No Database Found" when no row matches.
     */
    public String getQuestionStatus(String qnsno) {
        String tbl = "Select * FROM preboard Where ID Like '" + qnsno + "'";
        Cursor crow = db.rawQuery(tbl, null);

        Integer myColumnID2 = crow.getColumnIndex("STATUS");

        Integer mycount = crow.getCount();
        String finalstring = "";

        if (!mycount.equals(0)) {
            crow.moveToFirst();
            if (crow.getString(myColumnID2) != null) {

                finalstring = crow.getString(myColumnID2);

            } else {
                finalstring = "Must Tried";
            }


        } else {
            finalstring = "No Database Found";
        }
        crow.close();
        return finalstring;
    }

    /**
     * Reads accessuser from the first user_data row, or "No Database Found" when the table is
     * empty.
     */
    public String getaccesscompetence() {
        String tbl = "Select * FROM user_data";
        Cursor crow = db.rawQuery(tbl, null);

        Integer myColumnID2 = crow.getColumnIndex("accessuser");

        Integer mycount = crow.getCount();
        String finalstring = "";

        if (!mycount.equals(0)) {
            crow.moveToFirst();

            finalstring = crow.getString(myColumnID2);
        } else {
            finalstring = "No Database Found";
        }
        crow.close();
        return finalstring;
    }

    /**
     * Walks the matching competence rows in STATUS order and keeps the last non-null STATUS, which
     * with ascending order is the greatest one. SQLite sorts NULL first, so a null never replaces
     * a real value; all-null rows give "" and no rows give "No Database Found".
     */
    public String loadCompetenceCompletename(String qnsno, String qnsno2) {

        String stats = "Select * FROM competence WHERE COMPETENCE Like '" + qnsno + "' AND VIEWTYPE Like '" + qnsno2 + "' ORDER BY STATUS ASC";

        Cursor crow = db.rawQuery(stats, null);

        Integer myColumnID2 = crow.getColumnIndex("STATUS");

        Integer mycount = crow.getCount();

        String finalstring = "";

        if (!mycount.equals(0)) {
            crow.moveToFirst();

            while (!crow.isAfterLast()) {
                if (crow.getString(myColumnID2) != null) {
                    finalstring = crow.getString(myColumnID2);
                }

                crow.moveToNext();
            }
        } else {
            finalstring = "No Database Found";
        }

        crow.close();
        return finalstring;
    }

    /**
     * Picks an icon id from the current viewtype: both Deck levels use the anchor pair and both
     * Engine levels the propeller pair, with the plain image when competence qnsno has ACCESS
     * "yes" and the free variant otherwise. Example: Engine Operational Level with ACCESS "no"
     * gives propellerimagefree.
     */
    public Integer loadQuestiontoImageBAGO(String qnsno, String qnsno2) {
        Integer finalstring = 0;

        String access = loadmycompetenceaccess(qnsno);
        String viewtypes = loadmyviewtype();

        if (viewtypes.equals("Deck Management Level")) {
            if (access.equals("yes")) {
                finalstring = R.drawable.anchorimage;
            } else {
                finalstring = R.drawable.anchorimagefree;
            }
        } else if (viewtypes.equals("Deck Operational Level")) {
            if (access.equals("yes")) {
                finalstring = R.drawable.anchorimage;
            } else {
                finalstring = R.drawable.anchorimagefree;
            }

        } else if (viewtypes.equals("Engine Operational Level")) {
            if (access.equals("yes")) {
                finalstring = R.drawable.propellerimage;
            } else {
                finalstring = R.drawable.propellerimagefree;
            }

        } else if (viewtypes.equals("Engine Management Level")) {
            if (access.equals("yes")) {
                finalstring = R.drawable.propellerimage;
            } else {
                finalstring = R.drawable.propellerimagefree;
            }

        }

        // Any viewtype other than the four named ones falls through every branch and returns 0.
        return finalstring;
    }

    /**
     * Icon for a competence's practice progress: newimage when nothing has been answered,
     * otherwise passedimage when at least 80% of all its questions are PASSED and failed below
     * that. Example: 8 of 10 passed is exactly 80 and gets passedimage; 7 of 10 gets failed.
     */
    public Integer loadQuestiontoImageReturn(String qnsno, String qnsno2) {
        Integer finalstring = 0;

        String stats = "Select * FROM preboard WHERE COMPETENCE Like '" + qnsno + "' AND VIEWTYPE Like '" + qnsno2 + "' ORDER BY STATUS ASC";

        Cursor crow = db.rawQuery(stats, null);

        Integer myColumnID2 = crow.getColumnIndex("STATUS");

        Integer mycount = crow.getCount();

        if (!mycount.equals(0)) {
            crow.moveToFirst();

            double myResultPASSED = 0;
            double myResultRandom = 0;

            while (!crow.isAfterLast()) {
                if (crow.getString(myColumnID2) != null) {
                    if (crow.getString(myColumnID2).equals("PASSED")) {
                        myResultPASSED++;

                    } else if (crow.getString(myColumnID2).equals("FAILED")) {
                        myResultRandom++;
                    }
                }

                crow.moveToNext();
            }

            if (myResultPASSED == 0 && myResultRandom == 0) {
                finalstring = R.drawable.newimage;
            } else {

                // The 80 is fixed here rather than taken from the competence's PERCENTAGE, and the
                // denominator is all questions of the competence, answered or not.
                Double myResultPASS = myResultPASSED / mycount * 100;
                if (myResultPASS >= 80) {
                    finalstring = R.drawable.passedimage;
                } else {
                    finalstring = R.drawable.failed;
                }
            }
        } else {
            finalstring = R.drawable.newimage;
        }

        crow.close();
        return finalstring;
    }

    /**
     * Returns true when a competence's score in the current exam, PASSED answers over CONTENTS
     * times 100, reaches its PERCENTAGE pass mark; false when the score is below the mark or the
     * exam has no answers for it. Rows with a null STATUS are skipped.
     */
    public Boolean loadpreboardcheckresults(String competencesee) {

        String tbl = "Select * FROM preboardresult WHERE COMPETENCE Like '" + competencesee + "' AND VIEWTYPE Like '" + loadmyviewtype() + "' AND SESSIONCOUNT Like '" + getexam() + "'";


        Cursor crow = db.rawQuery(tbl, null);

        Integer myColumnID2 = crow.getColumnIndex("STATUS");

        Integer mycount = crow.getCount();
        Boolean newrow = false;
        Double myResultPASS = 0.0;

        if (!mycount.equals(0)) {
            crow.moveToFirst();

            double myResultPASSED = 0;

            while (!crow.isAfterLast()) {
                if (crow.getString(myColumnID2) != null) {
                    if (crow.getString(myColumnID2).equals("PASSED")) {
                        myResultPASSED++;

                    } else if (crow.getString(myColumnID2).equals("FAILED")) {

                    }
                }

                crow.moveToNext();
            }

            myResultPASS = (myResultPASSED / getCompetenceContents(competencesee, loadmyviewtype())) * 100;

            Integer double2 = getCompetencePercentage(competencesee);
            if (myResultPASS >= double2) {
                newrow = true;
            } else {
                newrow = false;
            }
        } else {
            newrow = false;
        }

        crow.close();
        return newrow;
    }

    /**
     * Overall exam icon for a session: counts the competences of the current viewtype that
     * loadpreboardpercompetenceresult judges passed and failed, and shows passedimage when passed
     * ones are at least as many. Example: 3 passed, 3 failed and 2 empty give passedimage. A
     * viewtype with no competence rows gives newimage.
     */
    public Integer loadpreboardtoImageReturntotal(String qnsno, String session) {

        Integer finalstring = 0;

        String tbl = "Select * FROM competence WHERE VIEWTYPE Like '" + loadmyviewtype() + "'";
        Cursor crow = db.rawQuery(tbl, null);

        Integer myColumnID2 = crow.getColumnIndex("COMPETENCE");

        Integer mycount = crow.getCount();

        if (!mycount.equals(0)) {
            crow.moveToFirst();

            double myResultPASSED = 0;
            double myResultRandom = 0;

            while (!crow.isAfterLast()) {
                if (crow.getString(myColumnID2) != null) {
                    if (loadpreboardpercompetenceresult(crow.getString(myColumnID2), session).equals("passed")) {
                        myResultPASSED++;

                    } else if (loadpreboardpercompetenceresult(crow.getString(myColumnID2), session).equals("failed")) {
                        myResultRandom++;
                    }
                }

                crow.moveToNext();
            }

            Double myResultPASS = 0.0;
            myResultPASS = (myResultPASSED / getCompetenceContents(qnsno, loadmyviewtype())) * 100;


            // A tie between passed and failed counts goes to passedimage; "empty" competences
            // count on neither side.
            if (myResultPASSED >= myResultRandom) {
                finalstring = R.drawable.passedimage;
            } else {
                finalstring = R.drawable.failed;
            }
        } else {
            finalstring = R.drawable.newimage;
        }

        crow.close();
        return finalstring;
    }

    /**
     * Icon for one competence in one session: newimage with no answers, otherwise passedimage or
     * failed by the same score-against-PERCENTAGE test as loadpreboardpercompetenceresult; rows
     * with a null STATUS are skipped.
     */
    public Integer loadpreboardtoImageReturn(String qnsno, String qnsno2, String session) {

        Integer finalstring = 0;

        String tbl = "Select * FROM preboardresult WHERE COMPETENCE Like '" + qnsno + "' AND VIEWTYPE Like '" + qnsno2 + "' AND SESSIONCOUNT Like '" + session + "'";
        Cursor crow = db.rawQuery(tbl, null);

        Integer myColumnID2 = crow.getColumnIndex("STATUS");

        Integer mycount = crow.getCount();

        if (!mycount.equals(0)) {
            crow.moveToFirst();

            double myResultPASSED = 0;
            double myResultRandom = 0;

            while (!crow.isAfterLast()) {
                if (crow.getString(myColumnID2) != null) {
                    if (crow.getString(myColumnID2).equals("PASSED")) {
                        myResultPASSED++;

                    } else if (crow.getString(myColumnID2).equals("FAILED")) {
                        myResultRandom++;
                    }
                }

                crow.moveToNext();
            }

            Double myResultPASS = (myResultPASSED / getCompetenceContents(qnsno, loadmyviewtype())) * 100;

            Integer double2 = getCompetencePercentage(qnsno);
            if (myResultPASS >= double2) {
                finalstring = R.drawable.passedimage;
            } else {
                finalstring = R.drawable.failed;
            }


        } else {
            finalstring = R.drawable.newimage;
        }

        crow.close();
        return finalstring;
    }

    /**
     * Sets RETAKE on every preboard row whose QUESTION text matches id under LIKE, so the match is
     * on text, not on the ID column, and identical questions in several viewtypes all change.
     */
    public void updateRetake(String id, String retake) {
        Log.d("RETAKE", "QUESTION: " + id);


        String shitz = "";

        shitz = "update preboard set RETAKE='" + retake + "' where QUESTION Like '" + id + "'";

        try {
            db.execSQL(shitz);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same RETAKE update as updateRetake; the STATUS column is not changed here.
     */
    public void updateclearstatus(String id,  String retake) {
        Log.d("RETAKE", "QUESTION: " + id);


        String shitz = "";

        shitz = "update preboard set RETAKE='" + retake + "' where QUESTION Like '" + id + "'";

        try {
            db.execSQL(shitz);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes all four settings at once into the SETTINGS row with ID 1; the four SettingGet
     * methods read them back from that row. If no row with ID 1 exists, nothing is written.
     */
    public void Settingssave(String timerenable, String timertime, String popresult, String showmin) {
        Log.d("SETTING", "QUESTION: ");


        String shitz = "";

        shitz = "update SETTINGS set TIMERENABLE='" + timerenable + "', TIMERTIME='" + timertime + "', POPUPRESULT='" + popresult + "', SHOWMINI='" + showmin + "' where ID Like '1'";

        try {
            db.execSQL(shitz);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns TIMERENABLE from SETTINGS row 1, or "" when it is null. The row must exist, because
     * the cursor is read right after moveToFirst without checking its result.
     */
    public String SettingGetTimerEnable() {
        String message = "";

        String qnsno2 = "Select * FROM SETTINGS WHERE ID Like '1'";
        Cursor cs = db.rawQuery(qnsno2, null);
        Integer myColumnID2 = cs.getColumnIndex("TIMERENABLE");
        cs.moveToFirst();
        String question = cs.getString(myColumnID2);
        if (question != null) {
            message = cs.getString(myColumnID2);

        } else {
            message = "";

        }


        cs.close();
        return message;
    }

    /**
     * Same pattern as SettingGetTimerEnable for the POPUPRESULT setting.
     */
    public String SettingGetPopupenable() {
        String message = "";

        String qnsno2 = "Select * FROM SETTINGS WHERE ID Like '1'";
        Cursor cs = db.rawQuery(qnsno2, null);
        Integer myColumnID2 = cs.getColumnIndex("POPUPRESULT");
        cs.moveToFirst();
        String question = cs.getString(myColumnID2);
        if (question != null) {
            message = cs.getString(myColumnID2);

        } else {
            message = "";

        }

        cs.close();
        return message;
    }

    /**
     * Same pattern for TIMERTIME, returned as the stored text; turning it into a number is up to
     * the caller.
     */
    public String SettingGetTimertime() {
        String message = "";

        String qnsno2 = "Select * FROM SETTINGS WHERE ID Like '1'";
        Cursor cs = db.rawQuery(qnsno2, null);
        Integer myColumnID2 = cs.getColumnIndex("TIMERTIME");
        cs.moveToFirst();
        String question = cs.getString(myColumnID2);
        if (question != null) {
            message = cs.getString(myColumnID2);

        } else {
            message = "";

        }

        cs.close();
        return message;
    }
    /**
     * Same pattern for the SHOWMINI setting, with "" for a null value.
     */
    public String SettingGetShowmini() {
        String message = "";

        String qnsno2 = "Select * FROM SETTINGS WHERE ID Like '1'";
        Cursor cs = db.rawQuery(qnsno2, null);
        Integer myColumnID2 = cs.getColumnIndex("SHOWMINI");
        cs.moveToFirst();
        String question = cs.getString(myColumnID2);
        if (question != null) {
            message = cs.getString(myColumnID2);

        } else {
            message = "";

        }


        cs.close();
        return message;
    }


    /**
     * Sets the STATUS of one question by ID; loadreset and loadresetall pass "" to clear it, and
     * the PASSED/FAILED counters then treat the question as unanswered.
     */
    public void updatequestionsession(String id, String status) {
        Log.d("STATUS", "QUESTION: " + id);


        String shitz = "";

        shitz = "update preboard set STATUS='" + status + "' where ID Like '" + id + "'";

        try {
            db.execSQL(shitz);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the trial column of one question by ID: "yes" puts it into the trial set used for
     * locked competences, "" takes it out again.
     */
    public void updatequestionrank(String id, String status) {


        String shitz = "update preboard set trial='" + status + "' where ID Like '" + id + "'";

        try {
            db.execSQL(shitz);
            Log.d("QUESTIONRANK", "QUESTION: " + id);


        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears trial to '' on every question of the current viewtype, which makes all of them
     * eligible again for loadrefreshquestions and loadrefreshquestionsstarting.
     */
    public void updatetrialall() {


        String shitz = "update preboard set trial='' Where viewtype Like '" + loadmyviewtype() + "'";

        try {
            db.execSQL(shitz);
            Log.d("QUESTIONRANK", "UPDATEALLRANK");


        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets rank '2' on every question of the current viewtype; getAllQuestionnew orders by rank
     * when arrangement is "status".
     */
    public void updaterankall() {


        String shitz = "update preboard set rank='2' Where viewtype Like '" + loadmyviewtype() + "'";

        try {
            db.execSQL(shitz);
            Log.d("QUESTIONRANK", "UPDATEALLRANK");


        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every question of the current viewtype UNTESTED; the counters look only for PASSED and
     * FAILED, so these questions count as unanswered.
     */
    public void updatestatusall() {


        String shitz = "update preboard set status='UNTESTED' Where viewtype Like '" + loadmyviewtype() + "'";

        try {
            db.execSQL(shitz);
            Log.d("QUESTIONRANK", "UPDATEALLRANK");


        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes STATUS and RANK of one question in one statement; RANK is the sort key for the
     * "status" arrangement in getAllQuestionnew.
     */
    public void updatequestionsession2(String id, String status, Integer rank) {
        Log.d("STATUS", "QUESTION: " + id);

        String statscontrol = loadmycontrolstatus();

        String shitz = "";
        if (statscontrol.equals("trial")) {
            shitz = "update preboard set STATUS='" + status + "', RANK='" + rank + "' where ID Like '" + id + "'";

        } else {
            shitz = "update preboard set STATUS='" + status + "', RANK='" + rank + "' where ID Like '" + id + "'";
        }
        try {
            db.execSQL(shitz);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole backupsel table that selectedupdate writes; the caller closes the cursor.
     */
    public Cursor mylastsave() {
        Cursor cs = db.rawQuery("Select * FROM backupsel", null);
        return cs;
    }

    /**
     * Cursor over all competences of a viewtype by name, including those without NEWSYSTEM 'YES'.
     */
    public Cursor mycompetencelist(String viewtypez) {

        String tbl = "Select * FROM competence Where VIEWTYPE Like '" + viewtypez + "' ORDER BY COMPETENCE ASC";
        Cursor crow = db.rawQuery(tbl, null);

        return crow;
    }

    /**
     * Maps function number namezz to a display title for the current viewtype. The Deck levels
     * define only 1 to 3, so 4 there, any other number, or any other viewtype returns "". A null
     * namezz throws when it is unboxed for the comparison.
     */
    public String getfunctiontitle(Integer namezz) {
        String message = "";

        String viewtypez = loadmyviewtype();

        if (viewtypez.equals("Deck Management Level")) {

            if (namezz == 1) {
                message = "Navigation at the Management Level";

            } else if (namezz == 2) {
                message = "Cargo handling and stowage at the management level";

            } else if (namezz == 3) {
                message = "Controlling the operation of the ship and care for persons on board at the management level";

            }

        } else if(viewtypez.equals("Deck Operational Level")){
            if (namezz == 1) {
                message = "Navigation at the operational Level";

            } else if (namezz == 2) {
                message = "Cargo handling and stowage at the operational level";

            } else if (namezz == 3) {
                message = "Controlling the operation of the ship and care for persons on board at the operational level";

            }
        }else if(viewtypez.equals("Engine Operational Level")){
            if (namezz == 1) {
                message = "Marine Engineering at the operational Level";

            } else if (namezz == 2) {
                message = "Electrical, electronic and control engineering at the operational level";

            } else if (namezz == 3) {
                message = "Maintenance and repair at the operational level";

            } else if (namezz == 4) {
                message = "Controlling the operation of the ship and care for person on board at the operational level";

            }
        }else if(viewtypez.equals("Engine Management Level")){
            if (namezz == 1) {
                message = "Marine Engineering at the management Level";

            } else if (namezz == 2) {
                message = "Electrical, electronic and control engineering at the management level";

            } else if (namezz == 3) {
                message = "Maintenance and repair at the management level";

            } else if (namezz == 4) {
                message = "Controlling the operation of the ship and care for person on board at the management level";

            }
        }

        return message;
    }

    /**
     * Cursor over the NEWSYSTEM competences of the current viewtype, ordered by name.
     */
    public Cursor mycompetencelist2022(Integer namezz){
        String viewtypez = loadmyviewtype().toString();
        String tbl = "";
        // namezz 0 means every function; any other number keeps only competences whose IDNAME
        // matches it.
        if(namezz == 0){
            tbl = "Select * FROM competence Where VIEWTYPE Like '" + viewtypez + "' and NEWSYSTEM Like 'YES'  ORDER BY COMPETENCE ASC";
        }else {
            tbl = "Select * FROM competence Where VIEWTYPE Like '" + viewtypez + "' AND IDNAME Like '" + namezz + "' and NEWSYSTEM Like 'YES' ORDER BY COMPETENCE ASC";
        }
        Cursor crow = db.rawQuery(tbl, null);

        return crow;
    }




    /**
     * Returns every user_data row; the caller reads and closes it.
     */
    public Cursor myuserdata(){
        String tbl = "Select * FROM user_data";
        Cursor crow = db.rawQuery(tbl, null);

        return crow;
    }

    /**
     * Every competence of every viewtype, for callers that need the full list.
     */
    public Cursor mycompetencelistall() {

        String tbl = "Select * FROM competence  ORDER BY COMPETENCE ASC";
        Cursor crow = db.rawQuery(tbl, null);

        return crow;
    }

    /**
     * Lists the NEWSYSTEM competences of the given viewtype restricted to the functions in
     * functionaccess, building the same IDNAME group as loadcollectionofcompetence; "all" adds no
     * restriction.
     */
    public Cursor mycompetencelistver2(String viewtypez) {
        String viewtypezz = loadmyfunctionaccess().toString();
        String statuszz = "";
        if (viewtypezz.equals("all")) {
            statuszz = "";
        } else {
            String[] results = viewtypezz.split("/");
            String myfunctions = "";

            for (int cursesor = 0; cursesor <= results.length - 1; cursesor++) {

                if (results[cursesor].equals("f1")) {
                    myfunctions += "AND (" + "`IDNAME` Like '1'";
                }
                if (results[cursesor].equals("f2")) {
                    if(myfunctions.equals("")){
                        myfunctions += " AND (" + "`IDNAME` Like '2'";
                    }else{
                        myfunctions += " OR " + "`IDNAME` Like '2'";
                    }

                }
                if (results[cursesor].equals("f3")) {
                    if(myfunctions.equals("")){
                        myfunctions += " AND (" + "`IDNAME` Like '3'";
                    }else{
                        myfunctions += " OR " + "`IDNAME` Like '3'";
                    }

                }
                if (results[cursesor].equals("f4")) {
                    if(myfunctions.equals("")){
                        myfunctions += " AND (" + "`IDNAME` Like '4'";
                    }else{
                        myfunctions += " OR " + "`IDNAME` Like '4'";
                    }

                }
            }



            statuszz = myfunctions + ") ";
        }

        String tbl = "Select * FROM competence Where VIEWTYPE Like '" + viewtypez + "' and NEWSYSTEM Like 'YES' "+statuszz+" ORDER BY COMPETENCE ASC";
        Cursor crow = db.rawQuery(tbl, null);

        return crow;
    }

    /**
     * Returns every preboard row, used by callers that need the overall count.
     */
    public Cursor countall() {

        String tbl = "Select * FROM preboard";
        Cursor crow = db.rawQuery(tbl, null);

        return crow;
    }

    /**
     * All exam answers of a viewtype ordered by SESSIONCOUNT, so the rows of one session come
     * together in the cursor.
     */
    public Cursor mysessionlist(String viewtypez) {

        String tbl = "Select * FROM preboardresult Where VIEWTYPE Like '" + viewtypez + "' ORDER BY SESSIONCOUNT ASC";
        Cursor crow = db.rawQuery(tbl, null);

        return crow;
    }

    public Cursor myviewinglist(String viewtypez, String namezz) {
        Log.d("MYVIEWINGLIST", "COMPETENCE: "+namezz);
        // namezz is inserted without quotes, so the caller must pass a quoted text literal or a
        // number.
        String tbl = "Select * FROM preboard Where VIEWTYPE Like '" + viewtypez + "' AND COMPETENCE Like " + namezz + " ORDER BY QUESTION ASC";
        Cursor crow = db.rawQuery(tbl, null);

        return crow;
    }

    /**
     * Practice answers of one session, the parameter being matched against RETAKE, in ID order.
     */
    public Cursor myresultlist(String viewtypez) {

        String tbl = "Select * FROM results Where RETAKE Like '" + viewtypez + "' ORDER BY ID ASC";
        Cursor crow = db.rawQuery(tbl, null);

        return crow;
    }

    /**
     * Exam answers of one session across all viewtypes, ordered by competence name.
     */
    public Cursor mypreboardlist(String viewtypez) {

        String tbl = "Select * FROM preboardresult Where SESSIONCOUNT Like '" + viewtypez + "' ORDER BY COMPETENCE ASC";
        Cursor crow = db.rawQuery(tbl, null);

        return crow;
    }

    /**
     * Resets practice progress for the whole current viewtype: deletes its results rows, then
     * clears STATUS on every question that was PASSED or FAILED. The progress dialog is shown
     * before the work and dismissed after it, and the method always returns "".
     */
    public String loadresetall(Context mContext) {
        final ProgressDialog pDialog = new ProgressDialog(mContext);

        String print = "Select * FROM preboard Where VIEWTYPE Like '"+loadmyviewtype()+"' and (STATUS Like 'PASSED' or STATUS Like 'FAILED') ORDER BY ID ASC";
        pDialog.setMessage("Please wait...");
        pDialog.show();
        Cursor cs = db.rawQuery(print, null);
        Integer mycount = cs.getCount();
        // The results rows are deleted while the preboard cursor is open; the two are different
        // tables, so the list of questions to clear is unaffected.
        loadresultsresetall();


        Integer myColumnID2 = cs.getColumnIndex("ID");
        Integer myColumnID4 = cs.getColumnIndex("COMPETENCE");

        if (!mycount.equals(0)) {
            cs.moveToFirst();

            while (!cs.isAfterLast()) {
                // Each question is cleared through its own UPDATE by ID, so the number of
                // statements grows with the number of answered questions.
                updatequestionsession(cs.getString(myColumnID2),"");

                cs.moveToNext();

            }

        }
        pDialog.dismiss();

        cs.close();
        return "";
    }

    /**
     * Takes up to limitset questions out of the trial set, lowest IDs first. The first argument is
     * matched against COMPETENCE and the second against VIEWTYPE, and limitset must be a whole
     * number because it is pasted after LIMIT.
     */
    public void loadremovequestions(String viewtypes, String competence, String limitset) {

        String print = "Select * FROM preboard Where VIEWTYPE Like '"+competence+"' and COMPETENCE Like '"+viewtypes+"' and trial Like 'yes' ORDER BY ID ASC LIMIT "+limitset;
        Cursor cs = db.rawQuery(print, null);
        Integer mycount = cs.getCount();

        Integer myColumnID2 = cs.getColumnIndex("ID");

        if (!mycount.equals(0)) {
            cs.moveToFirst();

            while (!cs.isAfterLast()) {
                updatequestionrank(cs.getString(myColumnID2),"");

                cs.moveToNext();

            }

        }

        cs.close();
    }

    /**
     * Puts the first randomsize non-trial questions of a competence, by ID, into the trial set.
     * Only rows whose trial is exactly '' match: a NULL trial fails LIKE, so rows that
     * updatetrialall has never cleared are skipped.
     */
    public void loadrefreshquestionsstarting(String competence, String viewtypes) {
        String print = "Select * FROM preboard Where VIEWTYPE Like '"+viewtypes+"' and COMPETENCE Like '"+competence+"' and trial Like '' ORDER BY ID ASC LIMIT "+loadmyrandomsize();
        Cursor cs = db.rawQuery(print, null);
        Integer mycount = cs.getCount();

        Integer myColumnID2 = cs.getColumnIndex("ID");

        if (!mycount.equals(0)) {
            cs.moveToFirst();

            while (!cs.isAfterLast()) {
                updatequestionrank(cs.getString(myColumnID2),"yes");

                cs.moveToNext();

            }

        }

        cs.close();
    }

    /**
     * Like loadrefreshquestionsstarting, but picks limitset non-trial questions at random through
     * ORDER BY RANDOM(), so repeated calls grow the trial set with different questions until none
     * with trial '' remain.
     */
    public void loadrefreshquestions(String competence, String viewtypes, String limitset) {

        String print = "Select * FROM preboard Where VIEWTYPE Like '"+viewtypes+"' and COMPETENCE Like '"+competence+"' and trial Like '' ORDER BY RANDOM() LIMIT "+limitset;
        Cursor cs = db.rawQuery(print, null);
        Integer mycount = cs.getCount();

        Integer myColumnID2 = cs.getColumnIndex("ID");

        if (!mycount.equals(0)) {
            cs.moveToFirst();

            while (!cs.isAfterLast()) {
                updatequestionrank(cs.getString(myColumnID2),"yes");

                cs.moveToNext();

            }

        }

        cs.close();
    }

    /**
     * Per-competence version of loadresetall for competence qnssee in the current viewtype:
     * deletes its results rows and clears STATUS on its answered questions, without a progress
     * dialog.
     */
    public String loadreset(String qnssee, Context mContext) {

        String print = "Select * FROM preboard Where COMPETENCE Like '"+qnssee+"' and VIEWTYPE Like '"+loadmyviewtype()+"' and (STATUS Like 'PASSED' or STATUS Like 'FAILED') ORDER BY ID ASC";
        Cursor cs = db.rawQuery(print, null);
        Integer mycount = cs.getCount();
        loadresultsreset(qnssee);


        Integer myColumnID2 = cs.getColumnIndex("ID");
        Integer myColumnID4 = cs.getColumnIndex("COMPETENCE");

        if (!mycount.equals(0)) {
            cs.moveToFirst();

            while (!cs.isAfterLast()) {
                updatequestionsession(cs.getString(myColumnID2),"");

                cs.moveToNext();

            }

        }

        cs.close();
        return "";
    }

    /**
     * Builds the pass or fail message for one practice session, viewtypez being matched against
     * RETAKE. Rows with a null STATUS are left out of both counts, and passing needs at least half
     * using integer division: 7 counted rows need 7 / 2 = 3 PASSED.
     */
    public String myresulttitle(String viewtypez, Integer namezz) {
        String print = "";
        String qnsno = "Select * FROM results Where RETAKE Like '" + viewtypez + "' ORDER BY ID ASC";
        Cursor cs = db.rawQuery(qnsno, null);
        Integer mycount = cs.getCount();
        Integer myColumnID = cs.getColumnIndex("STATUS");

        if (!mycount.equals(0)) {
            cs.moveToFirst();
            int getLastResult = 0;
            int getTrueResult = 0;

            while (!cs.isAfterLast()) {

                if (cs.getString(myColumnID) != null) {
                    getLastResult++;
                    if (cs.getString(myColumnID).equals("PASSED")) {
                        getTrueResult++;
                    }
                }

                cs.moveToNext();

            }

                // With no counted rows both numbers are 0 and 0 >= 0 holds, so a session whose
                // rows all have a null STATUS reports "You've Passed!".
                if (getTrueResult >= (getLastResult / 2)) {
                    print = "You've Passed!" + "\n" + "PASSED:" + getTrueResult+" OUT OF "+Integer.toString(getLastResult);
                } else {
                    print = "You've Failed!" + "\n" + "PASSED:" + getTrueResult+" OUT OF "+Integer.toString(getLastResult);
                }


        } else {
            print = "";
        }
        cs.close();
        return print;
    }

    /**
     * Pass or fail message for an exam session across all viewtypes. Here half is taken from all
     * rows, including those with a null STATUS, by integer division: 9 rows need 9 / 2 = 4 PASSED.
     */
    public String preboardresulttittle(String session) {
        String print = "";
        String qnsno = "Select * FROM preboardresult Where SESSIONCOUNT Like '" + session + "' ORDER BY COMPETENCE ASC";
        Cursor cs = db.rawQuery(qnsno, null);
        Integer mycount = cs.getCount();

        Integer mycount2 = mycount/2;
        Integer myColumnID = cs.getColumnIndex("STATUS");

        if (!mycount.equals(0)) {
            cs.moveToFirst();
            int getTrueResult = 0;

            while (!cs.isAfterLast()) {

                if (cs.getString(myColumnID) != null) {
                    if (cs.getString(myColumnID).equals("PASSED")) {
                        getTrueResult++;
                    }
                }

                cs.moveToNext();

            }

            if (getTrueResult >= (mycount2)) {
                print = "You've Passed!" + "\n" + "PASSED:" + getTrueResult+" OUT OF "+Integer.toString(mycount);
            } else {
                print = "You've Failed!" + "\n" + "PASSED:" + getTrueResult+" OUT OF "+Integer.toString(mycount);
            }


        } else {
            print = "";
        }
        cs.close();
        return print;
    }

    /**
     * Finds preboard rows with this question text, doubling single quotes so the text fits inside
     * the SQL literal. LIKE still treats % and _ as wildcards and ignores ASCII case, so
     * near-identical texts can match too.
     */
    public Cursor checkingaddquestions(String Question) {
        String newquest = Question.replace("'", "''");

        String print = "Select * FROM preboard Where QUESTION Like '"+newquest+"' ORDER BY ID DESC";
        Cursor cs = db.rawQuery(print, null);
        return cs;
    }

    /**
     * Cursor over the preboard row or rows whose ID matches under LIKE; the caller checks the
     * count and closes it.
     */
    public Cursor checkingaddID(String question) {
        String newquest = "'"+question+"'";

        String print = "Select * FROM preboard Where ID Like "+newquest+" ORDER BY ID DESC";
        Cursor cs = db.rawQuery(print, null);
        return cs;
    }

    /**
     * Returns every user_data row, for callers that check whether user details already exist.
     */
    public Cursor checkingnewnames() {
        String print = "Select * FROM user_data";
        Cursor cs = db.rawQuery(print, null);
        return cs;
    }

    /**
     * Returns viewtype from user_data, or "" when the table is empty. The loop reads every row and
     * keeps the value of the last one the cursor returns; the other user_data getters below follow
     * the same pattern.
     */
    public String loadmyviewtype() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("viewtype");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Reads textsize, written by updatetextsize, as stored text.
     */
    public String loadmytextsize() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("textsize");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Reads arrangement, which getAllQuestionnew compares with "ascending" and "status".
     */
    public String loadmyarrangement() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("arrangement");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Reads firstaddload, written by updatefirstaddload.
     */
    public String loadmyfirstadd() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";

        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("firstaddload");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Reads firsttime, written by updatenewuser.
     */
    public String loadmynewuser() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";

        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("firsttime");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }


    /**
     * Reads preboardsession, written by updatepreboardremaining.
     */
    public String loadmypreboardsessionremaining() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("preboardsession");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }


    /**
     * Reads limittry, written by updatelimittry, as text.
     */
    public String loadmylimittry() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("limittry");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Returns functionaccess, the slash-separated token list that loadcollectionofcompetence and
     * mycompetencelistver2 split.
     */
    public String loadmyfunctionaccess() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("functionaccess");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        // A null or empty value becomes "all", which the function filters treat as no restriction.
        if(viewtypes == null || viewtypes.equals("")){
            viewtypes = "all";
        }
        crow.close();
        return viewtypes;
    }

    /**
     * Reads lastviewtype, written by updatelastviewtype.
     */
    public String loadlastviewtype() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("lastviewtype");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }


    /**
     * Reads lastfunction, the number stored as text by updatelastfunction.
     */
    public String loadlastfunction() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("lastfunction");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }


    /**
     * Reads abandonexam, written by updatepreboardabandonexam.
     */
    public String loadmypreboardabandonexam() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("abandonexam");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }
    /**
     * Reads onlinedate exactly as updateuseronlinedate stored it.
     */
    public String loadmyonlinedate() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("onlinedate");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }
    /**
     * Returns the ACCESS of a competence in the current viewtype, or "" when it is not found. The
     * loaders take their trial-only path only for "no", so "" behaves like open access there,
     * while loadQuestiontoImageBAGO shows the free icon for anything but "yes".
     */
    public String loadmycompetenceaccess(String competencenow) {
        String competencenames = "";
        String viewtypes = loadmyviewtype();
        String sql = "Select * FROM competence Where viewtype Like '" + viewtypes + "' and COMPETENCE Like '" + competencenow + "'";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("ACCESS");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) {
                competencenames = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return competencenames;
    }
    /**
     * Returns LEFTOFF for a competence in the current viewtype, as written by
     * updatelastquestionreview.
     */
    public String loadmycurrentno(String competencename) {
        String sql = "Select * FROM competence Where competence Like '" + competencename + "' and viewtype Like '" + loadmyviewtype() + "'";
        Log.d("MYLOADMYCURRENTNO", sql);
        String competencenames = null;


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("LEFTOFF");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) {
                competencenames = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }
        // TextUtils.isEmpty covers both a missing row, which leaves null, and an empty value, so
        // either case reports "0".
        if(TextUtils.isEmpty(competencenames)){
            competencenames = "0";
        }

        crow.close();
        return competencenames;
    }

    /**
     * Reads competencenow, the current competence that updatecompetence sets and the results
     * lookups filter on.
     */
    public String loadmycompetence() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("competencenow");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Counts the questions of one viewtype and competence, logging the count with its SQL.
     */
    public Integer loadtotalquestion(String viewtypez,String namezz) {
        Integer strings = 0;
        String currentview = viewtypez;
        String currentcompetence = namezz;
        String totalquestion = "Select * from preboard Where VIEWTYPE Like '" + currentview + "' and COMPETENCE Like '" + currentcompetence + "'";
        Cursor checking = db.rawQuery(totalquestion, null);
        Integer totalcount = checking.getCount();
        strings = totalcount;
        Log.d("LOADTOTALQUESTION", totalcount+" sql:"+totalquestion);
        checking.close();
        return strings;
    }
    /**
     * Counts trial questions across all competences of a viewtype.
     */
    public Integer loadtotatrialquestion(String namezz) {
        Integer strings = 0;
        String currentview = namezz;
        String totalquestion = "Select * from preboard Where VIEWTYPE Like '" + currentview + "' and trial Like 'yes'";
        Cursor checking = db.rawQuery(totalquestion, null);
        Integer totalcount = checking.getCount();
        strings = Integer.valueOf(totalcount);
        Log.d("LOADTOTALQUESTION", totalcount+" sql:"+totalquestion);
        checking.close();
        return strings;
    }

    /**
     * Unlike the other getters the default is "0", returned when user_data is empty;
     * getAllQuestionforview reads it as 0 percent, giving LIMIT 0. A null column is still returned
     * as null.
     */
    public String loadmycontrolstatus() {
        String sql = "Select * FROM user_data";
        String viewtypes = "0";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("controlstatus");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Reads username, which addnewuserdata and updateuserdata write.
     */
    public String loadmycompletename() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("username");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Reads contactnumber; this getter turns a null value into "" for each row it reads.
     */
    public String loadmycontactnumber() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";

        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("contactnumber");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                if (crow.getString(myColumnID) != null) {
                    viewtypes = crow.getString(myColumnID);
                } else {
                    viewtypes = "";
                }

                crow.moveToNext();
            }
        }
        crow.close();
        return viewtypes;
    }

    /**
     * Reads email, written by updateuserdata.
     */
    public String loadmyemailaddress() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("email");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Reads promodetails, written together with payment and competenceno by updatepromodetails.
     */
    public String loadmypromodetails() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("promodetails");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Reads expireremaining, written by updateexpireremaining.
     */
    public String loadmyexpireremaining() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("expireremaining");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Reads competenceno, written by updatepromodetails.
     */
    public String loadmycompetenceno() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("competenceno");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Reads the payment column, the same one loadmypayment returns.
     */
    public String loadmycosting() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("payment");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }
    /**
     * Reads accessuser, the same column as getaccesscompetence, but from the last row and with ""
     * for an empty table.
     */
    public String loadmyaccesstype() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("accessuser");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Reads usertype, which addnewuserdata sets when the row is created.
     */
    public String loadusertype() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("usertype");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }
    /**
     * Returns randomsize; callers paste it after LIMIT, so an empty or non-numeric value makes
     * those queries fail.
     */
    public String loadmyrandomsize() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("randomsize");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Reads network, written by updatenetwork.
     */
    public String loadmynetworkaccess() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("network");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }
    /**
     * Reads payment, written by updatepayment and updatepromodetails.
     */
    public String loadmypayment() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("payment");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }
    /**
     * Reads promoexpiry, written by updatepromoexpiry.
     */
    public String loadmypromoexpiry() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("promoexpiry");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }
    /**
     * Reads showexpired, written by updateshowexpired.
     */
    public String loadmyshowexpired() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("showexpired");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }
    /**
     * Reads scrollvalue, written by updatescrollvalue, as text.
     */
    public String loadmyscrollvalue() {
        String sql = "Select * FROM user_data";
        String viewtypes = "";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("scrollvalue");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                viewtypes = crow.getString(myColumnID);

                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Parses expirymonths as an Integer, with "Never" giving 0. A null value throws at the equals
     * call and any other non-numeric text throws in Integer.parseInt.
     */
    public Integer loadexpirymonths() {
        Integer viewtypes = 0;
        String sql = "Select * FROM user_data";


        Cursor crow = db.rawQuery(sql, null);
        Integer mycount = crow.getCount();
        Integer myColumnID = crow.getColumnIndex("expirymonths");

        if (!mycount.equals(0)) {
            crow.moveToFirst(); //Start at the top

            while (!crow.isAfterLast()) { //only while not at the end
                if (crow.getString(myColumnID).equals("Never")) {
                    viewtypes = 0;
                } else {
                    viewtypes = Integer.parseInt(crow.getString(myColumnID));

                }
                crow.moveToNext();
            }
        }

        crow.close();
        return viewtypes;
    }

    /**
     * Inserts a user_data row with access 'new'. The getters and setters above treat user_data as
     * a single row: every setter updates all rows and each getter keeps the last one, so a second
     * call here leaves several rows that change together.
     */
    public void addnewuserdata(String names, String email, String viewtypes, String hourss, String days, String gender, String control, String functionaccess) {
        String shit = "";

        shit = "INSERT INTO `user_data` (`username`,`examdate`,`viewtype`,`usertype`,`expirymonths`,`accessuser`,`controlstatus`,`functionaccess`,`access`) VALUES " + "('" + names + "','" + email + "','" + viewtypes + "','" + hourss + "','" + days + "','" + gender + "','" + control + "','"+functionaccess+"','new')";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();


        }
    }

    /**
     * Saves a practice answer in results, doubling single quotes in the question and answer so
     * they fit inside SQL literals. It always inserts, so calling it twice for the same question
     * and session adds two rows.
     */
    public void addnewquestiondata(String MYQUESTION, String MYVIEWTYPE, String MYCOMPE, String retake, String answer, String passorfail) {


        Date c = new Date();
        String myquestion = MYQUESTION.replace("'", "''");
        String myanswer = answer.replace("'", "''");
        // The insert date is stored as text in the default locale's short date and medium time
        // form, so its format changes with the device locale.
        String getfulldate = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(c);
        Log.d("QUESTIONADD", "DATESTRING: "+getfulldate);
        String shit = "";

        shit = "INSERT INTO `results` (`QUESTION`,`VIEWTYPE`,`COMPETENCE`,`RETAKE`,`ANSWER`,`STATUS`,`DATEINSERT`) VALUES " + "('" + myquestion + "','" + MYVIEWTYPE + "','" + MYCOMPE + "','" + retake + "','" + myanswer + "','" + passorfail + "','" + getfulldate + "')";
        try {
            db.execSQL(shit);


        } catch (SQLException e) {
            Toast.makeText(context, "There is an Error in the Question", Toast.LENGTH_LONG).show();


        }
    }

    /**
     * Returns the C1 text, which the loaders treat as the answer, for the question with this ID. A
     * missing row or a null C1 makes getString or replace throw.
     */
    public String loadquestiongetanswer(String currentquestion){
        String finalstring = "";

        String qnsno2 = "Select * FROM preboard Where ID Like '"+currentquestion+"'";
        Cursor cs = db.rawQuery(qnsno2, null);
        Integer myColumnID2 = cs.getColumnIndex("C1");
        cs.moveToFirst();

            finalstring = cs.getString(myColumnID2);



        // U+FFFD replacement characters in the stored text are turned into degree signs before the
        // answer is returned.
        finalstring = finalstring.replace("\ufffd", "\u00b0");
        cs.close();
        return finalstring;
    }


    /**
     * Counts the PASSED practice answers of one session, matched against RETAKE.
     */
    public Integer loadgettotalpassed(String retake){

        String print = "Select * FROM results Where RETAKE Like '"+retake+"' and STATUS Like 'PASSED'";
        Cursor cs = db.rawQuery(print, null);
        Integer total = cs.getCount();

        cs.close();
        return total;
    }

    /**
     * Counts every practice answer of one session, so this and loadgettotalpassed give the two
     * parts of a score.
     */
    public Integer loadgettotalitems(String retake){

        String print = "Select * FROM results Where RETAKE Like '"+retake+"'";
        Cursor cs = db.rawQuery(print, null);
        Integer total = cs.getCount();

        cs.close();
        return total;
    }

    /**
     * Uses bound arguments, so quotes in the values need no escaping. It updates every user_data
     * row, and unlike most writers here it lets an SQLException reach the caller.
     */
    public void updateuserdata(String name, String contact, String email) {

        String list = "UPDATE user_data set username=?, contactnumber=?, email=?";
        db.execSQL(list, new Object[]{name, contact, email});
    }

    /**
     * Saves or replaces a practice answer keyed by question, viewtype, competence and retake. With
     * no matching row it inserts one with LOCKED 'no'; otherwise it updates only ANSWER and leaves
     * STATUS, LOCKED and the date as they were.
     */
    public void addnewquestiondata2(String myquestion, String myviewtypes, String competence, String retake, String myanswer, String STATUS) {


        Date c = new Date();
        String getfulldate = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(c);
        String shit = "INSERT INTO `results` (`QUESTION`,`VIEWTYPE`,`COMPETENCE`,`RETAKE`,`ANSWER`,`STATUS`,`LOCKED`,`DATEINSERT`) VALUES (?,?,?,?,?,?,'no',?)";
        String shit3 = "UPDATE results set ANSWER=? WHERE QUESTION Like ? and VIEWTYPE Like ? and COMPETENCE Like ? and RETAKE Like ?";
        String shitz = "Select * FROM `results` WHERE QUESTION Like ? and VIEWTYPE Like ? and COMPETENCE Like ? and RETAKE Like ?";
        // The key values are bound, but LIKE still treats % and _ inside them as wildcards and
        // ignores ASCII case, so similar questions can match the same row.
        Cursor crow = db.rawQuery(shitz, new String[]{myquestion, myviewtypes, competence, retake});
        Integer mycount = crow.getCount();
        if (mycount.equals(0)) {
            try {
                Log.d("QUESTIONADD", "INSERT: "+getfulldate+" MYCOUNT: "+shitz);
                db.execSQL(shit, new Object[]{myquestion, myviewtypes, competence, retake, myanswer, STATUS, getfulldate});


            } catch (SQLException e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();


            }
        }else{

            Log.d("QUESTIONADD", "UPDATE: "+getfulldate+" MYCOUNT: "+shitz);
            // This update path runs outside the try block, so an SQLException here reaches the
            // caller instead of a Toast.
            db.execSQL(shit3, new Object[]{myanswer, myquestion, myviewtypes, competence, retake});
        }
        crow.close();
    }
    /**
     * Marks a saved answer as locked. The WHERE clause uses the stored viewtype, competence and
     * session; the myviewtypes, competence and currentsession arguments appear only in the log
     * line.
     */
    public void updatemyquestionlocked(String myquestion, String myviewtypes, String competence, String currentsession) {

        String shitupdate2 = "UPDATE results set locked='yes' WHERE QUESTION Like '" + myquestion + "' and VIEWTYPE Like '" + loadmyviewtype() + "' and COMPETENCE Like '" + loadmycompetence() + "' and RETAKE Like '" + getsession2() + "'";
        try {
            Log.d("updatemyquestionlocked", "INSERT: "+shitupdate2+" session: "+currentsession+" competence: "+competence);
            db.execSQL(shitupdate2);


        } catch (SQLException e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();


        }

    }

    /**
     * Saves one exam answer in preboardresult under the given SESSIONCOUNT, doubling single quotes
     * in question and answer. The exam checks read these rows with SESSIONCOUNT equal to
     * getexam(), so an answer counts only when the caller passes that number.
     */
    public void addpreboardquestiondata(String MYQUESTION, String MYVIEWTYPE, String MYCOMPE, String SESSIONCOUNT, String answer, String passorfail) {

        Date c = new Date();
        String getfulldate = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(c);
        Log.d("QUESTIONADD", "DATESTRING: "+getfulldate);
        Log.d("QUESTIONADD", "SESSION: "+SESSIONCOUNT);
        String shit = "";

        shit = "INSERT INTO `preboardresult` (`QUESTION`,`VIEWTYPE`,`COMPETENCE`,`SESSIONCOUNT`,`ANSWER`,`STATUS`,`DATEINSERT`) VALUES " + "('" + MYQUESTION.replace("'", "''") + "','" + MYVIEWTYPE + "','" + MYCOMPE + "','" + SESSIONCOUNT + "','" + answer.replace("'", "''") + "','" + passorfail + "','" + getfulldate + "')";
        Log.d("QUESTIONADD", "SQL: "+shit);
        try {
            db.execSQL(shit);


        } catch (SQLException e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();


        }
    }

    /**
     * Inserts a question with its four options and STATUS 'New Update', doubling single quotes in
     * the question and option texts. The loaders read C1 as the answer, so the correct option has
     * to be passed as C1.
     */
    public void addnewquestion(String ID, String QUESTION, String C1, String C2, String C3, String C4, String VIEWTYPE, String COMPETENCE) {

        String shit = "";

        shit = "INSERT INTO `preboard` (`QUESTION`,`ID`,`C1`,`C2`,`C3`,`C4`,`VIEWTYPE`,`COMPETENCE`,`STATUS`) VALUES " + "('" + QUESTION.replace("'", "''") + "','" + ID + "','" + C1.replace("'", "''") + "','" + C2.replace("'", "''") + "','" + C3.replace("'", "''") + "','" + C4.replace("'", "''") + "','" + VIEWTYPE + "','" + COMPETENCE + "','New Update')";
        try {
            db.execSQL(shit);

        } catch (SQLException e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();


        }
    }

    /**
     * Replaces the text and options of an existing question by ID and resets its STATUS to 'New
     * Update'; an ID with no row changes nothing.
     */
    public void addnewupdate(String ID, String QUESTION, String C1, String C2, String C3, String C4, String VIEWTYPE, String COMPETENCE) {

        String myquest = "'"+QUESTION.replace("'", "''")+"'";
        String myc1 = "'"+C1.replace("'", "''")+"'";
        String myc2 = "'"+C2.replace("'", "''")+"'";
        String myc3 = "'"+C3.replace("'", "''")+"'";
        String myc4 = "'"+C4.replace("'", "''")+"'";


        // Each text value already carries its surrounding quotes from the lines above, so they are
        // concatenated here without extra quoting.
        String shit = "UPDATE `preboard` SET `QUESTION`="+myquest+",`C1`="+myc1+", `C2`="+myc2+",`C3`="+myc3+",`C4`="+myc4+",`STATUS`='New Update' Where ID Like '"+ID+"'";
        try {

            db.execSQL(shit);
            Log.d("SUCCESS UPDATE", "ERROR INSERT ID "+ID+ " FROM UPDATE");

        } catch (SQLException e) {
            Log.d("ERRORUPDATE", "ERROR INSERT ID "+ID+ " FROM UPDATE");



        }
    }

    //Retrieve
    public Cursor retrieve(String qns, String compeview) {
        // Searches the questions of one viewtype by the words of qns, passed as bound LIKE
        // arguments wrapped in %. Example: "the fire pump" gives QUESTION Like ? and QUESTION Like
        // ? with %fire% and %pump%, while "the" is too short to be used. An empty or null qns
        // instead returns ID, QUESTION and C1 of all questions.
        String newquestion = qns;
        String stringformat = "";
        try {

            String[] categories = {"ID", "QUESTION", "C1"};
            List<String> words = new ArrayList<String>();
            if (newquestion != null && newquestion.length() > 0) {
                List<String> array = new ArrayList<String>();
                // StringTokenizer splits on whitespace only, so punctuation stays attached to a
                // word: "pump," is searched for together with its comma.
                StringTokenizer st = new StringTokenizer(newquestion);
                while (st.hasMoreElements()) {
                    array.add(st.nextElement().toString());

                }

                // Every word longer than three letters must appear in the question
                for (int i = 0; i < array.size(); i++) {
                    if (array.get(i).length() > 3) {

                        stringformat += "QUESTION Like ? and ";
                        words.add("%" + array.get(i) + "%");
                    }

                }
                // If no word is longer than three letters, the WHERE holds only the VIEWTYPE test
                // and every question of that viewtype matches.
                String qnsno2 = "Select * FROM preboard WHERE " + stringformat + "VIEWTYPE Like ? ORDER BY QUESTION ASC";
                words.add(compeview);

                // The viewtype is added last to the argument list, matching the position of its
                // placeholder at the end of the WHERE.
                Cursor cs = db.rawQuery(qnsno2, words.toArray(new String[0]));

                Integer myColumn1 = cs.getColumnIndex("QUESTION");
                Integer myColumn2 = cs.getColumnIndex("C1");

                cs.moveToFirst();

                while (cs.isAfterLast() == false) {

                    cs.moveToNext();
                }

                return cs;
            } else {

                // SQLite table names ignore case, so PREBOARD names the preboard table here.
                Cursor cursor = db.query("PREBOARD", categories, null, null, null, null, null, null);
                return cursor;
            }


        } catch (SQLException ex) {
            Toast.makeText(context, "No Data Found", Toast.LENGTH_LONG).show();

        }

        // Reached only after a caught SQLException, so callers must handle a null cursor.
        return null;
    }

}
