/*
 * Shows a preboard exam screen that lists competences from the local database, either as an
 * in-progress session or as a finished session with per-competence results and an overall average.
 * onCreate opens the database through dbadapter, normalises the remaining-session counter from the
 * control status, and then picks which list to load from the abandon flag and from loadexamverify.
 * A single button either abandons the current session or starts a new one. The click handler
 * chooses between these by reading the button's label text, so every place that sets the label
 * also sets that state. Finishing a session loads the finished list, which can post the average to
 * a server through BackgroundTask when a network is up and the stored name is not "guest".
 */
package com.ellevel.www.icebergapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Mainpreboard extends AppCompatActivity {

    public static String globalPreferenceName = "com.fenvevio.www.equatorapp";
    private Button btn1;
    private List<PreboardList> listofCompetences;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Milliseconds in a day: 1000*60*60*24 = 86,400,000. The product is computed in int before
     * widening to long, and it fits because it is below 2,147,483,647.
     */
    private final long ONE_DAY = 1000 * 60 * 60 * 24;
    private TextView preboardcurrentsession;
    private TextView preboardsessiontotal;
    private TextView preboardviewtype;
    Button btnpreboardterminate, btnpreboardonlinesubmit, btnpreboardinfo;
    /**
     * Passed as the last argument of each BackgroundWorker call in checkthestatus.
     */
    private String Expirydatestring;
    /**
     * JSON_STRING is the line variable of the response loop in BackgroundTask.doInBackground, so
     * it holds null once that loop ends.
     */
    String JSON_STRING, forall;
    /**
     * expired picks the "userenter" or "expired" action in checkthestatus, and that method sets
     * access and newinstall from the stored access column.
     */
    boolean access, expired, newinstall;
    AlertDialog alertDialog;
    ProgressDialog dialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preboard);
        getPreferences(MODE_PRIVATE);
        expired = false;
        newinstall = false;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.preboardrecycleview);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        preboardcurrentsession = (TextView) findViewById(R.id.preboardcurrentsession);
        preboardsessiontotal = (TextView) findViewById(R.id.preboardtotalsession);
        btnpreboardterminate = (Button) findViewById(R.id.preboardabandonexam);
        btnpreboardonlinesubmit = (Button) findViewById(R.id.preboardonlinesubmit);
        btnpreboardinfo = (Button) findViewById(R.id.preboardinfo);
        preboardviewtype = (TextView) findViewById(R.id.preboardviewtype);
        // createDatabase runs before dbadapter is opened below, so whatever it sets up is in place
        // for the reads that follow.
        TestAdapter mDbHelper = new TestAdapter(this);
        mDbHelper.createDatabase();
        mDbHelper.open();
        mDbHelper.close();
        // Declared final so the anonymous click listeners below can capture and reuse this same
        // opened adapter.
        final dbadapter dbadapter = new dbadapter(this);
        dbadapter.openDB();
        // Any control status other than "trial" sets both counters to "UNLIMITED". For a trial,
        // only a counter that still reads "UNLIMITED" is reset to "3". A trial counter that is
        // already numeric, such as "1", is left as it is.
        if(!dbadapter.loadmycontrolstatus().equals("trial")){
            dbadapter.updatepreboardremaining("UNLIMITED");
            dbadapter.updatelimittry("UNLIMITED");
        }
        else{
            if(dbadapter.loadmypreboardsessionremaining().equals("UNLIMITED")){
                dbadapter.updatepreboardremaining("3");
            }
        }
        // The REMAINING label shows the stored string as is, so it reads either a number such as
        // "2" or the word "UNLIMITED".
        preboardcurrentsession.setText("CURRENT: " + dbadapter.getexam().toString());
        preboardsessiontotal.setText("REMAINING: " + dbadapter.loadmypreboardsessionremaining());
        btnpreboardonlinesubmit.setVisibility(View.GONE);
        // The finished view is shown when the abandon flag is "YES", or else when loadexamverify
        // returns true. Both paths use 70 as the pass mark: an average of 70 shows "AVERAGE: 70 %
        // (PASSED)" in black, and 69 shows "(FAILED)" in red.
        if(dbadapter.loadmypreboardabandonexam().equals("YES")){
            loadlistcompetencefinish();
            btnpreboardterminate.setText("NEW PREBOARD SESSION");
            int ave = dbadapter.loadpreboardtotalaverage();
            if(ave >= 70){
                preboardviewtype.setText("AVERAGE: " + String.valueOf(ave) + " % (PASSED)");
                preboardviewtype.setTextColor(Color.BLACK);

            }else{
                preboardviewtype.setText("AVERAGE: " + String.valueOf(ave) + " % (FAILED)");
                preboardviewtype.setTextColor(Color.RED);
            }
        }else {
            if(dbadapter.loadexamverify()){
                loadlistcompetencefinish();
                btnpreboardterminate.setText("NEW PREBOARD SESSION");
                int ave = dbadapter.loadpreboardtotalaverage();
                if(ave >= 70){
                    preboardviewtype.setText("AVERAGE: " + String.valueOf(ave) + " % (PASSED)");
                    preboardviewtype.setTextColor(Color.BLACK);

                }else{
                    preboardviewtype.setText("AVERAGE: " + String.valueOf(ave) + " % (FAILED)");
                    preboardviewtype.setTextColor(Color.RED);
                }
            }else{
                // In-progress view: the editable list, the "ABANDON EXAM" label, and the view type
                // text in place of an average.
                btnpreboardonlinesubmit.setVisibility(View.GONE);
                loadlistcompetence();
                btnpreboardterminate.setText("ABANDON EXAM");
                preboardviewtype.setText(dbadapter.loadmyviewtype());
            }
        }

        btnpreboardterminate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact label "NEW PREBOARD SESSION" leads to a new session. Any other
                // label, in practice "ABANDON EXAM", takes the abandon branch below.
                if (btnpreboardterminate.getText().equals("NEW PREBOARD SESSION")) {
                    String value = dbadapter.loadmypreboardsessionremaining();
                    // With an unlimited counter the confirm dialog is always offered, and the
                    // decrement inside it is skipped.
                    if (value.equals("UNLIMITED")) {
                        new SweetAlertDialog(Mainpreboard.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("NEW PREBOARD SESSION?")
                                .setContentText("PROCEED NEXT SESSION?")
                                .setCancelText("NO")
                                .setConfirmText("YES")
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
                                        // loadexamincrease runs before getexam() is read for the
                                        // CURRENT label below, so the label shows the session
                                        // value after the increase.
                                        dbadapter.loadexamincrease();
                                        // The counter is reread when YES is pressed instead of
                                        // reusing the outer value. The decrement therefore starts
                                        // from what is stored: "2" becomes "1". Integer.parseInt
                                        // throws NumberFormatException on any non-numeric string
                                        // other than "UNLIMITED".
                                        String value = dbadapter.loadmypreboardsessionremaining();
                                        if (!value.equals("UNLIMITED")) {
                                            int ba4 = Integer.parseInt(value);
                                            int aft = ba4 - 1;
                                            dbadapter.updatepreboardremaining(String.valueOf(aft));
                                        }
                                        btnpreboardonlinesubmit.setVisibility(View.GONE);
                                        // Clearing the flag to "" means the next onCreate shows
                                        // the in-progress view, unless loadexamverify reports
                                        // otherwise.
                                        dbadapter.updatepreboardabandonexam("");
                                        preboardsessiontotal.setText("REMAINING: " + dbadapter.loadmypreboardsessionremaining());
                                        preboardcurrentsession.setText("CURRENT: " + dbadapter.getexam().toString());
                                        btnpreboardterminate.setText("ABANDON EXAM");
                                        preboardviewtype.setText(dbadapter.loadmyviewtype());
                                        preboardviewtype.setTextColor(Color.BLACK);
                                        // Rebuilds the list with the in-progress adapter for the
                                        // session that was just started.
                                        loadlistcompetence();
                                    }
                                })
                                .show();
                    } else {
                        // A trial counter of "0" gets the error dialog instead. Any other value,
                        // such as "3", offers a new session. Confirming at "1" stores "0", so the
                        // next attempt is blocked.
                        if (!value.equals("0")) {
                            new SweetAlertDialog(Mainpreboard.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("NEW PREBOARD SESSION?")
                                    .setContentText("PROCEED NEXT SESSION?")
                                    .setCancelText("NO")
                                    .setConfirmText("YES")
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
                                            dbadapter.loadexamincrease();
                                            String value = dbadapter.loadmypreboardsessionremaining();
                                            if (!value.equals("UNLIMITED")) {
                                                int ba4 = Integer.parseInt(value);
                                                int aft = ba4 - 1;
                                                dbadapter.updatepreboardremaining(String.valueOf(aft));
                                            }
                                            btnpreboardonlinesubmit.setVisibility(View.GONE);
                                            dbadapter.updatepreboardabandonexam("");
                                            preboardsessiontotal.setText("REMAINING: " + dbadapter.loadmypreboardsessionremaining());
                                            preboardcurrentsession.setText("CURRENT: " + dbadapter.getexam().toString());
                                            btnpreboardterminate.setText("ABANDON EXAM");
                                            preboardviewtype.setText(dbadapter.loadmyviewtype());
                                            preboardviewtype.setTextColor(Color.BLACK);
                                            loadlistcompetence();
                                        }
                                    })
                                    .show();
                        }else{
                            // Not cancelable, so the dialog closes only through its confirm
                            // button.
                            final SweetAlertDialog pDialog = new SweetAlertDialog(Mainpreboard.this, SweetAlertDialog.ERROR_TYPE);
                            pDialog.setTitleText("No Remaining Retry");
                            pDialog.setContentText("You can Purchase Full version to Get Unlimited Preboard");
                            pDialog.setCancelable(false);
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    pDialog.dismissWithAnimation();
                                }
                            });
                            pDialog.show();
                        }
                    }
                } else {
                    // The abandon branch asks for confirmation, because pressing YES marks the
                    // session finished.
                    new SweetAlertDialog(Mainpreboard.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("ABANDON EXAM AND SHOW RESULT?")
                            .setContentText("Note that your exam will be finished once you press YES")
                            .setCancelText("NO")
                            .setConfirmText("YES")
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
                                    // The finished list is loaded first, which may start the
                                    // result post, and only then is the average read and the flag
                                    // stored. The "YES" flag makes a later onCreate open straight
                                    // into the finished view.
                                    loadlistcompetencefinish();
                                    btnpreboardterminate.setText("NEW PREBOARD SESSION");
                                    int ave = dbadapter.loadpreboardtotalaverage();
                                    // Stored after the average is read. The average lookup
                                    // therefore does not depend on the flag being set.
                                    dbadapter.updatepreboardabandonexam("YES");
                                    if(ave >= 70){
                                        preboardviewtype.setText("AVERAGE: " + String.valueOf(ave) + " % (PASSED)");
                                        preboardviewtype.setTextColor(Color.BLACK);

                                    }else{
                                        preboardviewtype.setText("AVERAGE: " + String.valueOf(ave) + " % (FAILED)");
                                        preboardviewtype.setTextColor(Color.RED);
                                    }
                                }
                            })
                            .show();
                }


            }
        });

        // Opens the info popup. The btn1 field is reassigned to the popup's close button each time
        // it opens.
        btnpreboardinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog mydialog = new Dialog(Mainpreboard.this);
                mydialog.setContentView(R.layout.activity_popuppreboardinfo);
                btn1 = (Button) mydialog.findViewById(R.id.regclose);
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mydialog.cancel();
                    }
                });
                mydialog.show();
            }
        });

    }

    /**
     * Returns true only when there is an active network that reports itself connected.
     * getActiveNetworkInfo gives null when there is no default network, and the null check covers
     * that case.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Posts the current session's average result to the results server.
    class BackgroundTask extends AsyncTask<Void, Void, String> {
        /**
         * Set in onPreExecute, which AsyncTask runs on the UI thread before doInBackground, so the
         * field is ready when the connection is opened.
         */
        String json_url;

        @Override
        protected void onPreExecute() {
            dbadapter dbadapter5 = new dbadapter(Mainpreboard.this);
            dbadapter5.openDB();
            String checkhandler = dbadapter5.loadmyviewtype();
            json_url = "http://www.examreview.example/app/insertresult.php";
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // A separate dbadapter is opened on the worker thread to read the name, view type,
                // session and average sent in the body.
                dbadapter dbadapter2 = new dbadapter(Mainpreboard.this);
                dbadapter2.openDB();
                String loadmyname = dbadapter2.loadmycompletename().toString();
                URL url = new URL(json_url);
                // POST with output enabled. The body written below is a form-encoded query string.
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoOutput(true);
                OutputStream OS = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(OS, "UTF-8"));
                int getcreatevalue = dbadapter2.loadpreboardtotalaverage();
                // Each key and value is URL-encoded as UTF-8 and joined with "=" and "&". A space
                // becomes "+", so a name "a b" is sent as "username=a+b". The average is an int,
                // so 72 is sent as "average=72".
                String data = URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(dbadapter2.loadmycompletename(), "UTF-8") + "&" +
                        URLEncoder.encode("viewtype", "UTF-8") + "=" + URLEncoder.encode(dbadapter2.loadmyviewtype(), "UTF-8") + "&" +
                        URLEncoder.encode("session", "UTF-8") + "=" + URLEncoder.encode(dbadapter2.getexam().toString(), "UTF-8") + "&" +
                        URLEncoder.encode("average", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(getcreatevalue), "UTF-8");
                bufferedWriter.write(data);
                bufferedWriter.flush();
                bufferedWriter.close();
                OS.close();
                // Reading the input stream completes the request. For an error status,
                // HttpURLConnection throws an IOException here, which the catch below logs.
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                // Each line is appended with "\n", and the final trim removes the trailing newline
                // and any surrounding blanks.
                while ((JSON_STRING = bufferedReader.readLine()) != null) {
                    stringBuilder.append(JSON_STRING).append("\n");
                }
                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();
                return stringBuilder.toString().trim();
            } catch (IOException e) {
                // On an IOException the error is logged and the method falls through to return
                // null.
                Log.d("ONLINE CONNECTION", "ERROR CONNECTION: " + e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
        }
    }

    /**
     * Reads the rows from checkingnewnames. With zero rows it shows a "yes" toast and grants
     * access. Otherwise, for each row and only while a network is available, it starts a
     * BackgroundWorker with the "userenter" action, or with "expired" if the expired flag is set.
     * nn ends up as the trimmed access value of the last row: "yes" sets access, "new" sets
     * newinstall and clears access, and any other value leaves both flags unchanged.
     */
    private void checkthestatus() {
        String nn="";
        dbadapter dbadapter = new dbadapter(this);
        dbadapter.openDB();
        Cursor mycheckcursor = dbadapter.checkingnewnames();
        // Column indices are looked up once before iterating. getColumnIndex returns -1 for a
        // column the cursor lacks.
        int usereernameindex = mycheckcursor.getColumnIndex("username");
        int viewtypeindex = mycheckcursor.getColumnIndex("viewtype");
        int examdateindex = mycheckcursor.getColumnIndex("examdate");
        int accessindex = mycheckcursor.getColumnIndex("access");
        if (mycheckcursor.getCount() == 0) {
            Toasty.info(Mainpreboard.this, "yes", Toast.LENGTH_SHORT).show();
            nn = "yes";
        } else {
            mycheckcursor.moveToFirst();
            while (!mycheckcursor.isAfterLast()) {
                String username = mycheckcursor.getString(usereernameindex);
                String getviewtypee = mycheckcursor.getString(viewtypeindex);
                String examdate = mycheckcursor.getString(examdateindex);
                // Trimmed so that a stored value with surrounding spaces still matches "yes" or
                // "new" below.
                String getaccess = mycheckcursor.getString(accessindex).toString().trim();
                if (isNetworkAvailable()) {
                    if (!expired) {
                        new BackgroundWorker(this).execute("userenter", username, getviewtypee, examdate, Expirydatestring);
                    } else {
                        new BackgroundWorker(this).execute("expired", username, getviewtypee, examdate, Expirydatestring);
                    }
                }
                // Overwritten on every row, so only the last row's value reaches the checks after
                // the loop.
                nn = getaccess;
                mycheckcursor.moveToNext();
            }
        }
        if (nn.equals("yes")) {
            access = true;
        } else if (nn.equals("new")) {
            newinstall = true;
            access = false;
        }
    }


    /**
     * Builds the finished-session list for the current view type. Each row's title is "C", then
     * the competence code, then " - ", then its full name, so code "3" gives "C3 - " followed by
     * that name. Each item also carries the contents, the percentage, the result percentage for
     * the current session from getexam(), and the code.
     */
    private void loadlistcompetencefinish() {
        listofCompetences = new ArrayList<>();
        dbadapter dbadapter2 = new dbadapter(this);
        dbadapter2.openDB();
        // A null cursor skips both the list and the result post, and only closes the adapter.
        Cursor cursor = dbadapter2.mycompetencelistver2(dbadapter2.loadmyviewtype());
        if (cursor != null) {
            int con = cursor.getColumnIndex("COMPETENCE");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (dbadapter2.loadmycontrolstatus().equals("trial")) {
                    PreboardList preboardList = new PreboardList("C" + cursor.getString(con) + " - " + dbadapter2.loadCompetenceCompletename(cursor.getString(con), dbadapter2.loadmyviewtype()),
                            dbadapter2.getCompetenceContents(cursor.getString(con), dbadapter2.loadmyviewtype()).toString(),
                            dbadapter2.getCompetencePercentage(cursor.getString(con)).toString(),
                            dbadapter2.loadpreboardresultpercentage(cursor.getString(con), dbadapter2.loadmyviewtype(), dbadapter2.getexam().toString()),
                            cursor.getString(con));
                    listofCompetences.add(preboardList);
                } else {
                    PreboardList preboardList = new PreboardList("C" + cursor.getString(con) + " - " + dbadapter2.loadCompetenceCompletename(cursor.getString(con), dbadapter2.loadmyviewtype()),
                            dbadapter2.getCompetenceContents(cursor.getString(con), dbadapter2.loadmyviewtype()).toString(),
                            dbadapter2.getCompetencePercentage(cursor.getString(con)).toString(),
                            dbadapter2.loadpreboardresultpercentage(cursor.getString(con), dbadapter2.loadmyviewtype(), dbadapter2.getexam().toString()),
                            cursor.getString(con));
                    listofCompetences.add(preboardList);
                }
                cursor.moveToNext();
            }
            // With no rows, no adapter is set, and the RecyclerView keeps whatever adapter it
            // already had.
            if (listofCompetences.size() > 0) {
                adapter = new Preboardadapterfinish(listofCompetences, this);
                recyclerView.setAdapter(adapter);
            }

            // The post starts only when a network is available and the stored name is anything
            // other than "guest". BackgroundTask reads its data through its own dbadapter rather
            // than this one.
            if (isNetworkAvailable()) {
                String ld = dbadapter2.loadmycompletename();
                if (!ld.equals("guest")) {
                    new BackgroundTask().execute();
                }

            }
            // The cursor is closed after the post is started, and the adapter is closed after the
            // cursor.
            cursor.close();
        }
        dbadapter2.closeDB();
    }

    /**
     * Builds the in-progress list the same way as loadlistcompetencefinish. The difference is that
     * each row's result comes from loadpreboardresult instead of loadpreboardresultpercentage, it
     * is shown with Preboardadapter, and no result is posted.
     */
    private void loadlistcompetence() {
        listofCompetences = new ArrayList<>();
        dbadapter dbadapter2 = new dbadapter(this);
        dbadapter2.openDB();
        Cursor cursor = dbadapter2.mycompetencelistver2(dbadapter2.loadmyviewtype());
        if (cursor != null) {
            int con = cursor.getColumnIndex("COMPETENCE");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (dbadapter2.loadmycontrolstatus().equals("trial")) {
                    PreboardList preboardList = new PreboardList("C" + cursor.getString(con) + " - " + dbadapter2.loadCompetenceCompletename(cursor.getString(con), dbadapter2.loadmyviewtype()),
                            dbadapter2.getCompetenceContents(cursor.getString(con), dbadapter2.loadmyviewtype()).toString(),
                            dbadapter2.getCompetencePercentage(cursor.getString(con)).toString(),
                            dbadapter2.loadpreboardresult(cursor.getString(con), dbadapter2.loadmyviewtype(), dbadapter2.getexam().toString()),
                            cursor.getString(con));
                    listofCompetences.add(preboardList);
                } else {
                    PreboardList preboardList = new PreboardList("C" + cursor.getString(con) + " - " + dbadapter2.loadCompetenceCompletename(cursor.getString(con), dbadapter2.loadmyviewtype()),
                            dbadapter2.getCompetenceContents(cursor.getString(con), dbadapter2.loadmyviewtype()).toString(),
                            dbadapter2.getCompetencePercentage(cursor.getString(con)).toString(),
                            dbadapter2.loadpreboardresult(cursor.getString(con), dbadapter2.loadmyviewtype(), dbadapter2.getexam().toString()),
                            cursor.getString(con));
                    listofCompetences.add(preboardList);
                }
                cursor.moveToNext();
            }
            // As in the finished list, an empty result leaves the current adapter in place.
            if (listofCompetences.size() > 0) {
                adapter = new Preboardadapter(listofCompetences, this);
                recyclerView.setAdapter(adapter);
            }
            cursor.close();
        }
        dbadapter2.closeDB();
    }

}
