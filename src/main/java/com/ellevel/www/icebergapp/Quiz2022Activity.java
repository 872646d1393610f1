/*
 * Opens on a start panel with the quiz content and navigation buttons hidden; the proceed button
 * swaps them, revealing the content and the next and previous buttons while hiding the start
 * panel.
 */
package com.ellevel.www.icebergapp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

public class Quiz2022Activity extends AppCompatActivity {

    private ScrollView contentshow;
    private Button proceedbutton;
    private LinearLayout controlpanel;

    public Button nextbtn;
    public Button prevbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz2022);

        contentshow     = (ScrollView) findViewById(R.id.quizshowcontentpanel_2022);
        proceedbutton   =  (Button) findViewById(R.id.quizbtnshowcontent_2022);
        controlpanel    =  (LinearLayout) findViewById(R.id.quizoptionstartpanel_2022);
        nextbtn         = (Button) findViewById(R.id.quiz2nextbtn_2022);
        prevbtn         = (Button) findViewById(R.id.quiz2prevbtn_2022);

        // INVISIBLE rather than GONE keeps the buttons' layout space, so revealing them later does
        // not shift the screen.
        nextbtn.setVisibility(View.INVISIBLE);
        prevbtn.setVisibility(View.INVISIBLE);

        proceedbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show and hide objects here
                contentshow.setVisibility(View.VISIBLE);
                controlpanel.setVisibility(View.INVISIBLE);
                nextbtn.setVisibility(View.VISIBLE);
                prevbtn.setVisibility(View.VISIBLE);
            }
        });
        // The content is hidden here, before any click can run, so the screen opens on the start
        // panel alone.
        contentshow.setVisibility(View.INVISIBLE);
    }
}
