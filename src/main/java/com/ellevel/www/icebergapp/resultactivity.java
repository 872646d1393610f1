/*
 * Lists the answers recorded for one session. The title comes from myresulttitle using the session
 * and count extras. Each row of myresultlist becomes a ListofCompetence holding the question text,
 * the stored answer, the answer looked up for that question and a status label. The rows feed a
 * ResultAdapter in a vertical RecyclerView, the return button opens Mainexammode, and onPause
 * finishes the activity.
 */
package com.ellevel.www.icebergapp;

import android.app.ProgressDialog;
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

public class resultactivity extends AppCompatActivity {


    TextView tvresultitle;
    String JSON_STRING;
    Button btnresultreturn;

    String mysession;
    Integer mycount;

    ProgressDialog dialog;


    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private List<ListofCompetence> listofCompetences;

    private List<ListofCompetence3> listItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        recyclerView = findViewById(R.id.recycleviewresults);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        tvresultitle = (TextView)findViewById(R.id.tvresulttitle);
        btnresultreturn = (Button) findViewById(R.id.btnResultReturn);
        
        btnresultreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(resultactivity.this, Mainexammode.class);
                startActivity(intent);
            }
        });

        Bundle extra = getIntent().getExtras();

        mysession = extra.getString("mysession");
        // getInt yields 0 when mycount is missing. The whole block needs extras, since getExtras
        // returns null without them.
        mycount = extra.getInt("mycount");

        Log.d("SESSION","SESSION: "+mysession);

        listofCompetences = new ArrayList<>();

        dbadapter dbadapter = new dbadapter(this);
        dbadapter.openDB();

        tvresultitle.setText(dbadapter.myresulttitle(mysession,mycount));

        Cursor cursor = dbadapter.myresultlist(mysession);
        if(cursor != null){
            int qst = cursor.getColumnIndex("QUESTION");
            int ans = cursor.getColumnIndex("ANSWER");
            int std = cursor.getColumnIndex("STATUS");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()){
                String seryesno;
                String questsns;

                // Builds the status label: exactly PASSED stays PASSED, any other non-null value,
                // such as FAILED or an empty string, becomes FAILED, and null becomes NEW.
                if(cursor.getString(std) != null){
                    questsns =cursor.getString(std);
                    if(questsns.equals("PASSED")){
                        seryesno ="PASSED";
                    }else{
                        seryesno ="FAILED";
                    }
                }else{
                    seryesno ="NEW";
                }

                // The QUESTION column value is passed to both loadQuestontext and
                // loadquestiongetanswer, so every row costs two further lookups.
                ListofCompetence listofCompetence = new ListofCompetence(
                        dbadapter.loadQuestontext(cursor.getString(qst)),
                        cursor.getString(ans),
                        dbadapter.loadquestiongetanswer(cursor.getString(qst)),
                        seryesno
                );
                listofCompetences.add(listofCompetence);
                cursor.moveToNext();

            }

            // The adapter is attached only when at least one row was read. An empty session leaves
            // the RecyclerView without an adapter.
            if (listofCompetences.size()>0){
                adapter = new ResultAdapter(listofCompetences, this);

                recyclerView.setAdapter(adapter);
            }
            cursor.close();

        }
        dbadapter.closeDB();

    }

    @Override
    protected void onPause() {
        // Finishing on pause means any departure, including the return button, closes this screen,
        // so back from Mainexammode does not come here.
        super.onPause();
        finish();
    }
}
