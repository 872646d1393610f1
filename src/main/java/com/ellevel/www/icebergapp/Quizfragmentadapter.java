/*
 * Builds the quiz pager from the questions stored for the current competence and view type. The
 * constructor loads them, shuffles them when the stored arrangement is "random", and copies each
 * field into parallel arrays. getItem packs one question into a bundle for a new Quizfragment, so
 * the order fixed in the constructor holds for the adapter's whole life.
 */
package com.ellevel.www.icebergapp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Collections;
import java.util.List;

public class Quizfragmentadapter extends FragmentStatePagerAdapter {

    public  Context context;
    private Question currentQuestion;
    private List<Question> questionList;
    /**
     * Number of questions, and so of pages; set once in the constructor.
     */
    public Integer maxcount;
    String[] strID;
    String[] strQuestion;
    String[] strStatus;
    String[] strC1;
    String[] strC2;
    String[] strC3;
    String[] strC4;

    public Quizfragmentadapter(FragmentManager fragmentManager,Context ctx) {
        super(fragmentManager);
        dbadapter db = new dbadapter(ctx);
        db.openDB();

       questionList = db.getAllQuestionnew(db.loadmycompetence(),db.loadmyviewtype());
        db.loadmycompetenceaccess(db.loadmycompetence());
        String arrangement = db.loadmyarrangement();

        if (arrangement.equals("random"))
        {
            Collections.shuffle(questionList);
        }




        int myquestionsize = questionList.size();
        // Each array gets four spare slots; with the 1-based copy below, slot 0 and the last three
        // slots stay null.
        int myarraycount = questionList.size()+4;

        maxcount = questionList.size();
        strID = new String[myarraycount];
        strQuestion = new String[myarraycount];
        strStatus = new String[myarraycount];
        strC1 = new String[myarraycount];
        strC2 = new String[myarraycount];
        strC3 = new String[myarraycount];
        strC4 = new String[myarraycount];



        // Questions are stored from index 1 so that page position + 1 maps to them
        for (int s = 0; s <= myquestionsize-1; s++) {
            int newindex = s + 1;

            currentQuestion = questionList.get(s);


            strID[newindex] = currentQuestion.getID();
            strQuestion[newindex] = currentQuestion.getQuestion();
            strStatus[newindex] = currentQuestion.getStatus();
            strC1[newindex] = currentQuestion.getOption1();
            strC2[newindex] = currentQuestion.getOption2();
            strC3[newindex] = currentQuestion.getOption3();
            strC4[newindex] = currentQuestion.getOption4();



        }




    }



    @Override
    public Fragment getItem(int myposition) {


        // A new fragment is built on every call, and the pager calls again for a page it has
        // dropped, so page state must come from the bundle or the database.
        Quizfragment fragmental = new Quizfragment();
        Bundle bundle = new Bundle();
        // Page index 0 reads array slot 1. The last page is labelled FINISH and the others "k/n":
        // with 10 questions, page 0 gives "1/10" and page 9 gives "FINISH".
        int mypos = myposition + 1;


        String myposstring;
        if (mypos == maxcount) {
            myposstring = "FINISH";
        } else {
            myposstring = mypos + "/" + maxcount;
        }

        Log.d("POSITIONSSTRING", "MYPOSITION: " + mypos);


        String cqid = strID[mypos];
        String cquestion = strQuestion[mypos];
        String cstatus = strStatus[mypos];
        String cc1 = strC1[mypos];
        String cc2 = strC2[mypos];
        String cc3 = strC3[mypos];
        String cc4 = strC4[mypos];


        bundle.putString("id", cqid);
        bundle.putString("position", myposstring);
        bundle.putString("status", cstatus);
        bundle.putString("question", cquestion);
        bundle.putString("c1", cc1);
        bundle.putString("c2", cc2);
        bundle.putString("c3", cc3);
        bundle.putString("c4", cc4);


        fragmental.setArguments(bundle);
        return fragmental;



    }

    /**
     * With an empty question list this is 0 and the pager shows no pages.
     */
    @Override
    public int getCount() {
        return maxcount;
    }
}
