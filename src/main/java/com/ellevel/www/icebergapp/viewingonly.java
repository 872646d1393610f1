/*
 * Steps through the questions of the level returned by loadmyviewtype in random order, showing one
 * at a time and revealing its answer in a SweetAlertDialog on each button press. The question list
 * is loaded once, and the database is closed before anything is shown. questioncounter is both the
 * index of the next question and the number shown in the "Question: n/total" label. Confirming or
 * cancelling the dialog both advance through showNextQuestion.
 */
package com.ellevel.www.icebergapp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Collections;
import java.util.List;

public class viewingonly extends AppCompatActivity {

    private Button buttonnext;
    /**
     * After each showNextQuestion, questioncounter equals the number of questions shown so far and
     * never exceeds questioncounttotal.
     */
    private Integer questioncounter,questioncounttotal;
    TextView viewing1,viewing2,viewingquestion;

    private List<Question> questionList;
    private Question currentQuestion;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewingonly);

        viewing1 = (TextView) findViewById(R.id.tvView1);
        viewing2 = (TextView) findViewById(R.id.tvView2);

        buttonnext = (Button) findViewById(R.id.btnViewing1);
        viewingquestion = (TextView) findViewById(R.id.tvViewingQuestion1);

        dbadapter db = new dbadapter(this);
        db.openDB();

        // The level text is read back from this TextView for the query, so the list matches the
        // level on screen.
        viewing1.setText(db.loadmyviewtype());

        questionList = db.getAllView(viewing1.getText().toString());
        db.closeDB();
        questioncounter = 0;
        questioncounttotal = questionList.size();


        // Shuffled after the size is taken, so the question order differs each time the activity
        // is created.
        Collections.shuffle(questionList);

        // With an empty list this "Question: 0/0" stays, currentQuestion stays null, and the click
        // handler returns without a dialog.
        viewing2.setText("Question: " + questioncounter + "/" + questioncounttotal);

        showNextQuestion();

        buttonnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (currentQuestion == null) {
                    return;
                }

                final SweetAlertDialog pDialog = new SweetAlertDialog(viewingonly.this, SweetAlertDialog.NORMAL_TYPE);
                pDialog.setTitleText("The Answer Is");
                // getAnswerNr's value is shown through toString.
                pDialog.setContentText(currentQuestion.getAnswerNr().toString());
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        pDialog.dismissWithAnimation();
                        showNextQuestion();
                    }
                });
                pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        pDialog.dismissWithAnimation();
                        showNextQuestion();
                    }
                });
                pDialog.show();
            }
        });
    }

    /**
     * Does nothing once every question is shown. For example, with 3 questions the counter reaches
     * 3 after the third, currentQuestion keeps that last question, and a further press shows its
     * answer again.
     */
    private void showNextQuestion() {

        if (questioncounter < questioncounttotal) {
            currentQuestion = questionList.get(questioncounter);
            viewingquestion.setText(currentQuestion.getQuestion());
            questioncounter++;
            // Updated after the increment, so the first question reads "1/N" rather than "0/N".
            viewing2.setText("Question: " + questioncounter +"/"+ questioncounttotal);

        }
    }
}
