/*
 * Runs a timed multiple-choice exam for the competence and view type that dbadapter has stored,
 * and takes its questions from the same database. onCreate loads and shuffles the questions,
 * allows one minute per question on the countdown and shows the first question. The Next button
 * then sends each answer to a checker, which writes a PASSED or FAILED row for the session and
 * moves on through showNextQuestion. The fields questioncounter, currentQuestion and QuestionID
 * are shared: the two navigation methods set them and the checkers read them, so a question must
 * be on screen before any answer is checked. The exam ends through Questionfinished, which is
 * reached after the last question, when the timer runs out, or when the user confirms leaving with
 * the back button; it lowers a stored try count and returns to Mainpreboard.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import es.dmoral.toasty.Toasty;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class preboard extends AppCompatActivity {

    private TextView textViewQuestion;
    private TextView textViewScore;
    private TextView textViewQuestionCount;
    private TextView textviewCountDown;
    private RadioGroup rbGroup;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private Button buttonComfirmNext;
    private Button buttonComfirmPrevious;
    private TextView textviewCompetence;
    private TextView textviewViewtype;
    private TextView tvStatus;

    private ColorStateList textColorDefaultRb;
    private ColorStateList textColorCorrect;
    private ColorStateList textColorDefaultCd;
    private int gradescore;
    private int passingscore;
    private List<Question> questionList;
    /**
     * 1-based position of the question on screen; it is 0 before the first showNextQuestion call,
     * and showNextQuestion never raises it above questioncounttotal.
     */
    private int questioncounter;
    /**
     * Number of questions the exam covers: the count configured for the competence, or the size of
     * the loaded list when that count is below 1.
     */
    private int questioncounttotal;
    private Question currentQuestion;
    /**
     * Correct answers counted by checkAnswer and proceedaddingpassed; checkAnswer2 leaves it
     * unchanged.
     */
    private int score;
    private boolean answered;
    private String myviewtype;
    private String mycompetence;
    /**
     * Exam session number from db.getexam(), written as a string with every recorded answer.
     */
    private int Sessionno;
    /**
     * ID of the question on screen. Both navigation methods keep it in step with currentQuestion,
     * and it is the key used to update the question's session status.
     */
    private String QuestionID;

    private long backPressedTime;

    /**
     * One minute by default; onCreate overwrites it with one minute per question before the timer
     * starts.
     */
    private long COUNTDOWN_IN_MILLIS = 60000;

    private CountDownTimer countDownTimer;
    /**
     * Remaining time, refreshed on every tick, so that startCountDown can resume from the point
     * where a cancelled timer stopped.
     */
    private long timeLeftinMillis;

    /**
     * When true, the Next button grades with checkAnswer2 and checks the "Next" or "Confirm"
     * label; when false it grades with checkAnswer, which can show result popups.
     */
    private boolean popupdisable;
    /**
     * Guards every start and cancel of countDownTimer; when false, no timer is created.
     */
    private boolean timerenabledme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_quiz);

        final dbadapter db = new dbadapter(this);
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
        buttonComfirmPrevious = findViewById(R.id.button_confirm_back);
        tvStatus = findViewById(R.id.text_view_question_status);

        popupdisable = true;
        timerenabledme = true;

        // The countdown view's original colors are saved here and reused in two places: to restore
        // the timer text after the red warning and to reset the option colors between questions.
        textColorDefaultCd = textviewCountDown.getTextColors();

        Bundle extras = getIntent().getExtras();

        Sessionno = db.getexam();
        String mycompetence2 = db.loadmycompetence();

        // The competence and view type are read once here and used for every later query and every
        // recorded answer.
        mycompetence = db.loadmycompetence();
        myviewtype = db.loadmyviewtype();
        questionList = db.getAllQuestion(mycompetence2,myviewtype);

        String forTittle= db.loadCompetenceCompletename(mycompetence2,myviewtype);
        this.setTitle(mycompetence2 + ". " + forTittle);


        questioncounter = 0;

        // This view shows the competence's passing percentage until an answer is scored in
        // checkAnswer or proceedaddingpassed, which replace it with the score.
        textViewScore.setText("PASSING RATE: " + db.getCompetencePercentage(mycompetence).toString() + "%");

        // Both branches store the configured count; a value of 0 or below is caught by the check
        // below.
        if (db.getCompetenceContents(mycompetence,myviewtype) == 0) {
            questioncounttotal = 0;
        } else {
            questioncounttotal = db.getCompetenceContents(mycompetence,myviewtype);
            }

        // no configured count => use every loaded question
        if (questioncounttotal < 1) {
            questioncounttotal = questionList.size();
        }

        // One minute per question: for 25 questions, both the default and the remaining time
        // become 1,500,000 ms, which is shown as 25:00.
        timeLeftinMillis =  COUNTDOWN_IN_MILLIS = questioncounttotal * 60000;

        if(timerenabledme) {
            startCountDown();
        }

        // The shuffle comes after the total is fixed and before the first question is shown, so
        // when the total is smaller than the list, a different random subset falls in the first
        // questioncounttotal positions on each run.
        Collections.shuffle(questionList);

        // Shows 0/total only briefly, because showNextQuestion immediately moves to question 1.
        textViewQuestionCount.setText("Question: " + questioncounter + "/" + questioncounttotal);
        showNextQuestion();

        buttonComfirmPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPreviousQuestion();
            }
        });

        buttonComfirmNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With popupdisable true, a "Next" label moves on without grading. Any other
                // label, including the "Confirm" that both navigation methods set, grades with
                // checkAnswer2, which then moves on by itself.
                if (popupdisable == true){
                    if (buttonComfirmNext.getText().equals("Next")) {
                        showNextQuestion();
                    }
                    else {
                        checkAnswer2();
                    }
                }else{
                    // The popup path checks for a selection before calling checkAnswer, which
                    // repeats the same check.
                    if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
                        checkAnswer();
                    } else {
                        Toast.makeText(preboard.this, "Please select an answer", Toast.LENGTH_SHORT).show();
                    }

                }


            }
        });


    }



    /**
     * Moves to the next question or, once questioncounter has reached questioncounttotal, ends the
     * exam. For a total of 10, the call made while question 10 is on screen goes to
     * Questionfinished instead of reading list index 10.
     */
    private void showNextQuestion() {
        // Clearing the group first stops the previous choice from staying checked on the new
        // question's options.
        rbGroup.clearCheck();
        if (questioncounter < questioncounttotal ) {
            questioncounter++;
                // The option colors are reset because showSolution may have painted them red and
                // green.
                rb1.setTextColor(textColorDefaultCd);
                rb2.setTextColor(textColorDefaultCd);
                rb3.setTextColor(textColorDefaultCd);
                rb4.setTextColor(textColorDefaultCd);
                // questioncounter is 1-based, the list is 0-based
                currentQuestion = questionList.get(questioncounter - 1);
                // Every displayed string swaps the Unicode replacement character for a degree
                // sign. The answer comparisons apply the same swap, so option labels and answer
                // text remain comparable.
                textViewQuestion.setText(currentQuestion.getQuestion().replace("\ufffd","\u00b0"));
                rb1.setText(currentQuestion.getOption1().replace("\ufffd","\u00b0"));
                QuestionID = currentQuestion.getID();
                rb2.setText(currentQuestion.getOption2().replace("\ufffd","\u00b0"));
                rb3.setText(currentQuestion.getOption3().replace("\ufffd","\u00b0"));
                rb4.setText(currentQuestion.getOption4().replace("\ufffd","\u00b0"));
                // Shows the status that the database holds for this question.
                loadquestionstatus(QuestionID);
                textViewQuestionCount.setText("Question: " + questioncounter + "/" + questioncounttotal);
                answered = false;
                // In popupdisable mode, the "Confirm" label makes the next click grade the answer
                // with checkAnswer2.
                buttonComfirmNext.setText("Confirm");

        } else {
            Questionfinished();
        }
    }

    /**
     * Steps back one question and refuses at the first one. Unlike showNextQuestion, it also calls
     * loadexamdeletetresultsbyquestion for the question it returns to.
     */
    private void showPreviousQuestion() {
        rbGroup.clearCheck();
        // At questioncounter 1 the first question is already on screen, so there is nothing
        // earlier to show and the warning dialog opens instead.
        if (questioncounter > 1) {
            questioncounter--;
            rb1.setTextColor(textColorDefaultCd);
            rb2.setTextColor(textColorDefaultCd);
            rb3.setTextColor(textColorDefaultCd);
            rb4.setTextColor(textColorDefaultCd);
            currentQuestion = questionList.get(questioncounter - 1);
            textViewQuestion.setText(currentQuestion.getQuestion().replace("\ufffd","\u00b0"));
            rb1.setText(currentQuestion.getOption1().replace("\ufffd","\u00b0"));
            QuestionID = currentQuestion.getID();
            rb2.setText(currentQuestion.getOption2().replace("\ufffd","\u00b0"));
            rb3.setText(currentQuestion.getOption3().replace("\ufffd","\u00b0"));
            rb4.setText(currentQuestion.getOption4().replace("\ufffd","\u00b0"));
            loadquestionstatus(QuestionID);
            textViewQuestionCount.setText("Question: " + questioncounter + "/" + questioncounttotal);
            answered = false;
            buttonComfirmNext.setText("Confirm");
            final dbadapter db = new dbadapter(this);
            db.openDB();
            // Runs after currentQuestion has moved back, so the ID passed here, together with the
            // competence, belongs to the question now on screen.
            db.loadexamdeletetresultsbyquestion(mycompetence, currentQuestion.getID());
        }
        else {
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
            pDialog.setTitleText("Warning");
            pDialog.setContentText("Unable to proceed Previous");
            // The dialog is not cancelable, so only its confirm button closes it.
            pDialog.setCancelable(false);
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
     * Builds a new CountDownTimer from timeLeftinMillis rather than the full duration, ticking
     * once per second. This lets onBackPressed cancel the exam clock and later resume it where it
     * stopped.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(timeLeftinMillis, 1000) {
            @Override
            public void onTick(long l) {
                timeLeftinMillis = l;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // The last tick may not land exactly on zero, so the value is forced to 0 to
                // display 00:00.
                timeLeftinMillis = 0;
                updateCountDownText();

                // Both branches end the exam the same way, through Questionfinished.
                if (popupdisable == true){
                    Questionfinished();
                } else {
                    Questionfinished();
                }

            }

        }.start();

    }

    /**
     * Converts timeLeftinMillis to mm:ss. For example, 125,000 ms is 125 seconds, which is 2
     * minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (timeLeftinMillis / 1000) / 60;
        int seconds = (int) (timeLeftinMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        textviewCountDown.setText(timeFormatted);

        // Below 10 seconds the text turns red; otherwise the color saved in onCreate is restored,
        // which also removes the red after the timer is restarted.
        if (timeLeftinMillis < 10000) {
            textviewCountDown.setTextColor(Color.RED);
        } else {
            textviewCountDown.setTextColor(textColorDefaultCd);
        }
    }



    /**
     * Reads the STATUS column for a question ID and shows it; a null or empty status is shown as
     * "Newly Question".
     */
    private void loadquestionstatus(String qid){

        dbadapter db = new dbadapter(this);
        db.openDB();

        Cursor cur = db.loadQuestionStatus(qid);
        int status = cur.getColumnIndex("STATUS");

        // When the query returns no row, tvStatus keeps whatever text it already had.
        if (cur.getCount() != 0) {
            cur.moveToFirst();
            String asset_id;

            if (cur.getString(status) != null){
                asset_id = cur.getString(status);
                if ( !asset_id.isEmpty() ){
                    tvStatus.setText("Status: " + asset_id);
                }
                else{tvStatus.setText("Status: Newly Question");  }
            }else{
                tvStatus.setText("Status: Newly Question");  }

        }
        cur.close();
        db.closeDB();
    }


    /**
     * Grades the checked option against the stored answer, records the result and moves on at
     * once, with no popup, no score change and no timer pause. Both outcomes call
     * updatequestionsession and addpreboardquestiondata with the same arguments apart from the
     * PASSED or FAILED label.
     */
    private void checkAnswer2() {
        // check if user put an answer
        if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
            answered = true;


            // The group's checked ID is the view ID of the selected RadioButton; the check above
            // ensures that one is selected.
            RadioButton rbSelected = findViewById(rbGroup.getCheckedRadioButtonId());

            // An answer counts as correct when the option label matches getAnswerNr() as text,
            // after the same replacement-character swap used for display. The answer must
            // therefore be stored as option text, not as an option number.
            if (rbSelected.getText().toString().equals(currentQuestion.getAnswerNr().toString().replace("\ufffd","\u00b0"))) {
                dbadapter db2 = new dbadapter(this);
                db2.openDB();
                db2.updatequestionsession(QuestionID,"PASSED");
                db2.addpreboardquestiondata(currentQuestion.getID(),
                        myviewtype,
                        mycompetence,
                        Integer.toString(Sessionno),
                        currentQuestion.getAnswerNr(),
                        "PASSED");
                showNextQuestion();

            }
            else {
                dbadapter db2 = new dbadapter(this);
                db2.openDB();
                db2.updatequestionsession(QuestionID,"FAILED");
                String ansforme = currentQuestion.getID().toString();
                db2.addpreboardquestiondata(currentQuestion.getID(),
                        myviewtype,
                        mycompetence,
                        Integer.toString(Sessionno),
                        currentQuestion.getAnswerNr(),
                        "FAILED");
                showNextQuestion();

            }
        }
        else {
            // Nothing is recorded, and the question stays on screen until an option is checked.
            Toasty.error(this, "Please Choose your Answer To Proceed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Popup version of grading. It stops the timer, then either shows a result dialog whose
     * buttons record the outcome and move on, or, when the popup setting is not "YES", passes the
     * work to proceedaddingpassed or proceedaddingfailed.
     */
    private void checkAnswer() {

        // check if user put an answer
        if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {

            if (timerenabledme){
                countDownTimer.cancel();
            }

            answered = true;


                RadioButton rbSelected = findViewById(rbGroup.getCheckedRadioButtonId());


                // correct answer => add score, record the result
                if (rbSelected.getText().toString().equals(currentQuestion.getAnswerNr().toString().replace("\ufffd","\u00b0"))) {

                    dbadapter dd= new dbadapter(this);
                    dd.openDB();


                    SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
                    // Any setting value other than "YES" takes the path without a dialog.
                    if (dd.SettingGetPopupenable().equals("YES")) {
                        pDialog.setTitleText("Your Answer Is Correct!");
                        pDialog.setContentText("Click To proceed Next");
                        // The score change, the records and the move to the next question all
                        // happen inside the dialog callbacks, so the same question stays on screen
                        // until the user responds.
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                pDialog.dismissWithAnimation();

                                score++;
                                textViewScore.setText("Score: " + score);

                                dbadapter db2 = new dbadapter(preboard.this);
                                db2.openDB();
                                db2.updatequestionsession(QuestionID, "PASSED");
                                db2.addpreboardquestiondata(currentQuestion.getID(),
                                                        myviewtype,
                                                        mycompetence,
                                                        Integer.toString(Sessionno),
                                                        currentQuestion.getAnswerNr(),
                                                        "PASSED");
                                showNextQuestion();

                            }
                        });

                        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                pDialog.dismissWithAnimation();

                                score++;
                                textViewScore.setText("Score: " + score);

                                dbadapter db2 = new dbadapter(preboard.this);
                                db2.openDB();
                                db2.updatequestionsession(QuestionID, "PASSED");
                                String ansforme = currentQuestion.getID().toString();
                                db2.addpreboardquestiondata(currentQuestion.getID(),
                                                        myviewtype,
                                                        mycompetence,
                                                        Integer.toString(Sessionno),
                                                        currentQuestion.getAnswerNr(),
                                                        "FAILED");
                                showNextQuestion();

                            }
                        });


                        pDialog.show();


                    }
                    else {
                        proceedaddingpassed();
                    }


                }
                // incorrect answer => record the result
                else {
                    dbadapter dd= new dbadapter(this);
                    dd.openDB();

                    SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                    if (dd.SettingGetPopupenable().equals("YES")) {
                        pDialog.setTitleText("Your Answer Is Wrong!");
                        // The correct answer is shown with the same degree-sign swap used for the
                        // options.
                        pDialog.setContentText("The Correct Answer is: " + currentQuestion.getAnswerNr().toString().replace("\ufffd","\u00b0"));

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                pDialog.dismissWithAnimation();
                                dbadapter db2 = new dbadapter(preboard.this);
                                db2.openDB();
                                db2.updatequestionsession(QuestionID, "FAILED");
                                String ansforme = currentQuestion.getID().toString();
                                db2.addpreboardquestiondata(currentQuestion.getID(),
                                                        myviewtype,
                                                        mycompetence,
                                                        Integer.toString(Sessionno),
                                                        currentQuestion.getAnswerNr(),
                                                        "FAILED");
                                showNextQuestion();


                            }
                        });

                        // Cancelling the dialog records FAILED and moves on, the same as
                        // confirming it.
                        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                pDialog.dismissWithAnimation();
                                dbadapter db2 = new dbadapter(preboard.this);
                                db2.openDB();
                                db2.updatequestionsession(QuestionID, "FAILED");
                                String ansforme = currentQuestion.getID().toString();
                                db2.addpreboardquestiondata(currentQuestion.getID(),
                                                        myviewtype,
                                                        mycompetence,
                                                        Integer.toString(Sessionno),
                                                        currentQuestion.getAnswerNr(),
                                                        "FAILED");
                                showNextQuestion();

                            }
                        });


                        pDialog.show();
                    }
                    else {
                        proceedaddingfailed();
                    }


                }


        } else {
            // With no option checked, an error dialog opens and nothing is recorded.
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);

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
     * Scores and records a correct answer without a dialog, then moves on. Unlike checkAnswer2, it
     * does not call updatequestionsession.
     */
    private void proceedaddingpassed(){

        dbadapter db = new dbadapter(this);
        db.openDB();

        score++;
        textViewScore.setText("Score: " + score);
        db.addpreboardquestiondata(currentQuestion.getID(),
                                    myviewtype,
                                    mycompetence,
                                    Integer.toString(Sessionno),
                                    currentQuestion.getAnswerNr(),
                                    "PASSED");

        showNextQuestion();
        showSolution();

    }

    /**
     * Records a wrong answer without a dialog and moves on; the score is unchanged.
     */
    private void proceedaddingfailed(){

        dbadapter db = new dbadapter(this);
        db.openDB();

        String ansforme = currentQuestion.getID().toString();
        db.addpreboardquestiondata(currentQuestion.getID(),
                                    myviewtype,
                                    mycompetence,
                                    Integer.toString(Sessionno),
                                    currentQuestion.getAnswerNr(),
                                    "FAILED");

        showNextQuestion();

    }

    /**
     * Paints every option red, then paints green the first option whose text equals the swapped
     * answer text. The else-if chain stops at the first match, so if two options share that text
     * only one turns green; if none matches, all four stay red.
     */
    private void showSolution() {
        rb1.setTextColor(Color.RED);
        rb2.setTextColor(Color.RED);
        rb3.setTextColor(Color.RED);
        rb4.setTextColor(Color.RED);

        if (rb1.getText().equals(currentQuestion.getAnswerNr().toString().replace("\ufffd","\u00b0"))) {
            rb1.setTextColor(Color.parseColor("#1d9e23"));
        } else if (rb2.getText().equals(currentQuestion.getAnswerNr().toString().replace("\ufffd","\u00b0"))) {
            rb2.setTextColor(Color.parseColor("#1d9e23"));
        } else if (rb3.getText().equals(currentQuestion.getAnswerNr().toString().replace("\ufffd","\u00b0"))) {
            rb3.setTextColor(Color.parseColor("#1d9e23"));
        } else if (rb4.getText().equals(currentQuestion.getAnswerNr().toString().replace("\ufffd","\u00b0"))) {
            rb4.setTextColor(Color.parseColor("#1d9e23"));
        }
    }


    private void finishQuiz() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops any pending ticks and onFinish, which would otherwise call
        // Questionfinished and update the views of an activity that has been destroyed.
        if(timerenabledme) { if (countDownTimer != null) {
            countDownTimer.cancel();

        } }
    }

    /**
     * Stays true for 2 seconds after a back press; a second press within that time leaves the
     * screen through the default back handling.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;

        // Past the first question, a confirmation dialog opens and the timer is paused while it is
        // shown.
        if (questioncounter > 1){
            if(timerenabledme) {
                countDownTimer.cancel();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Finish Exam?")
                    .setContentText("Do you want to Finish the Exam?")
                    .setCancelText("No, Continue")
                    .setConfirmText("Yes")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // "No, Continue" restarts the timer from timeLeftinMillis, the
                            // remaining time saved at the last tick.
                            sDialog.cancel();
                            if(timerenabledme) {
                                startCountDown();
                            }
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();

                            // "Yes" ends the exam with the same completion dialog used when the
                            // questions run out.
                            Questionfinished();

                        }
                    })
                    .show();

        }
        else{
            Toast.makeText(this, "Press back again to return", Toast.LENGTH_SHORT).show();
        }
        // Clears the flag after 2000 ms, which closes the double-press window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);


    }

    /**
     * Shows a completion dialog that cannot be cancelled; its confirm button uses up one try and
     * returns to Mainpreboard.
     */
    private void Questionfinished(){
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("Your Competence is Finished!");
        pDialog.setContentText("Select Competence Again");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                pDialog.dismissWithAnimation();

                dbadapter db = new dbadapter(preboard.this);
                db.openDB();
                // Any value other than "UNLIMITED" must be a decimal integer string, or parseInt
                // throws NumberFormatException; for example, "3" is stored back as "2".
                if (!db.loadmylimittry().equals("UNLIMITED"))
                {
                    int ctry = Integer.parseInt(db.loadmylimittry());
                    int totry = ctry - 1;
                    String minustry = String.valueOf(totry);
                    db.updatelimittry(minustry);
                }

                // finish() after starting Mainpreboard removes this exam screen from the back
                // stack.
                Intent intent = new Intent(preboard.this, Mainpreboard.class);
                startActivity(intent);
                finish();




            }
        });
        pDialog.show();
    }

    /**
     * Pause and resume only call super, so the countdown keeps running while the screen is in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
