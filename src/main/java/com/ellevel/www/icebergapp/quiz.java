/*
 * Runs a timed multiple-choice quiz for one competence. onCreate reads settings and questions
 * through dbadapter, shuffles them, opens a new session number and can start a countdown sized to
 * the question count. showNextQuestion shows each question, and the confirm button grades the
 * choice by comparing the selected option's text with the stored answer, records PASSED or FAILED
 * against the session, and moves on. Questionfinished ends the run when the list is used up, the
 * timer expires or the user confirms from back. It shows score over answered count, opens
 * resultactivity and, when a network is up, posts the result from BackgroundTask.
 */
package com.ellevel.www.icebergapp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import es.dmoral.toasty.Toasty;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class quiz extends AppCompatActivity {

    private TextView textViewQuestion;
    private TextView textViewScore;
    private TextView textviewCompetence;
    private TextView textViewQuestionCount;
    private TextView textviewCountDown;
    private TextView textviewViewtype;
    private RadioGroup rbGroup;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private TextView tvStatus;
    String getmyviewtype,getmyquestion;
    private Button buttonComfirmNext;
    private Button buttonComfirmBack;
    /**
     * Default text colours, so highlighted or red text can be restored; textColorDefaultCd is
     * taken from the countdown view and is also used to reset the four options.
     */
    private ColorStateList textColorDefaultRb;
    private ColorStateList textColorDefaultCd;
    private ColorStateList textColorCorrect;
    private List<Question> questionList;
    /**
     * questioncounter is both the index of the next question to load and, after loading, the
     * 1-based number shown to the user. countquiz counts only graded answers and is the
     * denominator of the final score.
     */
    private int questioncounter,countquiz;
    public int questioncounttotal;
    private Question currentQuestion;
    public int score;
    /**
     * Session number written to the session table in onCreate and attached to every recorded
     * answer, so one quiz run's results can be grouped.
     */
    private int Sessionno;
    private boolean answered ;
    private String mycompetence,QuestionID;
    /**
     * timeLeftinMillis is refreshed on every tick, so a cancelled timer can be restarted from
     * where it stopped, as onBackPressed does.
     */
    private long backPressedTime,timeLeftinMillis;
    ProgressDialog dialog;
    private CountDownTimer countDownTimer;
    private String myviewtype;
    /**
     * mynumber is the requested question count from the intent, where 0 means the whole list;
     * finalnumber is the resolved count.
     */
    private int mynumber,finalnumber;
    /**
     * popupdisable is set true in onCreate and selects which answer checker the confirm button
     * uses; timerenabledme mirrors the timer setting and guards every use of countDownTimer.
     */
    private boolean popupdisable,timerenabledme;

    /**
     * Overwritten in onCreate with one minute per question, so the 60000 default is replaced
     * before the timer starts.
     */
    private long COUNTDOWN_IN_MILLIS = 60000;
    String JSON_STRING;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        dbadapter db = new dbadapter(this);
        db.openDB();

        // Defining all element on the screen
        textViewQuestion = findViewById(R.id.text_view_question);
        textViewScore = findViewById(R.id.text_view_score);
        textViewQuestionCount = findViewById(R.id.text_view_question_count);
        textviewCountDown = findViewById(R.id.text_view_countdown);
        rbGroup = findViewById(R.id.quiz_radiogroup);
        rb1 = findViewById(R.id.quiz_radio_button1);
        rb2 = findViewById(R.id.quiz_radio_button2);
        rb3 = findViewById(R.id.quiz_radio_button3);
        rb4 = findViewById(R.id.quiz_radio_button4);
        buttonComfirmNext = findViewById(R.id.button_confirm_next);
        buttonComfirmBack = findViewById(R.id.button_confirm_back);
        // The back-to-menu button starts hidden, so its click handler below only runs if the view
        // is made visible.
        buttonComfirmBack.setVisibility(View.GONE);
        tvStatus = findViewById(R.id.text_view_question_status);
        countquiz=0;



        popupdisable = true;
        // The timer is enabled only when the stored setting is exactly "YES"; any other value,
        // including empty, leaves it off.
        String mycheckenabled = db.SettingGetTimerEnable();
        if(mycheckenabled.equals("YES")) {
            timerenabledme = true;
        }else{
            timerenabledme = false;
        }
        // Captured before any tick recolours the countdown, so it holds the theme colour and not
        // red.
        textColorDefaultCd = textviewCountDown.getTextColors();

        Bundle bundle = getIntent().getExtras();
        mycompetence = bundle.getString("mycomp");
        mynumber = bundle.getInt("mynumber");
        // Must run before getAllQuestion below, because it sets myviewtype, which that query and
        // the title lookup use.
        checkthestatus();
        // Keeps the text from index 12 onward as the competence code; a value shorter than 12
        // characters would throw here.
        mycompetence = mycompetence.substring(12,mycompetence.length());
        String mycomp = mycompetence;
        questionList = db.getAllQuestion(mycomp,myviewtype);
        // A requested count of 0 means use every loaded question; otherwise the requested count is
        // used as is.
        if(mynumber==0)
        {
            finalnumber = questionList.size();
        }else{
            finalnumber = mynumber;
        }//end if
        // Both branches give one minute per question, for example 10 questions gives 600000 ms,
        // shown as 10:00.
        String getshowmini = db.SettingGetShowmini();
        if(getshowmini.isEmpty()){
            COUNTDOWN_IN_MILLIS = finalnumber * 60000;
            timeLeftinMillis = COUNTDOWN_IN_MILLIS;
        }else{
            COUNTDOWN_IN_MILLIS = finalnumber * 60000;
            timeLeftinMillis = COUNTDOWN_IN_MILLIS;
        }//end timervalue

        if(timerenabledme){
            startCountDown();
        }

        setTitle(mycomp+". "+db.loadCompetenceCompletename(mycomp,myviewtype));

        questioncounter = 0;
        // The new session number is one more than the stored value in the first row, for example 4
        // becomes 5. It falls back to 1 when the table is empty or the stored value is not
        // positive, and the new value is inserted either way.
        Cursor getsession = db.getsession();
        int countsession = getsession.getCount();
        int sessionno = getsession.getColumnIndex("session");
        if(countsession!=0) {
            getsession.moveToFirst();
            int finalsession = Integer.parseInt(getsession.getString(sessionno));
            if(finalsession>0) {
                Sessionno = Integer.parseInt(getsession.getString(sessionno)) + 1;
                db.insertsession(Integer.toString(Sessionno));
            }else{
                Sessionno = 1;
                db.insertsession("1");
            }//end if
        }//end countsession
        else{
            Sessionno = 1;
            db.insertsession("1");
        }//end

        questioncounter = 0;
        // Whatever the show-mini setting holds, questioncounttotal ends up equal to finalnumber,
        // because both branches below assign the same value.
        String getmviewtype = db.SettingGetShowmini();
        Integer mfinalnumber = 0;
        if(getmviewtype.isEmpty()){
            mfinalnumber = 0;
        }else{
            mfinalnumber = finalnumber;
        }//end viewtype

        if(mfinalnumber>=1){
            questioncounttotal = finalnumber;
        }else{
            questioncounttotal = finalnumber;
        }//end if
        // Shuffling before the first showNextQuestion gives each run a random order; questions are
        // then taken by index, so no question repeats within a run.
        Collections.shuffle(questionList);

        // Shows 0 of total only until showNextQuestion replaces it with 1 of total just below.
        textViewQuestionCount.setText("Question: " + questioncounter + "/" + questioncounttotal);


        showNextQuestion();

        buttonComfirmBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks competence access as "view" before opening Mainexammode. This activity is
                // not finished here, so it stays on the back stack.
                Intent myintent = new Intent(quiz.this,Mainexammode.class);
                dbadapter db = new dbadapter(quiz.this);
                db.openDB();
                db.updateaccesscompetence("view");
                startActivity(myintent);

            }
        });

        buttonComfirmNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label doubles as state: showNextQuestion sets it to "Confirm", and
                // checkAnswer2 sets it to "Next" after showing feedback, so the next click only
                // advances.
                if(popupdisable) {
                    if (buttonComfirmNext.getText().equals("Next")) {
                        showNextQuestion();
                    } else {
                        checkAnswer2();
                    }
                }else{
                    // Alternative path using dialog feedback; it requires a selected option before
                    // calling checkAnswer, which also checks selection itself.
                    if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
                        checkAnswer();
                    } else {
                        Toast.makeText(quiz.this, "Please select an answer", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }


    /**
     * Loads questionList[questioncounter] into the views, resets option colours and selection,
     * shows its stored status, then increments the counter. When the counter reaches
     * questioncounttotal it ends the quiz instead. For example, with a total of 5, the sixth call
     * goes to Questionfinished.
     */
    private void showNextQuestion() {
        // Clearing first so a choice from the previous question cannot be graded against the new
        // one.
        rbGroup.clearCheck();
        if (questioncounter < questioncounttotal) {
            rb1.setTextColor(textColorDefaultCd);
            rb2.setTextColor(textColorDefaultCd);
            rb3.setTextColor(textColorDefaultCd);
            rb4.setTextColor(textColorDefaultCd);

            currentQuestion = questionList.get(questioncounter);



            // Option texts must match getAnswerNr's text exactly, because grading and showSolution
            // compare strings, not positions.
            textViewQuestion.setText(currentQuestion.getQuestion()+"?");
            rb1.setText(currentQuestion.getOption1());
            QuestionID = currentQuestion.getID();
            rb2.setText(currentQuestion.getOption2());
            rb3.setText(currentQuestion.getOption3());
            rb4.setText(currentQuestion.getOption4());

            loadquestionstatus(QuestionID);

            questioncounter++;
            textViewQuestionCount.setText("Question: " + questioncounter + "/" + questioncounttotal);
            // Resetting the label to "Confirm" makes the next button press grade this question
            // rather than skip it.
            answered = false;
            buttonComfirmNext.setText("Confirm");
        } else {
            Questionfinished();
        }
    }

    private void startCountDown() {
        // Counts down from timeLeftinMillis in one-second ticks. Each tick stores the remaining
        // time and redraws the label, and expiry ends the quiz whatever popupdisable holds.
        countDownTimer = new CountDownTimer(timeLeftinMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftinMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                timeLeftinMillis = 0;
                updateCountDownText();

                if(popupdisable) {
                    Questionfinished();
                } else {
                    Questionfinished();
                }
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds, for example 75000 ms gives 75 s, shown as
        // 01:15.
        int minutes = (int) (timeLeftinMillis / 1000) / 60;
        int seconds = (int) (timeLeftinMillis / 1000) % 60;

        String timeFormatted;
        //100000 = 1min40sec
        timeFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        textviewCountDown.setText(timeFormatted);

        // The label turns red for the last ten seconds and switches back to the default colour
        // otherwise, which also undoes red after a restart with more time.
        if (timeLeftinMillis < 10000) {
            textviewCountDown.setTextColor(Color.RED);
        } else {
            textviewCountDown.setTextColor(textColorDefaultCd);
        }
    }

    /**
     * Walks every row of checkingnewnames and keeps the viewtype of the last row. With no rows,
     * myviewtype keeps its previous value, which is null on first use.
     */
    private void checkthestatus(){
        dbadapter db = new dbadapter(quiz.this);
        db.openDB();
        Cursor myviewtypecheck = db.checkingnewnames();
        int viewtypesite = myviewtypecheck.getColumnIndex("viewtype");


        if(myviewtypecheck.getCount()!=0){
            myviewtypecheck.moveToFirst();
            while(!myviewtypecheck.isAfterLast()) {
                myviewtype = myviewtypecheck.getString(viewtypesite);
                myviewtypecheck.moveToNext();
            }
        }


    }

    /**
     * Shows the stored status for the question. A null or empty STATUS is shown as "Newly
     * Question". When no row exists, tvStatus keeps the previous question's text.
     */
    private void loadquestionstatus(String questionID){
        dbadapter db = new dbadapter(quiz.this);
        db.openDB();
        Cursor getquestionstatus = db.loadQuestionStatus(questionID);
        int mQuestionstatus = getquestionstatus.getColumnIndex("STATUS");
        if(getquestionstatus.getCount()!=0){
            getquestionstatus.moveToFirst();
            if(getquestionstatus.getString(mQuestionstatus)!=null){
                String statusme = getquestionstatus.getString(mQuestionstatus);
                if(!statusme.isEmpty()){
                    tvStatus.setText("Status: "+statusme);
                }else{
                    tvStatus.setText("Status: Newly Question");
                }

            }else{
                tvStatus.setText("Status: Newly Question");
            }
        }
        getquestionstatus.close();
        db.closeDB();
    }

    /**
     * Grades the selected option. A correct answer raises both score and countquiz, and a wrong
     * one raises only countquiz; both record the result through updatequestionsession and
     * addnewquestiondata with the session number.
     */
    private void checkAnswer2() {

        // With nothing selected, the question is skipped without being recorded or counted, so it
        // does not appear in score/countquiz.
        if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
            answered = true;

            RadioButton rbSelected = findViewById(rbGroup.getCheckedRadioButtonId());

            if (rbSelected.getText().toString().equals(currentQuestion.getAnswerNr().toString())) {

                dbadapter db = new dbadapter(quiz.this);
                db.openDB();
                String getshowpopup = db.SettingGetPopupenable();
                // With popups on, feedback stays on screen: the answer is coloured by showSolution
                // and the button becomes "Next" so the following press advances. With popups off,
                // the quiz moves straight to the next question.
                if(getshowpopup.equals("YES")){
                    Toasty.success(this, "Your Answer Is Correct", Toast.LENGTH_SHORT).show();

                    countquiz++;
                    score++;
                    textViewScore.setText("Score: " + score);
                    db.updatequestionsession(QuestionID,"PASSED");
                    db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "PASSED");
                    buttonComfirmNext.setText("Next");

                    showSolution();

                }else{
                    countquiz++;
                    score++;
                    textViewScore.setText("Score: " + score);
                    db.updatequestionsession(QuestionID,"PASSED");
                    db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "PASSED");

                    showNextQuestion();
                }
            } else {
                dbadapter db = new dbadapter(quiz.this);
                db.openDB();
                String getshowpopup = db.SettingGetPopupenable();
                if(getshowpopup.equals("YES")){
                    Toasty.error(this, "Your Answer Is Wrong", Toast.LENGTH_SHORT).show();
                    countquiz++;

                    db.updatequestionsession(QuestionID,"FAILED");
                    String myquestionID = currentQuestion.getID().toString();
                    db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "FAILED");
                    buttonComfirmNext.setText("Next");

                    showSolution();

                }else{
                    countquiz++;
                    // The wrong-answer toast is shown in both popup modes, while the
                    // correct-answer toast appears only when popups are enabled.
                    Toasty.error(this, "Your Answer Is Wrong", Toast.LENGTH_SHORT).show();
                    db.updatequestionsession(QuestionID,"FAILED");
                    String myquestionID = currentQuestion.getID().toString();
                    db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "FAILED");


                    showNextQuestion();
                }
            }

        } else {

            showNextQuestion();
        }
    }


    /**
     * Dialog-based grading. It cancels the running timer, then either shows a SweetAlertDialog
     * whose confirm and cancel handlers both record the result and advance, or records and
     * advances at once when popups are off.
     */
    private void checkAnswer() {

        if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
            if(timerenabledme){
                countDownTimer.cancel();
            }

            answered = true;

            // getCheckedRadioButtonId is valid here because the check above guarantees one option
            // is selected.
            RadioButton rbSelected = findViewById(rbGroup.getCheckedRadioButtonId());

            if (rbSelected.getText().toString().equals(currentQuestion.getAnswerNr().toString())) {
                dbadapter db = new dbadapter(quiz.this);
                db.openDB();
                final SweetAlertDialog pDialog = new SweetAlertDialog(quiz.this, SweetAlertDialog.SUCCESS_TYPE);
                String getshowpopup = db.SettingGetPopupenable();
                if(getshowpopup.equals("YES")) {
                    pDialog.setTitleText("Your Answer Is Correct!");
                    pDialog.setContentText("Click To proceed Next");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismissWithAnimation();
                            // Score and the database are updated only when the dialog is closed,
                            // so the result is not recorded while the dialog is still open.
                            score++;
                            textViewScore.setText("Score: " + score);
                            dbadapter db = new dbadapter(quiz.this);
                            db.openDB();
                            db.updatequestionsession(QuestionID, "PASSED");
                            db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "PASSED");
                            showNextQuestion();

                        }
                    });
                    pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        public void onCancel(DialogInterface dialogInterface) {
                            pDialog.dismissWithAnimation();
                            score++;
                            textViewScore.setText("Score: " + score);
                            dbadapter db = new dbadapter(quiz.this);
                            db.openDB();
                            db.updatequestionsession(QuestionID, "PASSED");
                            String myquestionID = currentQuestion.getID().toString();
                            db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "PASSED");
                            showNextQuestion();

                        }
                    });
                    pDialog.show();
                }else{
                    score++;
                    textViewScore.setText("Score: " + score);
                    db.updatequestionsession(QuestionID, "PASSED");
                    db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "PASSED");
                    showNextQuestion();
                    // showNextQuestion has already replaced currentQuestion and the option texts,
                    // so this highlights the answer of the newly shown question.
                    showSolution();
                }
        } else {
                dbadapter db = new dbadapter(quiz.this);
                db.openDB();
                final SweetAlertDialog pDialog = new SweetAlertDialog(quiz.this, SweetAlertDialog.ERROR_TYPE);
                String getshowpopup = db.SettingGetPopupenable();
                if (getshowpopup.equals("YES")) {
                    pDialog.setTitleText("Your Answer Is Wrong!");
                    // The wrong-answer dialog names the correct option text before the result is
                    // recorded.
                    pDialog.setContentText("The Correct Answer is: " + currentQuestion.getAnswerNr().toString());
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismissWithAnimation();
                            dbadapter db = new dbadapter(quiz.this);
                            db.openDB();
                            db.updatequestionsession(QuestionID, "FAILED");
                            String myquestionID = currentQuestion.getID().toString();
                            db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "FAILED");
                            showNextQuestion();

                        }
                    });
                    pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        public void onCancel(DialogInterface dialogInterface) {
                            pDialog.dismissWithAnimation();
                            dbadapter db = new dbadapter(quiz.this);
                            db.openDB();
                            db.updatequestionsession(QuestionID, "FAILED");
                            String myquestionID = currentQuestion.getID().toString();
                            db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "FAILED");
                            showNextQuestion();

                        }
                    });
                    pDialog.show();
                }else{

                    db.updatequestionsession(QuestionID, "FAILED");
                    String myquestionID = currentQuestion.getID().toString();
                    db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "FAILED");
                    showNextQuestion();
                }

            }
        } else {
            // No selection: only a blocking notice is shown, and the question stays current and
            // unrecorded.
            final SweetAlertDialog pDialog = new SweetAlertDialog(quiz.this, SweetAlertDialog.ERROR_TYPE);
            pDialog.setTitleText("Cant Proceed");
            pDialog.setContentText("Please Choose Answer");
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    pDialog.dismissWithAnimation();
                }
            });
            pDialog.show();

        }
    }

    /**
     * Paints all four options red, then paints the first option whose text equals the stored
     * answer green. If no text matches, all four stay red.
     */
    private void showSolution() {
        rb1.setTextColor(Color.RED);
        rb2.setTextColor(Color.RED);
        rb3.setTextColor(Color.RED);
        rb4.setTextColor(Color.RED);

        if(rb1.getText().equals(currentQuestion.getAnswerNr().toString())){
            rb1.setTextColor(Color.parseColor("#1d9e23"));
        } else if (rb2.getText().equals(currentQuestion.getAnswerNr().toString())) {
            rb2.setTextColor(Color.parseColor("#1d9e23"));
        } else if (rb3.getText().equals(currentQuestion.getAnswerNr().toString())) {
            rb3.setTextColor(Color.parseColor("#1d9e23"));
        } else if (rb4.getText().equals(currentQuestion.getAnswerNr().toString())) {
            rb4.setTextColor(Color.parseColor("#1d9e23"));
        }

    }


    private void finishQuiz() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot call Questionfinished on a destroyed activity.
        if(timerenabledme){
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Set on the first back press and cleared 2000 ms later by the Handler, so a second press
     * inside that window really exits.
     */
    boolean doubleBackToExitPressedOnce;

    @Override
    public void onBackPressed() {

        if(doubleBackToExitPressedOnce){
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;

        // After more than one question has been loaded, the first press pauses the timer and asks
        // whether to finish. "No, Continue" restarts the timer from the saved timeLeftinMillis,
        // and "Yes" ends the quiz with the current score.
        if(questioncounter>1) {
            if(timerenabledme==true){
                countDownTimer.cancel();
            }
            new SweetAlertDialog(quiz.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Finish Exam?")
                    .setContentText("Do you want to Finish the Exam?")
                    .setCancelText("No, Continue")
                    .setConfirmText("Yes")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            if(timerenabledme==true){
                                startCountDown();
                            }

                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            Questionfinished();

                        }
                    })
                    .show();
        }else{
            Toast.makeText(this, "Press back again to return", Toast.LENGTH_SHORT).show();
        }

        // The reset runs after every first press, whichever branch ran, so the double-press window
        // is always two seconds.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    /**
     * Shared end point for the list running out, timer expiry and back-confirm. It stops the
     * timer, uploads results when online, and shows score/countquiz. For example, 3 correct out of
     * 4 graded shows 3/4.
     */
    private void Questionfinished() {
        if(timerenabledme && countDownTimer != null){
            countDownTimer.cancel();
        }

        boolean connectionStatusOn = isNetworkAvailable();

        if(connectionStatusOn){
            // The upload runs in the background, so the result dialog appears without waiting for
            // it; when offline, nothing is sent.
            BackgroundTask b = new BackgroundTask();
            b.execute();
        }

        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("Your Quiz is Finished!");
        pDialog.setContentText("Total Score is: "+score+"/"+countquiz);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                pDialog.dismissWithAnimation();

                Intent myintent = new Intent(quiz.this,resultactivity.class);
                // resultactivity receives the session number as a string and the graded count as
                // an int; finishing here removes the quiz from the back stack.
                myintent.putExtra("mysession",Integer.toString(Sessionno));
                myintent.putExtra("mycount",countquiz);
                startActivity(myintent);
                finish();
            }
        });
        pDialog.show();


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * True only when there is an active network and it reports connected; a null network info
     * means no connection.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Posts the quiz result to the remote results endpoint. onPreExecute sets the URL on the UI
     * thread, and doInBackground sends the form and returns the trimmed response body, or null
     * when an IOException occurs.
     */
    class BackgroundTask extends AsyncTask<Void,Void,String> {
        String json_url;

        @Override
        protected void onPreExecute() {
            dbadapter db = new dbadapter(quiz.this);
            db.openDB();
            db.loadmyviewtype();
            json_url = "https://www.quizserver.example/results/insertresult.php";
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                dbadapter db = new dbadapter(quiz.this);
                db.openDB();
                String getstudentusername = db.loadmycompletename().toString();
                URL url = new URL(json_url);
                HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoOutput(true);
                OutputStream OS = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(OS,"UTF-8"));
                // URL-encoded form body: the name from loadmycompletename, competence, score as
                // totalanswer and questioncounttotal as totalquestion. Every key and value is
                // encoded as UTF-8.
                String data = URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(getstudentusername, "UTF-8")
                        +"&"+URLEncoder.encode("competence", "UTF-8") + "=" + URLEncoder.encode(mycompetence, "UTF-8")
                        +"&"+URLEncoder.encode("totalanswer", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(score), "UTF-8")
                        +"&"+URLEncoder.encode("totalquestion", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(questioncounttotal), "UTF-8");
                bufferedWriter.write(data);
                bufferedWriter.flush();
                bufferedWriter.close();
                OS.close();
                // Reading the response is what completes the request; each line is joined with a
                // newline, and the end result is trimmed.
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                while((JSON_STRING = bufferedReader.readLine())!=null){
                    stringBuilder.append(JSON_STRING+"\n");

                }
                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();
                return stringBuilder.toString().trim();
            }catch (IOException e){
                Log.d("ONLINE CONNECTION","ERROR CONNECTION: "+e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }



        /**
         * Parses a JSON object holding an "examapproved" array. Each entry's controlstatus is
         * stored locally, with an empty value stored as "trial"; an empty array stores the current
         * local status again. JSON errors are logged and leave the stored status unchanged.
         */
        private void updatemydata(String json){
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("examapproved");
                dbadapter db = new dbadapter(quiz.this);
                db.openDB();
                String mycontrolstatus = db.loadmycontrolstatus().toString();

                if(jsonArray.length()>0){
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jo = jsonArray.getJSONObject(i);
                        String getonlinecontrolstatus = jo.getString("controlstatus");
                        if(getonlinecontrolstatus.equals("")){
                            String forfreesubs = "trial";
                            db.updatecontrolstatus(forfreesubs);
                        }else{
                            db.updatecontrolstatus(getonlinecontrolstatus);
                        }

                    }

                }else{
                    db.updatecontrolstatus(mycontrolstatus);
                }
            }catch (JSONException e){
                e.printStackTrace();
                Log.d("ONLINE CONNECTION","ERROR CONNECTION: "+e.toString());
            }
        }

        /**
         * The upload response is not processed after the task finishes.
         */
        @Override
        protected void onPostExecute(String s) {

        }
    }
}
