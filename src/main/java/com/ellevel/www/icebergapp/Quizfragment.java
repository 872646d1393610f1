/*
 * Shows one multiple-choice question taken from its argument bundle and records answers in the
 * local database through dbadapter. onCreateView copies the bundle values into the views and keeps
 * the question id in a hidden TextView, which every click handler reads back. It also loads the
 * text size, view type, competence and session number once, into fields the handlers reuse. Each
 * option click grades the choice against the stored answer and writes the result at once; the
 * finish button only reveals the grading and locks the question. When the database already reports
 * the question as locked, the saved result is drawn again and all input is disabled.
 */
package com.ellevel.www.icebergapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import es.dmoral.toasty.Toasty;

public class Quizfragment extends Fragment  {
    private TextView textViewl;
    private RadioGroup rbGroup;
    private RadioButton rb1,rb2,rb3,rb4;
    /**
     * Holds the question id; it is hidden after being filled and is the key for every answer
     * lookup and write in the listeners.
     */
    private TextView qid;
    private TextView tvstatus;
    private TextView tvPosition;
    private Button finishbtn;
    /**
     * Set once in onCreateView from the database and passed with every answer row the option
     * listeners write, so all rows from one page share these values.
     */
    private String myviewtype,mycompetence,mysessionno;

    private Context context;

    public Quizfragment()
    {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_quizfragment, container, false);


        textViewl = (TextView) view.findViewById(R.id.questionfragment);
        rbGroup = (RadioGroup) view.findViewById(R.id.radio_groupquiz);
        rb1 = (RadioButton) view.findViewById(R.id.radio_button1);
        rb2 = (RadioButton) view.findViewById(R.id.radio_button2);
        rb3 = (RadioButton) view.findViewById(R.id.radio_button3);
        rb4 = (RadioButton) view.findViewById(R.id.radio_button4);
        qid = (TextView) view.findViewById(R.id.question2id);
        tvstatus = (TextView) view.findViewById(R.id.questionstatus);
        finishbtn = (Button) view.findViewById(R.id.quiz2finish);
        // Asks the framework to keep this fragment instance across configuration changes rather
        // than build a new one.
        setRetainInstance(true);


        tvPosition = (TextView) view.findViewById(R.id.questionnumber);
        // Every key read here is put into the bundle by the pager adapter; a null question or
        // option string makes the replace calls below throw.
        final String id = getArguments().getString("id");
        final String question = getArguments().getString("question");
        final String status = getArguments().getString("status");
        final String c1 = getArguments().getString("c1");
        final String c2 = getArguments().getString("c2");
        final String c3 = getArguments().getString("c3");
        final String c4 = getArguments().getString("c4");
        final String position = getArguments().getString("position");


        tvstatus.setText("Status: " + status);
        qid.setText(id);
        // Holds either "k/n" or "FINISH", as built by the pager adapter from the page index.
        tvPosition.setText(position);


        // Replacement characters in the stored text stand for the degree sign
        textViewl.setText(question.replace("\uFFFD", "\u00B0"));
        rb1.setText(c1.replace("\uFFFD", "\u00B0"));
        rb2.setText(c2.replace("\uFFFD", "\u00B0"));
        rb3.setText(c3.replace("\uFFFD", "\u00B0"));
        rb4.setText(c4.replace("\uFFFD", "\u00B0"));
        Log.d("Creating Again","Create me: rb1: "+rb1.getText().toString()+ " rb2: "+rb2.getText().toString());


        // The id is only data for the listeners, so it is filled but kept off screen.
        qid.setVisibility(View.INVISIBLE);

        final dbadapter db = new dbadapter(getActivity());
        db.openDB();

        // An empty stored text size is first saved as "20", so a fresh database shows size 20 and
        // keeps it afterwards; a stored value that is not a whole number makes parseInt throw.
        Integer inttxtsize = 0;

        if (db.loadmytextsize().equals(""))
        {
            db.updatetextsize("20");
            inttxtsize = Integer.parseInt(db.loadmytextsize());
        }
        else
        {
            inttxtsize = Integer.parseInt(db.loadmytextsize());
        }


        textViewl.setTextSize(inttxtsize);
        rb1.setTextSize(inttxtsize);
        rb2.setTextSize(inttxtsize);
        rb3.setTextSize(inttxtsize);
        rb4.setTextSize(inttxtsize);

        // Read once here so the click handlers need not query them on each tap; a change to these
        // settings is not seen until the view is created again.
        myviewtype = db.loadmyviewtype();
        mycompetence = db.loadmycompetence();
        mysessionno = String.valueOf(db.getsession2());



        // Each option handler opens its own dbadapter and compares the button's displayed text,
        // after the degree-sign replacement, with the stored answer for the id. It then writes
        // PASSED with 3 or FAILED with 1. This runs on every tap, before the finish button is
        // pressed, so switching options records each choice in turn.
        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dbadapter db = new dbadapter(getActivity());
                db.openDB();

                String stransfer = rb1.getText().toString();

                String stransfer2 = "";
                Integer itransfer = 0;
                // Exact, case-sensitive equals: any difference in spacing or case from the stored
                // answer counts as FAILED.
                String getanswer = db.loadquestiongetanswer(qid.getText().toString());

                if (getanswer.equals(stransfer))
                {
                    stransfer2 = "PASSED";
                    itransfer =3;
                }
                else
                {
                    stransfer2 = "FAILED";
                    itransfer =1;
                }

                // The question's own row gets the status and score, then a row with the chosen
                // text, view type, competence and session is added; the database is closed only
                // after both calls.
                db.updatequestionsession2(qid.getText().toString(),stransfer2, itransfer);
                db.addnewquestiondata2(qid.getText().toString(),myviewtype,mycompetence,mysessionno,stransfer,stransfer2);
                db.closeDB();


            }
        });

        // Same grading and writes as the first option, using this button's text.
        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dbadapter db = new dbadapter(getActivity());
                db.openDB();



                String stransfer = rb2.getText().toString();

                String stransfer2 = "";
                Integer itransfer = 0;
                String getanswer = db.loadquestiongetanswer(qid.getText().toString());

                if (getanswer.equals(stransfer))
                {
                    stransfer2 = "PASSED";
                    itransfer =3;
                }
                else
                {
                    stransfer2 = "FAILED";
                    itransfer =1;
                }

                db.updatequestionsession2(qid.getText().toString(),stransfer2, itransfer);
                db.addnewquestiondata2(qid.getText().toString(),myviewtype,mycompetence,mysessionno,stransfer,stransfer2);
                db.closeDB();

            }
        });

        // Same grading and writes as the first option, using this button's text.
        rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dbadapter db = new dbadapter(getActivity());
                db.openDB();



                String stransfer = rb3.getText().toString();

                String stransfer2 = "";
                Integer itransfer = 0;
                String getanswer = db.loadquestiongetanswer(qid.getText().toString());

                if (getanswer.equals(stransfer))
                {
                    stransfer2 = "PASSED";
                    itransfer =3;
                }
                else
                {
                    stransfer2 = "FAILED";
                    itransfer =1;
                }

                db.updatequestionsession2(qid.getText().toString(),stransfer2, itransfer);
                db.addnewquestiondata2(qid.getText().toString(),myviewtype,mycompetence,mysessionno,stransfer,stransfer2);
                db.closeDB();




            }
        });

        // Same grading and writes as the first option, using this button's text.
        rb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dbadapter db = new dbadapter(getActivity());
                db.openDB();

                String stransfer = rb4.getText().toString();

                String stransfer2 = "";
                Integer itransfer = 0;
                String getanswer = db.loadquestiongetanswer(qid.getText().toString());

                if (getanswer.equals(stransfer))
                {
                    stransfer2 = "PASSED";
                    itransfer =3;
                }
                else
                {
                    stransfer2 = "FAILED";
                    itransfer =1;
                }

                db.updatequestionsession2(qid.getText().toString(),stransfer2, itransfer);
                db.addnewquestiondata2(qid.getText().toString(),myviewtype,mycompetence,mysessionno,stransfer,stransfer2);
                db.closeDB();
            }
        });





        // Acts only while the button text is exactly "SHOW RESULT"; with any other label a tap
        // does nothing.
        finishbtn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (finishbtn.getText().equals("SHOW RESULT")) {


                    dbadapter db = new dbadapter(getActivity());
                    db.openDB();


                    // With nothing checked, getCheckedRadioButtonId gives -1, the lookup finds no
                    // view and indexOfChild returns -1, so the else branch asks for a selection
                    // instead.
                    final RadioButton radioButton = (RadioButton) view.findViewById(rbGroup.getCheckedRadioButtonId());
                    if (rbGroup.indexOfChild(radioButton) >= 0) {


                        String selectedtext = radioButton.getText().toString();
                        String getanswer = db.loadquestiongetanswer(qid.getText().toString());
                        // On a right answer only the chosen option gets the correct-state
                        // background. On a wrong one, the option whose text matches the stored
                        // answer gets the correct-state background and the chosen option the
                        // wrong-state one; e.g. answer in option 3 and option 1 picked marks rb3
                        // correct and rb1 wrong.
                        if (getanswer.equals(selectedtext)) {

                            radioButton.setTextColor(Color.BLACK);
                            radioButton.setBackgroundResource(R.drawable.selectable_text_color_correct_state);
                            Toasty.success(getActivity(), "Your Answer is Correct", Toast.LENGTH_SHORT).show();
                            tvstatus.setText("Status: PASSED");
                        } else {

                            if (rb1.getText().equals(getanswer)) {
                                rb1.setTextColor(Color.BLACK);
                                rb1.setBackgroundResource(R.drawable.selectable_text_color_correct_state);
                            } else if (rb2.getText().equals(getanswer)) {
                                rb2.setTextColor(Color.BLACK);
                                rb2.setBackgroundResource(R.drawable.selectable_text_color_correct_state);
                            } else if (rb3.getText().equals(getanswer)) {
                                rb3.setTextColor(Color.BLACK);
                                rb3.setBackgroundResource(R.drawable.selectable_text_color_correct_state);
                            } else if (rb4.getText().equals(getanswer)) {
                                rb4.setTextColor(Color.BLACK);
                                rb4.setBackgroundResource(R.drawable.selectable_text_color_correct_state);
                            }


                            radioButton.setTextColor(Color.BLACK);
                            radioButton.setBackgroundResource(R.drawable.selectable_text_color_wrong_state);
                            Toasty.error(getActivity(), "Your Answer is Wrong", Toast.LENGTH_SHORT).show();
                            tvstatus.setText("Status: FAILED");
                        }

                        // Hiding the button and disabling all four options freezes the page, so
                        // the shown result cannot be changed.
                        finishbtn.setVisibility(View.GONE);
                        rb1.setEnabled(false);
                        rb2.setEnabled(false);
                        rb3.setEnabled(false);
                        rb4.setEnabled(false);

                    } else {
                        Toasty.error(getActivity(), "Please select answer", Toast.LENGTH_SHORT).show();
                    }


                    // Runs whether or not an answer was selected, keyed by the same id, view type,
                    // competence and session as the answer rows.
                    db.updatemyquestionlocked(qid.getText().toString(), myviewtype, mycompetence, mysessionno);
                    db.closeDB();
                }

            }
        });


        // Redraws a question the database reports as locked, for example when the pager builds
        // this page again; the stored answer, not the current selection, decides which option is
        // marked.
        if (db.loadmyresultiflocked(id).equals("yes")) {
            String getanswer = db.loadmyresultifanswer(id);


            // A PASSED result marks only the option matching the stored answer, with the
            // correct-state background.
            if (db.loadmyresultstatus(id).equals("PASSED")) {
                tvstatus.setText("Status: PASSED");

                if (rb1.getText().toString().equals(getanswer)) {
                    rb1.setTextColor(Color.BLACK);
                    rb1.setBackgroundResource(R.drawable.selectable_text_color_correct_state);

                } else if (rb2.getText().toString().equals(getanswer)) {
                    rb2.setTextColor(Color.BLACK);
                    rb2.setBackgroundResource(R.drawable.selectable_text_color_correct_state);
                } else if (rb3.getText().toString().equals(getanswer)) {
                    rb3.setTextColor(Color.BLACK);
                    rb3.setBackgroundResource(R.drawable.selectable_text_color_correct_state);
                } else if (rb4.getText().toString().equals(getanswer)) {
                    rb4.setTextColor(Color.BLACK);
                    rb4.setBackgroundResource(R.drawable.selectable_text_color_correct_state);
                }

            } else {
                // For a failed result, the stored answer's option first gets the wrong-state
                // background and then the option matching the correct answer gets the
                // correct-state one. If both match the same option, the correct-state background,
                // set last, wins.
                tvstatus.setText("Status: FAILED");
                if (rb1.getText().toString().equals(getanswer)) {
                    rb1.setTextColor(Color.BLACK);
                    rb1.setBackgroundResource(R.drawable.selectable_text_color_wrong_state);

                } else if (rb2.getText().toString().equals(getanswer)) {
                    rb2.setTextColor(Color.BLACK);
                    rb2.setBackgroundResource(R.drawable.selectable_text_color_wrong_state);
                } else if (rb3.getText().toString().equals(getanswer)) {
                    rb3.setTextColor(Color.BLACK);
                    rb3.setBackgroundResource(R.drawable.selectable_text_color_wrong_state);
                } else if (rb4.getText().toString().equals(getanswer)) {
                    rb4.setTextColor(Color.BLACK);
                    rb4.setBackgroundResource(R.drawable.selectable_text_color_wrong_state);
                }

                String getanswer2 = db.loadquestiongetanswer(qid.getText().toString());

                if (rb1.getText().toString().equals(getanswer2)) {
                    rb1.setTextColor(Color.BLACK);
                    rb1.setBackgroundResource(R.drawable.selectable_text_color_correct_state);

                } else if (rb2.getText().toString().equals(getanswer2)) {
                    rb2.setTextColor(Color.BLACK);
                    rb2.setBackgroundResource(R.drawable.selectable_text_color_correct_state);
                } else if (rb3.getText().toString().equals(getanswer2)) {
                    rb3.setTextColor(Color.BLACK);
                    rb3.setBackgroundResource(R.drawable.selectable_text_color_correct_state);
                } else if (rb4.getText().toString().equals(getanswer2)) {
                    rb4.setTextColor(Color.BLACK);
                    rb4.setBackgroundResource(R.drawable.selectable_text_color_correct_state);
                }

            }

            // Same freeze as after showing a result, so a locked question cannot be answered again
            // on this page.
            finishbtn.setVisibility(View.GONE);
            rb1.setEnabled(false);
            rb2.setEnabled(false);
            rb3.setEnabled(false);
            rb4.setEnabled(false);

        }
        // The db opened at the top stays open until here because the restore block above still
        // reads from it; the listeners use their own instances.
        db.closeDB();



        return view;
    }

}
