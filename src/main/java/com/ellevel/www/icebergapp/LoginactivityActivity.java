/*
 * Checks an activation code with the back-end and, when the reply grants a paid status, stores it
 * and moves to Mainselection. The button handler checks the field on the main thread.
 * BackgroundTask then posts the code together with the local "PASSED" percentage. onPostExecute
 * runs back on the main thread to parse the JSON. A null reply means the request failed, and a
 * reply without a usable status is refused.
 */
package com.ellevel.www.icebergapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;

// The activation screen: the code sent by e-mail after payment is checked with the back-end's licence answer.
public class LoginactivityActivity extends AppCompatActivity {

    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginactivity);

        etPassword = (EditText) findViewById(R.id.etPassword);
        Button btnLogin = (Button) findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of trim, a code made only of spaces counts as empty, and no request is
                // sent for it.
                String code = etPassword.getText().toString().trim();
                if (code.equals("")) {
                    etPassword.setError("Please enter your activation code");
                } else {
                    new BackgroundTask().execute(code);
                }
            }
        });
    }

    class BackgroundTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // The local database is opened on the worker thread only to read the percentage
                // sent as totalaverage.
                dbadapter mydb = new dbadapter(LoginactivityActivity.this);
                mydb.openDB();
                String data = URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(params[0], "UTF-8") + "&" +
                        URLEncoder.encode("totalaverage", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(mydb.loadmainpercentage("PASSED")), "UTF-8");
                return BackgroundWorker.post("http://www.examportal.example/portal/checkinfo.php", data);
            } catch (IOException e) {
                Log.d("ONLINE CONNECTION", "ERROR CONNECTION: " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                Toast.makeText(LoginactivityActivity.this, "No connection to the server, please try again", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                JSONArray jsonArray = new JSONObject(result).getJSONArray("examapproved");
                // Only the first element of the examapproved array counts, and an empty array
                // gives "", which is refused below. A missing key or a reply that is not JSON
                // throws JSONException, and the catch refuses it too.
                String controlstatus = jsonArray.length() > 0 ? jsonArray.getJSONObject(0).getString("controlstatus") : "";
                // For example, "trial" keeps the user in trial, while any other non-empty value,
                // such as "100", is saved through updatecontrolstatus before the screen changes.
                if (controlstatus.equals("") || controlstatus.equals("trial")) {
                    Toast.makeText(LoginactivityActivity.this, "ACTIVATION CODE REFUSED", Toast.LENGTH_LONG).show();
                } else {
                    dbadapter mydb = new dbadapter(LoginactivityActivity.this);
                    mydb.openDB();
                    mydb.updatecontrolstatus(controlstatus);
                    startActivity(new Intent(LoginactivityActivity.this, Mainselection.class));
                    // finish removes the activation screen, so Back does not return to it.
                    finish();
                }
            } catch (JSONException e) {
                Toast.makeText(LoginactivityActivity.this, "ACTIVATION CODE REFUSED", Toast.LENGTH_LONG).show();
            }
        }
    }
}
