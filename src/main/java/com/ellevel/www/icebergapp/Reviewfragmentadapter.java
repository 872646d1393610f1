/*
 * Pages a review of the current competence's questions, reading every row into parallel string
 * arrays once in the constructor and handing one row per page to a new Reviewfragment. Users whose
 * competence access is "no" get the review query, in which rows past a stored limit keep only part
 * of the question text and have every choice replaced by a purchase notice. Others get the full
 * question list unchanged. Rows are stored from index 1, so getItem shifts the pager position by
 * one and getCount reports one less than the array size.
 */
package com.ellevel.www.icebergapp;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Reviewfragmentadapter extends FragmentStatePagerAdapter {
	/**
	 * Parallel arrays indexed by row number starting at 1; slot 0 stays null.
	 */
	String[] strID;
	String[] strQuestion;
	String[] strC1;
	String[] strC2;
	String[] strC3;
	String[] strC4;
	String[] strC1answer;
	String[] strC2answer;
	String[] strC3answer;
	String[] strC4answer;
	/**
	 * Row count plus one, so the arrays can be indexed from 1; for example 5 rows give 6.
	 */
	public Integer maxcount;
	public Context context;

	public Reviewfragmentadapter(FragmentManager fragmentManager, Context context) {
		super(fragmentManager);

		dbadapter dbadapter = new dbadapter(context);
		dbadapter.openDB();
		String mycompetence = dbadapter.loadmycompetence();
		String myquizaccess = dbadapter.loadmycompetenceaccess(mycompetence);
		// "no" means the limited version: only the first countquestionlimit rows are shown in
		// full.
		if (myquizaccess.equals("no")) {
			Cursor cursorquiz = dbadapter.quizlistloadreview(dbadapter.loadmyviewtype(), dbadapter.loadmycompetence());
			//Pulling total number of questions.
			int intCol = cursorquiz.getColumnIndex("QUESTION");
			int iCount = cursorquiz.getCount();
			maxcount = iCount + 1;

			List<Question> pages = new ArrayList<Question>();
			List<String> select = new ArrayList<String>();
			select.add("C1");
			select.add("C2");
			select.add("C3");
			select.add("C4");
			// The stored random size doubles as the number of rows shown unmasked; non-numeric
			// text would make parseInt throw.
			int countquestionlimit = Integer.parseInt(dbadapter.loadmyrandomsize());


			//Array of all content in the database
			strID = new String[maxcount];
			strQuestion = new String[maxcount];
			strC1 = new String[maxcount];
			strC1answer = new String[maxcount];
			strC2 = new String[maxcount];
			strC2answer = new String[maxcount];
			strC3 = new String[maxcount];
			strC3answer = new String[maxcount];
			strC4 = new String[maxcount];
			strC4answer = new String[maxcount];

			// With no rows the arrays keep only their empty slot and getCount returns 0.
			if(iCount!=0) {
				cursorquiz.moveToFirst();
				int j=0;
				while ( !cursorquiz.isAfterLast() ){

					// Incremented before use, so the first row lands at index 1.
					j++;

					// With a limit of 10, rows 11 onward are masked.
					if(j>countquestionlimit) {
						Question q = new Question();

						String myrestriction = "***** purchase full version to show";

						strID[j] = cursorquiz.getString(cursorquiz.getColumnIndex("ID"));
						String myfullquestion = cursorquiz.getString(cursorquiz.getColumnIndex("QUESTION"));
						// Keeps a third of the question plus four characters: a 30-character
						// question keeps 14 before the notice; below 6 characters only the notice
						// remains.
						int myquestionlength = myfullquestion.length()/3;
						if (myquestionlength > 1) {
							Log.d("MYQUESTIONLOG", cursorquiz.getString(cursorquiz.getColumnIndex("ID")) + " " + cursorquiz.getString(cursorquiz.getColumnIndex("QUESTION")));
							String myleftquestion = myfullquestion.substring(0, myquestionlength+4);
							strQuestion[j] = myleftquestion + myrestriction;
						} else {
							strQuestion[j] = myrestriction;
						}

						String myfullc1 = cursorquiz.getString(cursorquiz.getColumnIndex(select.get(0)));
						int myc1length = myfullc1.length()/2;
						if (myc1length > 1) {
							String myleftc1 = myfullc1.substring(0, myc1length);
						}

						strC1[j] = "*** purchase full version to show";
						strC2[j] = "*** purchase full version to show";
						strC3[j] = "*** purchase full version to show";
						strC4[j] = "*** purchase full version to show";

					} else {
						// Rows within the limit are copied unchanged.
						Question q = new Question();
						strID[j] = cursorquiz.getString(cursorquiz.getColumnIndex("ID"));
						strQuestion[j] = cursorquiz.getString(cursorquiz.getColumnIndex("QUESTION"));

						strC1[j] = cursorquiz.getString(cursorquiz.getColumnIndex(select.get(0)));
						strC2[j] = cursorquiz.getString(cursorquiz.getColumnIndex(select.get(1)));
						strC3[j] = cursorquiz.getString(cursorquiz.getColumnIndex(select.get(2)));
						strC4[j] = cursorquiz.getString(cursorquiz.getColumnIndex(select.get(3)));
					}
					//Moving one step forward
					cursorquiz.moveToNext();
				}
			}
		} else {
			// Any other access value loads the full question list with no masking.
			Cursor cursorquiz = dbadapter.quizlistload(dbadapter.loadmyviewtype(), dbadapter.loadmycompetence());
			//Pulling total number of questions.
			int intCol = cursorquiz.getColumnIndex("QUESTION");
			int iCount = cursorquiz.getCount();
			maxcount = iCount + 1;

			List<Question> pages = new ArrayList<Question>();
			List<String> select = new ArrayList<String>();
			select.add("C1");
			select.add("C2");
			select.add("C3");
			select.add("C4");

			//Array of all content in the database
			strID = new String[maxcount];
			strQuestion = new String[maxcount];
			strC1 = new String[maxcount];
			strC1answer = new String[maxcount];
			strC2 = new String[maxcount];
			strC2answer = new String[maxcount];
			strC3 = new String[maxcount];
			strC3answer = new String[maxcount];
			strC4 = new String[maxcount];
			strC4answer = new String[maxcount];

			if(iCount!=0) {
				cursorquiz.moveToFirst();
				int j=0;
				while ( !cursorquiz.isAfterLast() ){

					j++;

					Question q = new Question();
					strID[j] = cursorquiz.getString(cursorquiz.getColumnIndex("ID"));
					strQuestion[j] = cursorquiz.getString(cursorquiz.getColumnIndex("QUESTION"));

					strC1[j] = cursorquiz.getString(cursorquiz.getColumnIndex(select.get(0)));
					strC2[j] = cursorquiz.getString(cursorquiz.getColumnIndex(select.get(1)));
					strC3[j] = cursorquiz.getString(cursorquiz.getColumnIndex(select.get(2)));
					strC4[j] = cursorquiz.getString(cursorquiz.getColumnIndex(select.get(3)));

					//Moving one step forward
					cursorquiz.moveToNext();
				}
			}
			cursorquiz.close();
		}


	}


	@Override
	public Fragment getItem(int position) {
		Reviewfragment myquizfrag = new Reviewfragment();
		Bundle data = new Bundle();

		String positiona = null;
		// Shifts the zero-based pager position to the one-based array index.
		position = position + 1;
		// With 5 rows, pages 1 to 4 read "1/5" to "4/5" and the last reads "FINISH".
		if (position == maxcount - 1) {
			positiona = "FINISH";
		} else {
			positiona = position + "/" + (maxcount - 1);
		}

		String iid = strID[position];
		String question = strQuestion[position];

		String c1 = strC1[position];
		String c1answer = strC1answer[position];

		String c2 = strC2[position];
		String c2answer = strC2answer[position];

		String c3 = strC3[position];
		String c3answer = strC3answer[position];

		String c4 = strC4[position];

		// These keys must match the ones Reviewfragment reads.
		data.putString("id", iid);
		data.putString("position", positiona);
		data.putString("question", question);
		data.putString("c1", c1);
		data.putString("c2", c2);
		data.putString("c3", c3);
		data.putString("c4", c4);

		myquizfrag.setArguments(data);
		return myquizfrag;
	}

	@Override
	public int getCount() {
		// Drops the unused slot 0; this relies on the constructor having set maxcount.
		return (maxcount - 1);
	}

}
