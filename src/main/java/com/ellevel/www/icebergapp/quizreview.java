/*
 * Runs a read-only review of the stored questions for one competence. Each question appears with
 * the correct option text in green and the others in red, plus a status line read from the
 * database. onCreate reads the "mycomp" extra, resolves the view type, loads the questions,
 * records a new session number and shows the first question. The Next button then steps through
 * the list with showNextQuestion, because popupdisable is set true and never changed here. Past
 * the last question, Questionfinished opens MainActivity, and onPause finishes this activity as
 * soon as it leaves the foreground.
 */
package com.ellevel.www.icebergapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Locale;

public class quizreview extends AppCompatActivity {

    private TextView textViewQuestion;
    private TextView textViewScore;
    private TextView textviewViewtype;
    private TextView textviewCompetence;
    private TextView textViewQuestionCount;
    /**
     * Holds the fixed label "REVIEW ONLY"; updateCountDownText only changes its color, never its
     * text.
     */
    private TextView textviewCountDown;
    /**
     * Receives the per-question status from loadquestionstatus; onCreate hides it.
     */
    private TextView tvStatus;
    private RadioGroup rbGroup;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private Button buttonComfirmNext;
    private Button buttonReturnCompetence;

    private ColorStateList textColorDefaultRb;
    /**
     * Default text color of the countdown view, captured in onCreate before anything recolors it;
     * also used to reset option colors.
     */
    private ColorStateList textColorDefaultCd;
    private ColorStateList textColorCorrect;

    private CountDownTimer countDownTimer;
    /**
     * Remaining time carried between ticks, so a restarted timer would resume from what is left.
     */
    private long timeLeftinMillis;
    /**
     * Recomputed in onCreate as 60000 ms per loaded question, e.g. 4 questions give 240000 ms.
     */
    private long COUNTDOWN_IN_MILLIS = 60000;

    private List<Question> questionList;
    /**
     * Index of the next question to show; after showNextQuestion increments it, it equals the
     * 1-based position of the question on screen.
     */
    private int questioncounter;
    /**
     * Number of questions to step through; onCreate always sets it to the size of questionList.
     */
    private int questioncounttotal;
    private Question currentQuestion;
    /**
     * Session number written with every answer record; derived in onCreate from the last stored
     * session.
     */
    private int Sessionno;

    private int score;
    /**
     * ID of the question on screen, set in showNextQuestion and used as the key for status lookups
     * and session updates.
     */
    private String QuestionID;
    /**
     * Competence code left after onCreate strips the first 12 characters of the "mycomp" extra.
     */
    private String mycompetence;
    /**
     * View type taken from the last row returned by checkingnewnames; stays null if there are no
     * rows.
     */
    private String myviewtype;
    private boolean answered;
    /**
     * Set false in onCreate, so no countdown is created and every countDownTimer.cancel() behind
     * this flag is skipped.
     */
    private boolean timerenabledme;
    private long backPressedTime;
    /**
     * Set true in onCreate; it makes the Next button skip answer checking and only advance.
     */
    private boolean popupdisable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);


        // This adapter serves only onCreate and is closed once the session and question-count
        // lookups are done; later methods open their own.
        dbadapter db = new dbadapter(this);
        db.openDB();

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
        buttonReturnCompetence = findViewById(R.id.button_confirm_back);
        tvStatus = findViewById(R.id.text_view_question_status);
        tvStatus.setVisibility(View.GONE);
        popupdisable = true;
        textviewCountDown.setText("REVIEW ONLY");
        textViewScore.setVisibility(View.GONE);
        timerenabledme = false;


        // Must be read before showNextQuestion, which uses this color to reset the option buttons.
        textColorDefaultCd = textviewCountDown.getTextColors();


        // The launching intent must carry a "mycomp" string at least 12 characters long, or the
        // substring(12) below throws.
        Bundle extras = getIntent().getExtras();
        mycompetence = extras.getString("mycomp");
        // Must run before getAllQuestionforview, because it fills myviewtype, which is used as a
        // query argument.
        checkthestatus();



        int len = mycompetence.length();
        // Keeps everything after the 12th character, e.g. a 15-character extra leaves its last 3
        // characters as the competence code.
        String n = mycompetence.substring(12);
        mycompetence = n;
        questionList = db.getAllQuestionforview(n, myviewtype);
        String a = db.SettingGetShowmini();

        // Both branches below give the same result: one minute per question.
        boolean z = a.isEmpty();

        if (z == true) {
            COUNTDOWN_IN_MILLIS = 60000 * questionList.size();
            timeLeftinMillis = COUNTDOWN_IN_MILLIS;
        } else {
            COUNTDOWN_IN_MILLIS = 60000 * questionList.size();
            timeLeftinMillis = COUNTDOWN_IN_MILLIS;
        }


        // Always false here, so the countdown is not started in review mode.
        if (timerenabledme == true) {
            startCountDown();
        }

        String mysubjectdesc = db.loadCompetenceCompletename(n, myviewtype);
        // Title reads "<code>. <description>".
        setTitle(n + ". " + mysubjectdesc);

        questioncounter = 0;

        // Only the first session row is read; parseInt throws if the stored value is not numeric.
        Cursor cursordb = db.getsession();
        int numRows = cursordb.getCount();
        final int columnIndex = cursordb.getColumnIndex("session");
        if (numRows != 0) {

            cursordb.moveToFirst();
            String getsessionno = cursordb.getString(columnIndex);

            // A stored value above zero gives the next number, e.g. stored "7" makes Sessionno 8
            // and inserts "8". Zero, a negative value or no row at all starts again at 1.
            if (Integer.parseInt(getsessionno) > 0) {
                db.insertsession(Integer.toString(Sessionno = Integer.parseInt(cursordb.getString(columnIndex)) + 1));

            } else {
                Sessionno = 1;
                db.insertsession("1");
            }

        } else {
            Sessionno = 1;
            db.insertsession("1");
        }
        cursordb.close();

        questioncounter = 0;
        Integer x = 0;
        // An empty setting falls back to the list size; otherwise the setting must parse as an
        // integer. Either way the total below is the list size.
        if (db.SettingGetShowmini().isEmpty()) {
            x = questionList.size();
        } else {
            x = Integer.parseInt(db.SettingGetShowmini());
        }
        db.closeDB();

        if (x >= 1) {
            questioncounttotal = questionList.size();
        } else {
            questioncounttotal = questionList.size();
        }


        // Briefly shows "Question: 0/N"; showNextQuestion immediately advances it to 1.
        textViewQuestionCount.setText("Question: " + questioncounter + "/" + questioncounttotal);

        // With an empty question list this goes straight to Questionfinished and leaves the
        // review.
        showNextQuestion();


        buttonReturnCompetence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Marks the competence access as "view" before going to MainActivity; this
                // activity then ends through onPause.
                Intent intent = new Intent(quizreview.this, MainActivity.class);
                dbadapter db = new dbadapter(quizreview.this);
                db.openDB();
                db.updateaccesscompetence("view");


                quizreview.this.startActivity(intent);

            }
        });


        buttonComfirmNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Always true here, so either label advances without checking a selection. The
                // else branch, which validates a choice through checkAnswer, is never taken in
                // this activity.
                if (popupdisable == true) {
                    if (buttonComfirmNext.getText().equals("Next")) {

                        showNextQuestion();

                    } else {
                        showNextQuestion();

                    }


                } else {
                    if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
                        checkAnswer();
                    } else {
                        Toast.makeText(quizreview.this, "Please select an answer", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }


    /**
     * Clears the selection, loads questionList[questioncounter] into the views, looks up its
     * status, then increments the counter and marks the solution. Once the counter reaches
     * questioncounttotal, each further call goes to Questionfinished.
     */
    private void showNextQuestion() {
        rbGroup.clearCheck();


        if (questioncounter < questioncounttotal) {
            // This reset is immediately overridden by showSolution below, which recolors all four
            // options.
            rb1.setTextColor(textColorDefaultCd);
            rb2.setTextColor(textColorDefaultCd);
            rb3.setTextColor(textColorDefaultCd);
            rb4.setTextColor(textColorDefaultCd);

            currentQuestion = questionList.get(questioncounter);


            textViewQuestion.setText(currentQuestion.getQuestion() + "?");
            rb1.setText(currentQuestion.getOption1());
            QuestionID = currentQuestion.getID();
            rb2.setText(currentQuestion.getOption2());
            rb3.setText(currentQuestion.getOption3());
            rb4.setText(currentQuestion.getOption4());

            // Runs before the increment, so the status belongs to the question just loaded.
            loadquestionstatus(QuestionID);

            questioncounter++;
            textViewQuestionCount.setText("Question: " + questioncounter + "/" + questioncounttotal);
            answered = false;
            // Colors the correct option as soon as the question is shown, since this screen is
            // review only.
            showSolution();
            buttonComfirmNext.setText("Next");

        } else {
            Questionfinished();

        }
    }


    /**
     * Ticks once per second from timeLeftinMillis. onFinish zeroes the remaining time and ends the
     * review through Questionfinished.
     */
    private void startCountDown() {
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
                if (popupdisable == true) {
                    Questionfinished();
                }
                Questionfinished();

            }
        }.start();


    }

    private void updateCountDownText() {
        // Integer minutes and seconds, e.g. 125000 ms gives 2 and 5, formatted as "02:05".
        int minutes = (int) (timeLeftinMillis / 1000) / 60;
        int seconds = (int) (timeLeftinMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        textviewCountDown.setText("REVIEW ONLY");

        // Below 10 seconds, e.g. at 9000 ms, the label turns red; otherwise it returns to the
        // default color.
        if (timeLeftinMillis < 10000) {
            textviewCountDown.setTextColor(Color.RED);
        } else {
            textviewCountDown.setTextColor(textColorDefaultCd);

        }
    }


    /**
     * Opens its own adapter and walks every row of checkingnewnames, so myviewtype ends as the
     * viewtype of the last row. The outer loop runs once because of the break.
     */
    private void checkthestatus() {
        dbadapter db = new dbadapter(this);
        db.openDB();
        Cursor cursor = db.checkingnewnames();
        int columnIndex = cursor.getColumnIndex("viewtype");
        if (cursor.getCount() != 0) {
            while (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    myviewtype = cursor.getString(columnIndex);
                    cursor.moveToNext();
                }
                break;
            }
        }
        cursor.close();
        db.closeDB();
    }


    /**
     * Shows the STATUS of the first matching row. A null or empty value shows "Newly Question".
     * With no row at all, the text left from the previous question stays.
     */
    private void loadquestionstatus(String QuestionID) {
        dbadapter db = new dbadapter(this);
        db.openDB();
        Cursor cursorcheckrecord = db.loadQuestionStatus(QuestionID);
        int questionstatus = cursorcheckrecord.getColumnIndex("STATUS");
        if (cursorcheckrecord.getCount() != 0) {
            cursorcheckrecord.moveToFirst();
            if (cursorcheckrecord.getString(questionstatus) != null) {
                String value = cursorcheckrecord.getString(questionstatus);
                if (!value.isEmpty()) {
                    tvStatus.setText("Status: " + value);
                } else {
                    tvStatus.setText("Status: Newly Question");
                }
            } else {
                tvStatus.setText("Status: Newly Question");
            }
        }
        cursorcheckrecord.close();
        db.closeDB();
    }


    /**
     * Compares the selected option text with the stored answer text and records PASSED or FAILED
     * under the current session. If the popup setting is "YES", a toast is shown and the question
     * stays on screen; otherwise it advances at once. With no selection it simply advances.
     */
    private void checkAnswer2() {

        if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
            answered = true;
            RadioButton rbSelected = findViewById(rbGroup.getCheckedRadioButtonId());

            // Answers are stored as option text, not as an index, so a match requires identical
            // strings.
            if (rbSelected.getText().toString().equals(currentQuestion.getAnswerNr().toString())) {
                dbadapter db = new dbadapter(this);
                db.openDB();

                String ckforpopup = db.SettingGetPopupenable();
                if (ckforpopup.equals("YES")) {

                    Toasty.success(this, "Your Answer Is Correct", Toast.LENGTH_SHORT).show();
                    score++;
                    textViewScore.setText("Score: " + score);
                    db.updatequestionsession(QuestionID, "PASSED");
                    db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno),
                            currentQuestion.getAnswerNr(), "PASSED");

                    buttonComfirmNext.setText("Next");
                    showSolution();
                } else {
                    score++;
                    textViewScore.setText("Score: " + score);
                    db.updatequestionsession(QuestionID, "PASSED");
                    db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno),
                            currentQuestion.getAnswerNr(), "PASSED");
                    showNextQuestion();


                }
            } else {

                dbadapter db = new dbadapter(this);
                db.openDB();
                String ckforpopup2 = db.SettingGetPopupenable();
                if (ckforpopup2.equals("YES")) {
                    Toasty.error(this, "Your Answer Is Wrong", Toast.LENGTH_SHORT).show();

                    db.updatequestionsession(QuestionID, "FAILED");
                    String QuestionID = currentQuestion.getID().toString();
                    db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno),
                            currentQuestion.getAnswerNr(), "FAILED");


                    buttonComfirmNext.setText("Next");
                    showSolution();
                } else {

                    Toasty.error(this, "Your Answer Is Wrong", Toast.LENGTH_SHORT).show();
                    db.updatequestionsession(QuestionID, "FAILED");
                    String QuestionID = currentQuestion.getID().toString();
                    db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno),
                            currentQuestion.getAnswerNr(), "FAILED");
                    showNextQuestion();
                }

            }


        } else {
            showNextQuestion();

        }
    }

    /**
     * The dialog-based answer check. It cancels the timer when enabled, then scores and records
     * the choice. With popup "YES", the record and the advance happen only when the dialog is
     * confirmed or cancelled. With no selection it shows "Cant Proceed" and records nothing.
     */
    private void checkAnswer() {

        if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {

            if (timerenabledme == true) {
                countDownTimer.cancel();
            }


            answered = true;
            RadioButton rbSelected = findViewById(rbGroup.getCheckedRadioButtonId());


            // Same text comparison as showSolution, so the green option is the one counted
            // correct.
            if (rbSelected.getText().toString().equals(currentQuestion.getAnswerNr().toString())) {
                dbadapter db = new dbadapter(this);
                db.openDB();


                final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);

                String ckforpopup = db.SettingGetPopupenable();
                // The score update, database writes and advance are deferred to the dialog
                // callbacks, which open a fresh adapter because they run after this method
                // returns.
                if (ckforpopup.equals("YES")) {


                    pDialog.setTitleText("Your Answer Is Correct!");
                    pDialog.setContentText("Click To proceed Next");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismissWithAnimation();
                            score++;
                            textViewScore.setText("Score: " + score);
                            dbadapter db = new dbadapter(quizreview.this);
                            db.openDB();
                            db.updatequestionsession(QuestionID, "PASSED");
                            db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno),
                                    currentQuestion.getAnswerNr(), "PASSED");
                            showNextQuestion();
                        }
                    });
                    pDialog.setOnCancelListener(
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    pDialog.dismissWithAnimation();
                                    score++;
                                    textViewScore.setText("Score: " + score);
                                    dbadapter db = new dbadapter(quizreview.this);
                                    db.openDB();
                                    db.updatequestionsession(QuestionID, "PASSED");
                                    String QuestionID = currentQuestion.getID().toString();
                                    db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno),
                                            currentQuestion.getAnswerNr(), "FAILED");
                                    showNextQuestion();

                                }
                            });
                    pDialog.show();


                } else {
                    score++;
                    textViewScore.setText("Score: " + score);
                    db.updatequestionsession(QuestionID, "PASSED");
                    db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno),
                            currentQuestion.getAnswerNr(), "PASSED");
                    // showSolution runs after the advance, so it colors the newly shown question's
                    // options, or the last question's if the list has ended.
                    showNextQuestion();
                    showSolution();


                }
            } else {

                dbadapter db = new dbadapter(this);
                db.openDB();
                final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                String ckforpopup2 = db.SettingGetPopupenable();
                if (ckforpopup2.equals("YES")) {


                    pDialog.setTitleText("Your Answer Is Wrong!");
                    // The wrong-answer dialog reveals the stored answer text.
                    pDialog.setContentText("The Correct Answer is: " + currentQuestion.getAnswerNr().toString());
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismissWithAnimation();
                            dbadapter db = new dbadapter(quizreview.this);
                            db.openDB();
                            db.updatequestionsession(QuestionID, "FAILED");
                            String QuestionID = currentQuestion.getID().toString();
                            db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno),
                                    currentQuestion.getAnswerNr(), "FAILED");
                            showNextQuestion();

                        }
                    });
                    pDialog.setOnCancelListener(
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    pDialog.dismissWithAnimation();
                                    dbadapter db = new dbadapter(quizreview.this);
                                    db.openDB();
                                    db.updatequestionsession(QuestionID, "FAILED");
                                    String QuestionID = currentQuestion.getID().toString();
                                    db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno),
                                            currentQuestion.getAnswerNr(), "FAILED");
                                    showNextQuestion();
                                }
                            });
                    pDialog.show();


                } else {


                    // Uses the QuestionID field; the local declared on the next line only shadows
                    // it from there on, and both hold the current question's ID.
                    db.updatequestionsession(QuestionID, "FAILED");

                    String QuestionID = currentQuestion.getID().toString();
                    db.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno),
                            currentQuestion.getAnswerNr(), "FAILED");
                    showNextQuestion();
                }

            }


        } else {

            // Nothing is recorded or advanced here; the user stays on the same question.
            final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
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
     * Paints every option red, then turns the first option whose text equals the answer green
     * (#1d9e23). If no option text matches, all four stay red; if two match, only the earlier one
     * turns green.
     */
    private void showSolution() {

        rb1.setTextColor(Color.RED);
        rb2.setTextColor(Color.RED);
        rb3.setTextColor(Color.RED);
        rb4.setTextColor(Color.RED);

        if (rb1.getText().equals(currentQuestion.getAnswerNr().toString())) {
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


    /**
     * Cancels the timer only when it was enabled and actually created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerenabledme == true) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    boolean doubleBackToExitPressedOnce = false;

    /**
     * The first press sets a flag for 2000 ms. Beyond the first question it ends the review
     * through Questionfinished; on the first question it only shows a toast. A second press within
     * the window falls through to the default back behavior.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        if (questioncounter > 1) {
            if (timerenabledme == true) {
                countDownTimer.cancel();
            }


            Questionfinished();

        } else {
            Toast.makeText(this, "Press back again to return", Toast.LENGTH_SHORT).show();
        }

        // The Handler is created on the main thread, so the flag reset runs there after 2 seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Marks competence access as "view" and opens MainActivity. This activity is closed by
     * onPause, not here.
     */
    private void Questionfinished() {
        Intent intent = new Intent(this, MainActivity.class);
        dbadapter db = new dbadapter(this);
        db.openDB();
        db.updateaccesscompetence("view");


        startActivity(intent);

    }

    /**
     * Finishes whenever the activity leaves the foreground, so any interruption ends the review.
     * Coming back starts again in onCreate with a new session number.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
