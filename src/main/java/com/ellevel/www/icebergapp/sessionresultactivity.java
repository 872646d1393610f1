/*
 * Shows the results of one earlier session chosen on another screen, whose key arrives in the
 * "mysession" Intent extra. onCreate cuts the session key out of that extra and loads the title
 * and a result cursor through dbadapter. It turns each row into a ListofCompetence and gives the
 * list to a ResultAdapter. The database is opened and closed within onCreate. The return button
 * opens MainSessionResult, and onPause finishes this activity, so it is rebuilt on each visit.
 */
package com.ellevel.www.icebergapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class sessionresultactivity extends AppCompatActivity {

    //recycleview
    private RecyclerView recyclerView;
    /**
     * Set only when the cursor yielded rows; otherwise the list stays empty on screen.
     */
    private RecyclerView.Adapter adapter;

    private List<ListofCompetence> listofCompetences;

    Button btnresultreturn;

    TextView tvresultitle;

    Integer mycount;

    private String mysession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        recyclerView = (RecyclerView) findViewById(R.id.recycleviewresults);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        tvresultitle = (TextView) findViewById(R.id.tvresulttitle);
        btnresultreturn = (Button) findViewById(R.id.btnResultReturn);

        btnresultreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(sessionresultactivity.this,MainSessionResult.class);
                startActivity(intent);
            }
        });

        // The launching Intent must carry extras holding a "mysession" string; with no extras
        // getExtras returns null and this line throws.
        mysession = getIntent().getExtras().getString("mysession");

        // Drops the first nine characters, e.g. a 12-character extra keeps its last three. An
        // extra shorter than nine characters throws StringIndexOutOfBoundsException.
        String mysub = mysession.substring(9);

        Log.d("SESSION","SESSION: " + mysub);

        listofCompetences = new ArrayList<>();

        dbadapter da = new dbadapter(this);
        da.openDB();
        tvresultitle.setText(da.preboardresulttittle(mysub));

        Cursor cl = da.mypreboardlist(mysub);

        if (cl != null) {

            // Columns are read under their own names here. The QUESTION value is passed as a key
            // to loadQuestontext, and the looked-up text is what is shown.
            int colCompetence = cl.getColumnIndex("COMPETENCE");
            int colQuestion = cl.getColumnIndex("QUESTION");
            int colAnswer = cl.getColumnIndex("ANSWER");
            int colImage = cl.getColumnIndex("STATUS");

            cl.moveToFirst();

            while (!cl.isAfterLast()) {

                // STATUS is first mapped to a drawable id: exactly "PASSED" gives passedimage,
                // other non-null text gives failed, and SQL NULL gives newimage.
                int myImageme;

                if(cl.getString(colImage) != null)
                {
                    if(cl.getString(colImage).equals("PASSED"))
                    {
                        myImageme  = R.drawable.passedimage;
                    }
                    else
                    {
                        myImageme  = R.drawable.failed;
                    }
                }
                else
                {
                    myImageme  = R.drawable.newimage;
                }

                // The drawable id is mapped straight back to a status word, so each row gets the
                // same three labels as the image rule. The competence value is shown after a fixed
                // prefix.
                ListofCompetence ls = new ListofCompetence("COMPENTECE: " + cl.getString(colCompetence), da.loadQuestontext(cl.getString(colQuestion)), cl.getString(colAnswer),
                        myImageme == R.drawable.passedimage ? "PASSED" : myImageme == R.drawable.failed ? "FAILED" : "NEW");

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
        finish();
    }



}
