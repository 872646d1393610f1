/*
 * Builds the pre-board session rows for the selected course from the local database and hands them
 * to SessionResultadapter. Session numbers from mysessionlist are deduplicated in the order they
 * are first seen. Each session then becomes one row with its title, passed figure and an image
 * chosen from the title.
 */
package com.ellevel.www.icebergapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// The list of the stored pre-board sessions of the current course; a row opens the session's results.
public class MainSessionResult extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycleviewresults);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) findViewById(R.id.tvresulttitle)).setText("PRE-BOARD SESSIONS");
        ((Button) findViewById(R.id.btnResultReturn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new Mainselection without finishing this screen.
                startActivity(new Intent(MainSessionResult.this, Mainselection.class));
            }
        });

        dbadapter da = new dbadapter(this);
        da.openDB();
        List<String> sessions = new ArrayList<>();
        Cursor cl = da.mysessionlist(da.loadmyviewtype());
        for (cl.moveToFirst(); !cl.isAfterLast(); cl.moveToNext()) {
            String session = cl.getString(cl.getColumnIndex("SESSIONCOUNT"));
            // The cursor can hold several rows for the same session, and contains keeps one entry
            // each. For example, rows with sessions 1, 1, 2 give [1, 2].
            if (!sessions.contains(session)) {
                sessions.add(session);
            }
        }
        cl.close();

        List<ListofCompetence5> listofCompetences = new ArrayList<>();
        for (String session : sessions) {
            String title = da.preboardresulttittle(session);
            // The image is passedimage only when the title begins with "You've Passed!". Any other
            // title, an empty one included, gets failed.
            listofCompetences.add(new ListofCompetence5("SESSION: " + session, title, da.loadpreboardpercompleteresultpassed(session),
                    title.startsWith("You've Passed!") ? R.drawable.passedimage : R.drawable.failed, da.loadmyviewtype()));
        }
        da.closeDB();
        recyclerView.setAdapter(new SessionResultadapter(listofCompetences, this));
    }
}
