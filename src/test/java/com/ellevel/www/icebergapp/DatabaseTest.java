/*
 * Each test runs the app's first start through FirstStartTest.startApp, then opens a dbadapter on
 * the application context through StudyTest.db. It then checks one rule of the adapter's queries
 * or writes against the tables as the first start leaves them. The shipped helper and COURSE are
 * package-level statics, so other test classes can reach the database the same way.
 */
package com.ellevel.www.icebergapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The rules of dbadapter and DatabaseHelpe that the study jobs rest on, over the shipped database.
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * The VIEWTYPE value used by the raw queries below; they compare with =, so it must equal the
     * stored text exactly.
     */
    static final String COURSE = "Deck Operational Level";

    /**
     * Runs the whole first start before opening the adapter, so the queries see the database as
     * the app leaves it and not an empty schema.
     */
    static dbadapter shipped() throws Exception {
        FirstStartTest.startApp();
        return StudyTest.db(RuntimeEnvironment.getApplication());
    }

    @Test
    public void upgradeRecreatesTheTablesThatItDrops() throws Exception {
        dbadapter db = shipped();
        // Calls the upgrade hook directly, from version 1 to 2. backupsel must still hold its 'E1'
        // row, and preboard must exist again but with no rows. A query on a dropped table that was
        // never recreated would throw instead of counting.
        db.helper.onUpgrade(db.db, 1, 2);
        Cursor kept = db.db.rawQuery("Select backupsel FROM backupsel", null);
        kept.moveToFirst();
        assertEquals("E1", kept.getString(0));
        assertEquals(0, db.db.rawQuery("Select * FROM preboard", null).getCount());
    }

    @Test
    public void questionListsTakeTheTrialLimitAndAnEmptyCompetence() throws Exception {
        dbadapter db = shipped();
        // getAllQuestionnew for competence 1 must return exactly as many questions as preboard
        // holds for that competence with trial = 'yes'.
        db.updatequestiontotalshow("ALL");
        int trial = db.db.rawQuery("Select * FROM preboard Where VIEWTYPE = ? and COMPETENCE = '1' and trial = 'yes'", new String[]{COURSE}).getCount();
        assertEquals(trial, db.getAllQuestionnew("1", COURSE).size());

        // Competence "9" must give an empty list, not an error.
        db.updatecontrolstatus("100");
        assertTrue(db.getAllQuestion("9", COURSE).isEmpty());
    }

    @Test
    public void statusesCountEachCompetenceAndNameIt() throws Exception {
        dbadapter db = shipped();
        // Marks every competence 1 question PASSED in SQL, so the status text depends only on
        // stored STATUS values.
        db.db.execSQL("update preboard set STATUS = 'PASSED' Where VIEWTYPE = ? and COMPETENCE = '1'", new Object[]{COURSE});
        assertEquals("PASSED!", db.loadQuestiontoStatusReturn("1", COURSE));

        // Stores four FAILED answers, two per competence, under the current exam session.
        // loadexamverify must then be true, and competence 1 must map to the failed drawable.
        String session = db.getexam().toString();
        for (String competence : new String[]{"1", "2", "1", "2"}) {
            db.addpreboardquestiondata("101", COURSE, competence, session, "wrong", "FAILED");
        }
        assertTrue(db.loadexamverify());
        assertEquals(Integer.valueOf(R.drawable.failed), db.loadpreboardtoImageReturntotal("1", session));
    }

    @Test
    public void userDetailsKeepAnApostrophe() throws Exception {
        dbadapter db = shipped();
        // The apostrophe would end a quoted SQL literal, so the round trip shows the name comes
        // back unchanged.
        db.updateuserdata("Ana O'Neil", "09170000000", "ana@mail.example");
        assertEquals("Ana O'Neil", db.loadmycompletename());
    }
}
