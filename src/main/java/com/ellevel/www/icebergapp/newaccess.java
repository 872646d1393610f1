/*
 * Collects a new account's details (complete name, exam date and four spinner choices) and stores
 * them through dbadapter. onCreate binds the views, fills each spinner from its own string-array
 * resource, and opens a date picker when the exam-date field is tapped. On submit, an empty name
 * or date shows an error dialog; otherwise a confirmation dialog leads to savenow. savenow rereads
 * the fields, writes the record with the fixed values "trial" and "all", and starts Mainselection
 * once its success dialog is confirmed.
 */
package com.ellevel.www.icebergapp;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Calendar;

public class newaccess extends AppCompatActivity {

    private Button btnSubmit;

    /**
     * Hold the user type, access type and expiry-month choices; their selected items are passed as
     * text to addnewuserdata in savenow.
     */
    private Spinner accesstype, usertype, monthstype;

    /**
     * Course type spinner; its selection is also shown in the confirmation dialog before saving.
     */
    private Spinner typeid;

    /**
     * Replaced with a new listener on every tap of the exam-date field.
     */
    private DatePickerDialog.OnDateSetListener mDatelistener;

    private EditText etcompletename, etExamdate;


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_newaccess);

        typeid = findViewById(R.id.selecttype);
        usertype = findViewById(R.id.selectusertype);
        accesstype = findViewById(R.id.selectaccesstype);
        monthstype = findViewById(R.id.selectexpirymonths);

        etExamdate = (EditText) findViewById(R.id.etExamDate);
        btnSubmit = findViewById(R.id.btnSubmitDetails);
        etcompletename = findViewById(R.id.etCompletename);



        // simple_list_item_1 draws the closed spinner and simple_spinner_dropdown_item the open
        // list; the other three spinners repeat this pattern with their own arrays.
        ArrayAdapter<String> myadapter = new ArrayAdapter<>(newaccess.this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.typeofcourse));
        myadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeid.setAdapter(myadapter);

        ArrayAdapter<String> myadapter2 = new ArrayAdapter<>(newaccess.this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.typeofuser));
        myadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        usertype.setAdapter(myadapter2);

        ArrayAdapter<String> myadapter3 = new ArrayAdapter<>(newaccess.this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.typeofaccess));
        myadapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accesstype.setAdapter(myadapter3);

        ArrayAdapter<String> myadapter4 = new ArrayAdapter<>(newaccess.this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.typeofmonths));
        myadapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthstype.setAdapter(myadapter4);





        etExamdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The picker opens on today's date from the device calendar.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                mDatelistener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        // DatePicker months count from zero, so one is added: month 2, day 5
                        // becomes "3/5/" followed by the year, with no zero padding.
                        month = month + 1;
                        String date = month + "/" + day + "/" + year;


                        etExamdate.setText(date);
                    }
                };

                DatePickerDialog dialog = new DatePickerDialog(
                        newaccess.this,
                        android.R.style.Theme_Holo_Dialog_MinWidth,
                        mDatelistener, year, month, day);
                // Clears the dialog window's background to transparent before showing it.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }

        });



        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Trimming makes a field holding only spaces count as empty in the checks below.
                final String completename = etcompletename.getText().toString().trim();
                final String examdate = etExamdate.getText().toString().trim();



                // The name is checked before the date, so at most one error dialog appears per
                // tap.
                if (completename.isEmpty()) {

                    SweetAlertDialog pDialog = new SweetAlertDialog(newaccess.this, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("ERROR");
                    pDialog.setContentText("Please type your Complete Name");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            pDialog.dismissWithAnimation();
                            etcompletename.setFocusable(true);
                        }
                    });
                    pDialog.show();

                } else if (examdate.isEmpty()) {

                    SweetAlertDialog pDialog = new SweetAlertDialog(newaccess.this, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("ERROR");
                    pDialog.setContentText("Please type your Exam Date");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            pDialog.dismissWithAnimation();
                            etExamdate.setFocusable(true);
                        }
                    });
                    pDialog.show();


                } else {

                    // Nothing is saved until the user confirms here; the cancel button only closes
                    // the dialog and leaves the form as typed.
                    new SweetAlertDialog(newaccess.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Do you want to Proceed?")
                            .setContentText("Complete Name: " + completename + "\nDate of Exam:" + examdate + "\nChoice: " + typeid.getSelectedItem().toString())
                            .setCancelText("Change My Mind!")
                            .setConfirmText("Yes! Proceed!")
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sDialog) {

                                    sDialog.cancel();

                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sDialog) {

                                    sDialog.dismissWithAnimation();
                                    // savenow reads the fields again instead of using the values
                                    // captured above; they match unless the fields change while
                                    // the dialog is open.
                                    savenow();


                                }
                            })
                            .show();


                }


            }


        });

    }



    public void savenow() {


        // savenow does no empty check of its own, so it relies on being reached through the submit
        // handler's validation.
        final String completename = etcompletename.getText().toString().trim();
        final String examdate = etExamdate.getText().toString().trim();


        dbadapter mydb = new dbadapter(newaccess.this);
        mydb.openDB();
        // Arguments in order: name, exam date, course type, user type, expiry months, access type,
        // then the constants "trial" and "all"; "trial" is the same text mainchoiceslistview
        // compares the control status against.
        mydb.addnewuserdata(completename, examdate, typeid.getSelectedItem().toString(), usertype.getSelectedItem().toString(),
                monthstype.getSelectedItem().toString(), accesstype.getSelectedItem().toString(), "trial", "all");

        SweetAlertDialog pDialog = new SweetAlertDialog(newaccess.this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("DATA SAVED");
        pDialog.setContentText("DATA HAS BEEN SAVED");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                pDialog.dismissWithAnimation();
                etExamdate.setFocusable(true);
                // Mainselection starts only when the success dialog is confirmed; this activity
                // does not call finish, so it is left beneath the new one.
                Intent intent = new Intent(newaccess.this, Mainselection.class);
                startActivity(intent);
            }
        });
        pDialog.show();



    }


}
