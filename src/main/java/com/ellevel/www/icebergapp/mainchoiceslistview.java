/*
 * Shows a welcome line and a vertical list of mode choices, where which rows appear depends on the
 * access type and control status read through dbadapter. onCreate opens the database helper, fills
 * listOfChoices by matching the access type, and only then hands the finished list to
 * MainChoiceAdapter. The list is not changed after the adapter is attached.
 */
package com.ellevel.www.icebergapp;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class mainchoiceslistview extends AppCompatActivity {



    String JSON_STRING;


    /**
     * Rows for the RecyclerView, each an icon resource, a heading text and a history text; filled
     * once in onCreate before the adapter is created.
     */
    private  List<ListofCompetence3> listOfChoices;
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;


    private TextView txtviewcompletename;


    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainchoices);



        recyclerView = findViewById(R.id.mainchoicerecycleview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        listOfChoices = new ArrayList<>();



        dbadapter mydb = new dbadapter(this);
        mydb.openDB();



        // Exact, case-sensitive match on the stored access type; a value matching none of the
        // three branches leaves the list empty, so the screen shows only the welcome text.
        if (mydb.loadmyaccesstype().equals("Exam and Preview")){


            ListofCompetence3 l1 = new ListofCompetence3(R.drawable.reviewmode,"Review All competences and be prepared for your pre-board examination!","No history to show");
            listOfChoices.add(l1);

            ListofCompetence3 l2 = new ListofCompetence3(R.drawable.exammode,"Be Competent!. This examination is based on actual grading system examination of MARINA. Pass this pre-board exam, and be ready to take the MARINA theoretical exam.","No history to show");
            listOfChoices.add(l2);


            // Trial accounts cannot fetch updated questionnaires
            if (!mydb.loadmycontrolstatus().equals("trial")) {
                ListofCompetence3 l3 = new ListofCompetence3(R.drawable.updatemode, "Click Here! to get the updated set of questionnaires!", "No history to show");
                listOfChoices.add(l3);
            }

        }else if (mydb.loadmyaccesstype().equals("Review Only")){

            ListofCompetence3 l1 = new ListofCompetence3(R.drawable.reviewmode,"Review All competences and be prepared for your pre-board examination!","No history to show");
            listOfChoices.add(l1);
        }else if (mydb.loadmyaccesstype().equals("Exam Only")) {
            ListofCompetence3 l2 = new ListofCompetence3(R.drawable.exammode, "Be Competent!. This examination is based on actual grading system examination of MARINA. Pass this pre-board exam, and be ready to take the MARINA theoretical exam.", "No history to show");
            listOfChoices.add(l2);
        }


        // The adapter takes the already-filled list, so it must be built after the access-type
        // branches above.
        adapter = new MainChoiceAdapter(listOfChoices, this);

        recyclerView.setAdapter(adapter);


        txtviewcompletename = (TextView) findViewById(R.id.mainchoicetvviewmain);

        txtviewcompletename.setText("Welcome! "+mydb.loadmycompletename());

        // The activity title comes from the stored view type rather than a fixed string.
        setTitle(mydb.loadmyviewtype());

    }



    @Override

    protected void onPause() {

        super.onPause();

    }

}
