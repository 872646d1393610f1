/*
 * Runs a review-only pass over the questions the database returns as failed for one competence,
 * and shows each one with its correct option already highlighted. onCreate sets the view type
 * through checkthestatus, then loads and shuffles the question list and records a new session
 * number. It then calls showNextQuestion, which steps an index through the list and hands off to
 * Questionfinished once it passes the end. The Next button drives that stepping, and checkAnswer
 * and checkAnswer2 score a chosen option, writing PASSED or FAILED rows tagged with the current
 * session. Questionfinished writes a view access mark and returns to MainActivity.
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

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class quizreviewfail extends AppCompatActivity  {

    private TextView textviewCountDown;
    private TextView textviewCompetence;
    private TextView textviewViewtype;

    private TextView tvStatus;
    private TextView textViewQuestion;
    private TextView textViewScore;
    private TextView textViewQuestionCount;
    private RadioGroup rbGroup;

    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;

    private Button buttonComfirmNext;
    private CountDownTimer countDownTimer;
    /**
     * Remaining time in milliseconds. onCreate sets it to the full duration, and each timer tick
     * lowers it, so updateCountDownText always reads the latest value.
     */
    private long timeLeftinMillis;
    /**
     * onCreate overwrites this with one minute per loaded question, so the initial 60000 is
     * replaced before any timer can run.
     */
    private long COUNTDOWN_IN_MILLIS=60000;
    private ColorStateList textColorDefaultRb;
    /**
     * Original colors of the countdown label. They are reused to reset both the option texts and
     * the countdown color.
     */
    private ColorStateList textColorDefaultCd;

    /**
     * ID of the question on screen. showNextQuestion sets it, and it is the key for the status
     * lookup and for every PASSED or FAILED write.
     */
    private String QuestionID;
    /**
     * Competence code left after the first 12 characters of the mycomp extra are removed. It is
     * passed to every competence-scoped query.
     */
    private String mycompetence;
    /**
     * Set by checkthestatus to the viewtype of the last row it reads. It stays null when that
     * query returns no rows.
     */
    private String myviewtype;

    private List<Question> questionList;
    /**
     * Index of the next question to load. After each showNextQuestion call it equals the 1-based
     * number of the question on screen.
     */
    private int questioncounter;
    private int questioncounttotal;
    private Question currentQuestion;

    private ColorStateList textColorCorrect;
    private int score;
    private boolean answered;
    /**
     * Set true in onCreate and not reassigned in this class. Button clicks therefore take the
     * advance-only path rather than checkAnswer.
     */
    private boolean popupdisable;
    /**
     * Session number attached to every answer row written by this activity.
     */
    private int Sessionno;
    private long backPressedTime;
    /**
     * Gates the countdown timer and its cancellation. onCreate sets it to false.
     */
    private boolean timerenabledme;
    /**
     * True for 2000 ms after a back press, so a second press in that window uses the default back
     * behavior.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        dbadapter dbAdapters = new dbadapter(quizreviewfail.this);
        dbAdapters.openDB();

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
        tvStatus = findViewById(R.id.text_view_question_status);
        popupdisable = true;
        textviewCountDown.setText("REVIEW ONLY");
        textViewScore.setVisibility(View.GONE);
        timerenabledme=false;

        // Captured before any setTextColor call, so it holds the layout's default colors.
        textColorDefaultCd = textviewCountDown.getTextColors();

        Bundle extra = getIntent().getExtras();
        // Needs an extras bundle carrying mycomp. getExtras returns null when the intent has none,
        // and this line then fails.
        mycompetence = extra.getString("mycomp");

        // Must run before the question query, because it sets myviewtype, which that query and the
        // title lookup take as an argument.
        checkthestatus();
        // Drops the first 12 characters of the extra. A value shorter than 12 characters throws
        // StringIndexOutOfBoundsException.
        mycompetence = mycompetence.substring(12);
        //get the failed questions only
        questionList = dbAdapters.getAllQuestionforviewfailed(mycompetence, myviewtype);

        if (dbAdapters.SettingGetShowmini().isEmpty()) {
            // One minute per question, so 5 questions give 300000 ms. The product is computed in
            // int before it is widened to long.
            timeLeftinMillis=COUNTDOWN_IN_MILLIS = questionList.size() * 60000;
        } else {
            timeLeftinMillis=COUNTDOWN_IN_MILLIS = questionList.size() * 60000;
        }

        // The countdown only starts when timerenabledme is true.
        if (timerenabledme) {
            startCountDown();
        }

        setTitle(mycompetence + ". " + dbAdapters.loadCompetenceCompletename(mycompetence, myviewtype));

        //get the session
        questioncounter = 0;
        String session;


        Cursor cur = dbAdapters.getsession();
        int s = cur.getCount();

        int coursesessionIdx = cur.getColumnIndex("session");

        // Derives the next session number from the first session row and inserts it. No rows gives
        // 1, a stored "4" gives 5, and zero or a negative value restarts at 1. Non-numeric text
        // makes Integer.parseInt throw NumberFormatException.
        if (s == 0) {
            Sessionno = 1;
            dbAdapters.insertsession("1");

        } else {
            cur.moveToFirst();

            if (Integer.parseInt(cur.getString(coursesessionIdx)) > 0) {

                Sessionno = Integer.parseInt(cur.getString(coursesessionIdx)) + 1;
                session = Integer.toString(Sessionno);
                dbAdapters.insertsession(session);
            } else {
                Sessionno = 1;
                dbAdapters.insertsession("1");
            }
        }
        cur.close();

        questioncounter = 0;

        int someth =0;
        // A non-empty SettingGetShowmini value is parsed as an integer, so a non-numeric setting
        // throws NumberFormatException here.
        if(dbAdapters.SettingGetShowmini().isEmpty()){
            someth = questionList.size();
        }else{
            someth = Integer.parseInt(dbAdapters.SettingGetShowmini());
        }
        if(someth>=1){
            questioncounttotal = questionList.size();
        }else{
            questioncounttotal = questionList.size();
        }
        // Shuffling before the first showNextQuestion call means each review visits the failed
        // questions in a fresh random order.
        Collections.shuffle(questionList);
        // Reads 0/N only briefly, since showNextQuestion raises the counter to 1 right away.
        textViewQuestionCount.setText("Question: " + questioncounter + "/" + questioncounttotal);
        showNextQuestion();


        buttonComfirmNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because popupdisable stays true, every click simply advances. The selection
                // check and checkAnswer below apply only when that flag is false.
                if (popupdisable) {
                    if (buttonComfirmNext.getText().equals("Next")) {
                        showNextQuestion();
                    } else {
                        showNextQuestion();
                    }

                } else {

                    if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked()) {
                        Toast.makeText(quizreviewfail.this, "Please select an answer", Toast.LENGTH_SHORT).show();
                    } else {


                        checkAnswer();


                    }

                }
            }
        });

    }



    /**
     * Loads the question at questioncounter into the four options and fetches its stored status,
     * then increments the counter. With 3 questions, the calls show indexes 0, 1 and 2, and the
     * fourth call hands off to Questionfinished. clearCheck runs first so no earlier choice
     * carries over.
     */
    private void showNextQuestion() {
        rbGroup.clearCheck();

        if (questioncounter < questioncounttotal) {
            // Colors are reset before showSolution recolors the options for the new question.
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
            // Must follow the QuestionID assignment, because the status query is keyed by that ID.
            loadquestionstatus(QuestionID);

            questioncounter++;
            textViewQuestionCount.setText("Question: " + questioncounter + "/" + questioncounttotal);
            answered = false;
            // answered is reset, and showSolution then marks the correct option at once, because
            // in review mode the answer is shown rather than asked.
            showSolution();
            buttonComfirmNext.setText("Next");


        } else {
            Questionfinished();

        }
    }

    /**
     * Counts down from timeLeftinMillis in one-second ticks and stores the remainder on each tick.
     * Reaching zero ends the review through Questionfinished.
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
                if (popupdisable ) {
                    Questionfinished();
                }
                Questionfinished();
            }
        }.start();
    }

    /**
     * Splits the remaining time into whole minutes and seconds, so 125000 ms gives 2 and 5. The
     * label keeps reading REVIEW ONLY, and only its color tracks the time, turning red below 10000
     * ms.
     */
    private void updateCountDownText() {
        int minutes = (int) (timeLeftinMillis / 1000) / 60;
        int seconds = (int) (timeLeftinMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        textviewCountDown.setText("REVIEW ONLY");

        if (timeLeftinMillis < 10000) {
            textviewCountDown.setTextColor(Color.RED);
        } else {
            textviewCountDown.setTextColor(textColorDefaultCd);
        }
    }

    /**
     * Walks every row of checkingnewnames and keeps the viewtype of the last one. With several
     * rows only the final value survives, and with none myviewtype stays null. It opens and closes
     * its own adapter.
     */
    private void checkthestatus(){
        dbadapter dbadapters = new dbadapter(this);
        dbadapters.openDB();
        Cursor cur = dbadapters.checkingnewnames();
        int coursecompleteIdx = cur.getColumnIndex("viewtype");


        int countFC = cur.getCount();

        if(countFC !=0){
            cur.moveToFirst();
            while(!cur.isAfterLast()){
                myviewtype = cur.getString(coursecompleteIdx);
                cur.moveToNext();
            }
        }
        cur.close();
        dbadapters.closeDB();
    }

    /**
     * Shows the STATUS of the first row for the given question ID, and a null or empty status
     * reads as Newly Question. With no rows the label is left untouched, so it keeps the previous
     * question's status.
     */
    private void loadquestionstatus(String testquiz){
        dbadapter dbadapter = new dbadapter(this);
        dbadapter.openDB();
        Cursor cur = dbadapter.loadQuestionStatus(testquiz);
        int coursecompleteIdx = cur.getColumnIndex("STATUS");
        String viewtype;

        int countFC = cur.getCount();

        if(countFC !=0){
            cur.moveToFirst();

            if(cur.getString(coursecompleteIdx) != null){
                viewtype = cur.getString(coursecompleteIdx);
                if(!viewtype.isEmpty()){
                    tvStatus.setText("Status: "+viewtype);
                }else{
                    tvStatus.setText("Status: Newly Question");
                }


            }else{
                tvStatus.setText("Status: Newly Question");
            }



        }
        cur.close();
        dbadapter.closeDB();
    }

    /**
     * Compares the checked option with the answer. A match adds a point and records PASSED, and
     * anything else records FAILED, each as a session update plus a new answer row tagged with
     * Sessionno. When the popup setting is YES, a toast appears and the question stays on screen
     * with the solution marked; otherwise the next question follows at once. With nothing checked
     * it just advances.
     */
    private void checkAnswer2() {


        if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
            answered = true;

            RadioButton rbSelected = findViewById(rbGroup.getCheckedRadioButtonId());

            // The correct answer is stored as option text, so the match compares the chosen
            // button's label with getAnswerNr as strings.
            if (rbSelected.getText().toString().equals(currentQuestion.getAnswerNr().toString())) {
                dbadapter dbadapters = new dbadapter(this);
                dbadapters.openDB();
                if (dbadapters.SettingGetPopupenable().equals("YES")) {
                    Toasty.success(this, "Your Answer Is Correct", Toast.LENGTH_SHORT).show();
                    score++;
                    textViewScore.setText("Score: " + score);
                    dbadapters.updatequestionsession(QuestionID, "PASSED");
                    dbadapters.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "PASSED");
                    buttonComfirmNext.setText("Next");
                    showSolution();
                } else {
                    score++;
                    textViewScore.setText("Score: " + score);
                    dbadapters.updatequestionsession(QuestionID, "PASSED");
                    dbadapters.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "PASSED");
                    showNextQuestion();
                }


            } else {
                dbadapter dbadapters = new dbadapter(this);
                dbadapters.openDB();
                if (dbadapters.SettingGetPopupenable().equals("YES")) {
                    Toasty.error(this, "Your Answer Is Wrong", Toast.LENGTH_SHORT).show();
                    dbadapters.updatequestionsession(QuestionID, "FAILED");

                    String ids = currentQuestion.getID().toString();

                    dbadapters.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "FAILED");
                    buttonComfirmNext.setText("Next");
                    showSolution();
                } else {
                    Toasty.error(this, "Your Answer Is Wrong", Toast.LENGTH_SHORT).show();
                    dbadapters.updatequestionsession(QuestionID, "FAILED");

                    String ids = currentQuestion.getID().toString();

                    dbadapters.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "FAILED");
                    showNextQuestion();
                }

            }
        } else {

            showNextQuestion();

        }

    }

    /**
     * Scores like checkAnswer2. With the popup setting YES, the score increment and both database
     * writes run inside the dialog's confirm or cancel listener, so they happen only once the
     * dialog closes, followed by the next question. With no option checked, it shows a Cant
     * Proceed dialog and changes nothing.
     */
    private void checkAnswer() {

        if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {

            // Cancels the timer so onFinish cannot end the review while the answer is being
            // recorded.
            if (timerenabledme) {
                countDownTimer.cancel();
            }

            answered = true;

            // The checked ID resolves to a button here, because the condition above guarantees one
            // option is checked.
            RadioButton rbSelected = findViewById(rbGroup.getCheckedRadioButtonId());

            if (rbSelected.getText().toString().equals(currentQuestion.getAnswerNr().toString())) {

                dbadapter dbadapters = new dbadapter(this);
                dbadapters.openDB();
                SweetAlertDialog pDialog2 = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);

                if (dbadapters.SettingGetPopupenable().equals("YES")) {

                    pDialog2.setTitleText("Your Answer Is Correct!");
                    pDialog2.setContentText("Click To proceed Next");

                    // Confirming dismisses the dialog, then adds the point and writes PASSED
                    // before advancing. The listener reads the fields, which still describe this
                    // question because showNextQuestion runs last.
                    pDialog2.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            pDialog2.dismissWithAnimation();
                            score++;
                            textViewScore.setText("Score: " + score);

                            dbadapter dbadapter = new dbadapter(quizreviewfail.this);
                            dbadapter.openDB();
                            dbadapter.updatequestionsession(QuestionID, "PASSED");
                            dbadapter.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "PASSED");
                            showNextQuestion();
                        }

                    });
                    // Cancelling the dialog records the same PASSED result as confirming it, so
                    // closing it either way still writes the answer.
                    pDialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            pDialog2.dismissWithAnimation();

                            score++;
                            textViewScore.setText("Score: " + score);
                            dbadapter dbadapter = new dbadapter(quizreviewfail.this);
                            dbadapter.openDB();
                            dbadapter.updatequestionsession(QuestionID, "PASSED");

                            String ids = currentQuestion.getID().toString();

                            dbadapter.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "PASSED");
                            showNextQuestion();
                        }
                    });
                    pDialog2.show();

                } else {
                    // Without popups the result is written immediately and the next question is
                    // shown with no confirmation step.
                    score++;
                    textViewScore.setText("Score: " + score);
                    dbadapters.updatequestionsession(QuestionID, "PASSED");
                    dbadapters.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "PASSED");
                    showNextQuestion();
                    showSolution();
                }


            } else {

                dbadapter dbadapters = new dbadapter(this);
                dbadapters.openDB();
                SweetAlertDialog pDialog2 = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);

                if (dbadapters.SettingGetPopupenable().equals("YES")) {
                    pDialog2.setTitleText("Your Answer Is Wrong!");
                    // The wrong-answer dialog reveals the correct option text before the FAILED
                    // result is written.
                    pDialog2.setContentText("The Correct Answer is: " + currentQuestion.getAnswerNr().toString());

                    pDialog2.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog2.dismissWithAnimation();
                            dbadapter dbadapter = new dbadapter(quizreviewfail.this);
                            dbadapter.openDB();
                            dbadapter.updatequestionsession(QuestionID, "FAILED");

                            String ids = currentQuestion.getID().toString();

                            dbadapter.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "FAILED");
                            showNextQuestion();
                        }

                    });
                    pDialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            pDialog2.dismissWithAnimation();
                            dbadapter dbadapter = new dbadapter(quizreviewfail.this);
                            dbadapter.openDB();
                            dbadapter.updatequestionsession(QuestionID, "FAILED");

                            String ids = currentQuestion.getID().toString();

                            dbadapter.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "FAILED");
                            showNextQuestion();
                        }
                    });
                    pDialog2.show();
                } else {

                    // Without popups the FAILED result is written at once and the review moves on.
                    dbadapters.updatequestionsession(QuestionID, "FAILED");

                    String ids = currentQuestion.getID().toString();

                    dbadapters.addnewquestiondata(currentQuestion.getID(), myviewtype, mycompetence, Integer.toString(Sessionno), currentQuestion.getAnswerNr(), "FAILED");
                    showNextQuestion();
                }

            }
        } else {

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
     * Colors every option red, then turns green the first option whose text equals the answer. If
     * no option matches, all four stay red, and if two match, only the earlier one turns green.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels a running timer so its onFinish cannot open MainActivity after this screen is
        // destroyed.
        if (timerenabledme) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * On the first press, a review past its first question (counter above 1) ends at once via
     * Questionfinished; otherwise a toast asks for a second press. A second press within 2000 ms,
     * before the Handler clears the flag, uses the default back behavior.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
        }

        this.doubleBackToExitPressedOnce = true;

        if(questioncounter >1){
            if (timerenabledme) {
                countDownTimer.cancel();
            }
            Questionfinished();
        }else{
            Toast.makeText(this, "Press back again to return", Toast.LENGTH_SHORT).show();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Writes the view access mark through updateaccesscompetence, then opens MainActivity. finish
     * removes this screen so back does not return to the review.
     */
    private void Questionfinished(){
        Intent intent = new Intent(quizreviewfail.this, MainActivity.class);
        dbadapter dbadapter = new dbadapter(quizreviewfail.this);
        dbadapter.openDB();
        dbadapter.updateaccesscompetence("view");
        dbadapter.closeDB();
        startActivity(intent);
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
