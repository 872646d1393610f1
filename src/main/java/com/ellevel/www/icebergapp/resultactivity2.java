/*
 * Shows the per-question results of the most recent exam session in a list, with a title and
 * session label above it and screen capture blocked. onCreate does all the work in one pass. It
 * opens a dbadapter and derives the session number, reads the item count and title, then walks the
 * result cursor to build one ListofCompetence per row and hands the list to a ResultAdapter. The
 * database is closed before onCreate returns, so nothing is queried later. onPause finishes the
 * activity, so the return button always starts Mainexammode over a discarded screen.
 */
package com.ellevel.www.icebergapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class resultactivity2 extends AppCompatActivity {

    //recycleview
    private RecyclerView recyclerView;
    /**
     * Only assigned when at least one row was read; with an empty result the RecyclerView has no
     * adapter and shows nothing.
     */
    private RecyclerView.Adapter adapter;

    private List<ListofCompetence> listofCompetences;
    private List<ListofCompetence3> listItems;

    Button btnresultreturn;

    String JSON_STRING;

    //variables for exammode
    ProgressDialog dialog;
    /**
     * Item count for the session, loaded only so it can be passed into the title lookup.
     */
    Integer mycount;

    String mysession;


    TextView tvresultitle,tvresultsession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

            // FLAG_SECURE keeps the results out of screenshots, screen recordings and recent-apps
            // thumbnails.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                 WindowManager.LayoutParams.FLAG_SECURE);


            setContentView(R.layout.activity_result);
            // The theme must supply an action bar, or getSupportActionBar returns null and this
            // call throws.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            recyclerView = (RecyclerView) findViewById(R.id.recycleviewresults);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            tvresultitle = (TextView) findViewById(R.id.tvresulttitle);
            btnresultreturn = (Button) findViewById(R.id.btnResultReturn);
            tvresultsession = (TextView) findViewById(R.id.tvresultsession);

            btnresultreturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mainpage = new Intent(resultactivity2.this,Mainexammode.class);
                    startActivity(mainpage);
                }
            });

            dbadapter da = new dbadapter(this);
            da.openDB();
            Integer getsession2 = da.getsession2();
            // The shown session is one below what getsession2 returns, e.g. 5 gives "4". It is
            // kept as a String because every later query takes it in that form. A null return
            // would throw when unboxed.
            mysession = String.valueOf(getsession2-1);
            tvresultsession.setText("SESSION:" + mysession);








        mycount = da.loadgettotalitems(mysession);
        Log.d("SESSION","SESSION: " + mysession);

        listofCompetences = new ArrayList<>();

        // The title depends on both session and count, so mycount has to be loaded first.
        tvresultitle.setText(da.myresulttitle(mysession,mycount));

            Cursor cl = da.myresultlist(mysession);

            if (cl != null) {

                // The local names differ from the columns they read: colCompetence reads QUESTION,
                // which is used as a key for two question lookups; colQuestion reads ANSWER;
                // colAnswer reads STATUS.
                int colCompetence = cl.getColumnIndex("QUESTION");
                int colQuestion = cl.getColumnIndex("ANSWER");
                int colAnswer = cl.getColumnIndex("STATUS");

                // On an empty cursor moveToFirst leaves it after the last row, so the loop body
                // never runs.
                cl.moveToFirst();

                while (!cl.isAfterLast()) {

                    // STATUS maps to three labels: exactly "PASSED" stays PASSED, any other
                    // non-null text becomes FAILED, and SQL NULL becomes NEW.
                    String myanswer;
                    if(cl.getString(colAnswer) != null)
                    {
                        if(cl.getString(colAnswer).equals("PASSED"))
                        {
                            myanswer = "PASSED";
                        }
                        else
                        {
                            myanswer = "FAILED";
                        }
                    }
                    else
                    {
                        myanswer = "NEW";
                    }


                    // The first and third fields come from two further dbadapter lookups keyed by
                    // the QUESTION value, so each row costs two extra queries while the cursor is
                    // still open.
                    ListofCompetence ls = new ListofCompetence(da.loadQuestontext(cl.getString(colCompetence)), cl.getString(colQuestion), da.loadquestiongetanswer(cl.getString(colCompetence)),
                            myanswer);

                    listofCompetences.add(ls);
                    cl.moveToNext();
                }

                //creating adapter object and setting it to recyclerview
                if (listofCompetences.size() > 0) {
                    adapter = new ResultAdapter(listofCompetences, this);
                    recyclerView.setAdapter(adapter);

                }
                cl.close();

            }
            da.closeDB();



        }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing here means returning to this screen always recreates it and reruns every
        // query.
        finish();
    }



    }
