/*
 * Shows a contact form, pre-filled from the local database, that posts the user's name, contact
 * number, email, chosen course type and message to a web endpoint and reports the reply in a
 * dialog. In onCreate the views and the send button are wired up; the click handler first requires
 * a connected network, then validates the fields and starts BackgroundTask only if every check
 * passes. The task's doInBackground builds a URL-encoded POST body and returns the trimmed
 * response text, or null on an I/O error. Three of the body's values depend on the stored control
 * status. onPostExecute compares that text with a fixed success message and opens either a success
 * dialog that moves on to Mainselection or an error dialog that leaves the form as it is.
 */
package com.ellevel.www.icebergapp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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

public class EmailActivity extends AppCompatActivity {

    /**
     * Name field, pre-filled from the database and required before sending.
     */
    private EditText mycompletename;


    /**
     * Contact number field, pre-filled from the database and required before sending.
     */
    private EditText mycontactnumber;

    /**
     * Course type picker filled from the typeofcourse array; its selected item is sent as
     * viewtype.
     */
    private Spinner myviewtype;

    /**
     * Free-text message with no validation, so an empty message is sent as an empty value.
     */
    private EditText mymessage;

    /**
     * Email field that may be left blank, but any non-blank text must match the platform email
     * pattern.
     */
    private EditText myemailaddress;


    /**
     * Holds each response line while BackgroundTask reads the reply; once the read loop ends it is
     * null.
     */
    String JSON_STRING;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        myviewtype = (Spinner) findViewById(R.id.emailviewtype);
        mycompletename = (EditText) findViewById(R.id.emailcompletename);
        mycontactnumber = (EditText) findViewById(R.id.emailcontactnumber);
        myemailaddress = (EditText) findViewById(R.id.emailmyemail);
        mymessage = (EditText) findViewById(R.id.emailmymessage);


        // The adapter is opened only for the three reads below and closed straight after.
        dbadapter db = new dbadapter(this);
        db.openDB();

        mycompletename.setText(db.loadmycompletename());

        mycontactnumber.setText(db.loadmycontactnumber());
        myemailaddress.setText(db.loadmyemailaddress());
        db.closeDB();

        // A stored name of "guest" is treated as no name: the field is emptied, so the
        // required-name check blocks sending until a real name is typed.
        if(mycompletename.getText().toString().trim().equals("guest")){
            mycompletename.setText("");
        }

        //Spinner data pull from xml
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.typeofcourse));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        myviewtype.setAdapter(adapter);


        Button mbutton = (Button) findViewById(R.id.emailbutton);
        mbutton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                //Check network before validating and sending
                if(isNetworkAvailable()){

                    // Starts true and is set false by any failed check; all three checks always
                    // run, so every invalid field shows its error at once.
                    Boolean igstatus =true;

                    //validation for email address

                    if ((myemailaddress.getText().toString().trim().equals(""))){
                        // A blank email is allowed: its error is cleared and igstatus stays true,
                        // while non-blank text such as "abc@" fails the pattern and blocks the
                        // send.
                        myemailaddress.setError(null);
                    }else if (!Patterns.EMAIL_ADDRESS.matcher(myemailaddress.getText().toString()).matches()) {
                        myemailaddress.setError("Please enter Valid Email Address");
                        igstatus =false;
                    }

                    // Checked on trimmed text, so a name of only spaces counts as empty.
                    if((mycompletename.getText().toString().trim().equals(""))){
                        mycompletename.setError("Complete Name is required");
                        igstatus =false;
                    }else if(!(mycompletename.getText().equals(null))){
                        mycompletename.setError(null);
                    } else{
                        mycompletename.setError("Complete Name is required");
                        igstatus =false;
                    }

                    // Same trimmed check for the contact number; there is no digit or length
                    // check, so any non-blank text passes.
                    if((mycontactnumber.getText().toString().trim().equals(""))){
                        mycontactnumber.setError("Contact Number is required");
                        igstatus =false;
                    }else if(mycontactnumber.getText().equals(null)){
                        mycontactnumber.setError("Contact Number is required");
                        igstatus =false;
                    }else{
                        mycontactnumber.setError(null);
                    }
                    // The request starts only when every check passed, and the "Please Wait" toast
                    // shows while the task runs in the background.
                    if (igstatus){
                        new BackgroundTask().execute();
                        Toasty.info(EmailActivity.this, "Please Wait", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // With no connected network nothing is validated or sent.
                    Toasty.error(EmailActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    //checking if network available
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true only when there is an active network and it is connected;
        // getActiveNetworkInfo gives null when no default network exists, so null is checked
        // first.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    // To Run Background Task Functionality

    class BackgroundTask extends AsyncTask<Void,Void,String> {

        /**
         * Endpoint for the POST, set in onPreExecute on the UI thread before doInBackground reads
         * it.
         */
        String json_url;
        @Override
        protected void onPreExecute() {
            dbadapter db = new dbadapter(EmailActivity.this);
            db.openDB();
            db.loadmyviewtype();
            db.closeDB();

            json_url = "https://www.exam-review.example/mobile/emailresult.php";
        }


        @Override
        protected String doInBackground(Void... params) {

            try {

                myviewtype = (Spinner) findViewById(R.id.emailviewtype);
                mycompletename = (EditText) findViewById(R.id.emailcompletename);
                mycontactnumber = (EditText) findViewById(R.id.emailcontactnumber);
                mymessage = (EditText) findViewById(R.id.emailmymessage);
                myemailaddress = (EditText) findViewById(R.id.emailmyemail);


                // Opens a POST connection with output enabled so the form body can be written to
                // the request.
                URL url = new URL(json_url);
                HttpURLConnection httpURLConnection =(HttpURLConnection)url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoOutput(true);

                OutputStream outputStream = httpURLConnection.getOutputStream();
                // The body is written as UTF-8, the same charset each key and value is URL-encoded
                // with below.
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,"UTF-8"));

                    dbadapter db = new dbadapter(EmailActivity.this);
                    db.openDB();
                    //form values sent to the server
                    String checkerType = db.loadmycontrolstatus().toString();
                    String data;

                    // A "trial" status sends the stored promo, competence and costing values, and
                    // any other status sends the literal "PAID" in those three fields, so both
                    // branches send the same eight keys.
                    if (checkerType.equals("trial")) {

                       String  promorNum = db.loadmypromodetails().toString();
                       String  competenceNum = db.loadmycompetenceno().toString();
                       String  costingNum = db.loadmycosting().toString();

                        // Builds a form-urlencoded body: each key and value is encoded and the
                        // pairs are joined with "&", so a name "A B&C" is sent as
                        // completename=A+B%26C.
                        data =URLEncoder.encode("completename", "UTF-8")+"="+ URLEncoder.encode(mycompletename.getText().toString(), "UTF-8")+"&"+
                                URLEncoder.encode("contactnumber", "UTF-8")+"="+URLEncoder.encode(mycontactnumber.getText().toString(), "UTF-8")+"&"+
                                URLEncoder.encode("viewtype", "UTF-8")+"="+URLEncoder.encode(myviewtype.getSelectedItem().toString(), "UTF-8")+"&"+
                                URLEncoder.encode("myemail", "UTF-8")+"="+URLEncoder.encode(myemailaddress.getText().toString(), "UTF-8")+"&"+
                                URLEncoder.encode("mypromo", "UTF-8")+"="+URLEncoder.encode(promorNum, "UTF-8")+"&"+
                                URLEncoder.encode("mycompetenceno", "UTF-8")+"="+URLEncoder.encode(competenceNum, "UTF-8")+"&"+
                                URLEncoder.encode("mycosting", "UTF-8")+"="+URLEncoder.encode(costingNum, "UTF-8")+"&"+
                                URLEncoder.encode("mymessage", "UTF-8")+"="+URLEncoder.encode(mymessage.getText().toString(), "UTF-8");


                    }else{

                        data =URLEncoder.encode("completename", "UTF-8")+"="+ URLEncoder.encode(mycompletename.getText().toString(), "UTF-8")+"&"+
                                URLEncoder.encode("contactnumber", "UTF-8")+"="+URLEncoder.encode(mycontactnumber.getText().toString(), "UTF-8")+"&"+
                                URLEncoder.encode("viewtype", "UTF-8")+"="+URLEncoder.encode(myviewtype.getSelectedItem().toString(), "UTF-8")+"&"+
                                URLEncoder.encode("myemail", "UTF-8")+"="+URLEncoder.encode(myemailaddress.getText().toString(), "UTF-8")+"&"+
                                URLEncoder.encode("mypromo", "UTF-8")+"="+URLEncoder.encode("PAID", "UTF-8")+"&"+
                                URLEncoder.encode("mycompetenceno", "UTF-8")+"="+URLEncoder.encode("PAID", "UTF-8")+"&"+
                                URLEncoder.encode("mycosting", "UTF-8")+"="+URLEncoder.encode("PAID", "UTF-8")+"&"+
                                URLEncoder.encode("mymessage", "UTF-8")+"="+URLEncoder.encode(mymessage.getText().toString(), "UTF-8");
                    }
                    db.closeDB();



                // The writer and stream are closed after writing so the request body is complete
                // before the response is read.
                bufferedWriter.write(data);
                bufferedWriter.flush();
                bufferedWriter.close();
                outputStream.close();

                // getInputStream sends the request and waits for the reply; an HTTP error status
                // throws an IOException here and ends in the catch below.
                InputStream inputStream = httpURLConnection.getInputStream();

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                StringBuilder stringBuilder = new StringBuilder();
                while ((JSON_STRING = bufferedReader.readLine()) != null){
                    stringBuilder.append(JSON_STRING + "\n");
                }

                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();

                // Trimming drops the trailing newline added by the loop, so a one-line reply
                // "Message has been sent\n" becomes exactly the text onPostExecute compares
                // against.
                return stringBuilder.toString().trim();

            } catch (IOException e) {
                // Any I/O failure is logged, and the method then falls through to return null.
                Log.d("ONLINE CONNECTION", "ERROR CONNECTION: "+ e.toString());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }


        @Override

        protected void onPostExecute(String results) {

            // Only an exact match with the trimmed reply counts as success; with the constant
            // first, a null result goes to the error branch.
            if("Message has been sent".equals(results)){
                final SweetAlertDialog pDialog = new SweetAlertDialog(EmailActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                pDialog.setTitleText("RESULT");
                pDialog.setContentText(results+", You can Text me: 09001234567");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        pDialog.dismissWithAnimation();
                        // Confirming the success dialog dismisses it and starts Mainselection.
                        Intent undecided = new Intent(EmailActivity.this, Mainselection.class);
                        startActivity(undecided);
                    }
                });

                pDialog.show();

            }else{
                final SweetAlertDialog pDialog = new SweetAlertDialog(EmailActivity.this, SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText("RESULT");
                // The error dialog shows the returned text followed by the retry message;
                // confirming only dismisses it, so the filled-in form stays for another attempt.
                pDialog.setContentText(results+", Sorry Please try Again");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        pDialog.dismissWithAnimation();
                    }
                });

                pDialog.show();
            }
        }
    }

}//class end
