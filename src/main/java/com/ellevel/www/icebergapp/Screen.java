/*
 * Launch screen that prepares the local database, seeds default settings, optionally checks the
 * account online, and then opens the next screen. onCreate creates the bundled database, adds
 * columns and session tables, and writes defaults whose extent depends on loadmynewuser. When a
 * network is connected, BackgroundTask2 posts to the expiry endpoint, its onPostExecute starts
 * BackgroundTask, and that task's onPostExecute calls loadmycontents. When offline, or when the
 * first request fails, loadmycontents is called directly, so each path reaches it once.
 * loadmycontents sets myaccess on the UI thread, and a timer thread reads it after a three-second
 * delay to choose the login screen or Mainselection.
 */
package com.ellevel.www.icebergapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Screen extends AppCompatActivity {


    /**
     * Line buffer reused by both tasks' read loops. They run one after another, never at the same
     * time, so the shared field is not written concurrently.
     */
    String JSON_STRING;
    ProgressDialog myProgressDialog;
    private TextView dateTimeDisplay;
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    private String date;
    /**
     * Written by loadmycontents before the timer thread starts and read inside that thread. True
     * sends the user to the login screen.
     */
    private Boolean myaccess;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);

        // Reset here as well, although loadmycontents always overwrites it before it is read.
        myaccess=false;

        // createDatabase runs before any dbadapter work below, and the helper is closed straight
        // away.
        TestAdapter mDbHelper = new TestAdapter(Screen.this);
        mDbHelper.createDatabase();
        mDbHelper.open();
        mDbHelper.close();

        dbadapter mydb=new  dbadapter(Screen.this);
        mydb.openDB();

        // Each call passes table, column name and SQLite type. The whole list runs on every
        // launch, not only the first.
        mydb.addnewcolumns2("competence","EXPIRY","TEXT");
        mydb.addnewcolumns2("competence","LEFTOFF","INTEGER");
        mydb.addnewcolumns2("competence","ACCESS","INTEGER");
        mydb.addnewcolumns2("user_data","competencenow","TEXT");
        mydb.addnewcolumns2("user_data","state","TEXT");
        mydb.addnewcolumns2("user_data","payment","TEXT");
        mydb.addnewcolumns2("user_data","onlinedate","TEXT");
        mydb.addnewcolumns2("user_data","contactnumber","TEXT");
        mydb.addnewcolumns2("user_data","email","INTEGER");
        mydb.addnewcolumns2("user_data","randomsize","INTEGER");
        mydb.addnewcolumns2("user_data","promodetails","TEXT");
        mydb.addnewcolumns2("user_data","competenceno","TEXT");
        /*totalpassed,totalfailed*/
        mydb.addnewcolumns2("user_data","totalpassed","INTEGER");
        mydb.addnewcolumns2("user_data","totalpassed","INTEGER");
        mydb.addnewcolumns2("user_data","totalfailed","INTEGER");
        mydb.addnewcolumns2("user_data","average","INTEGER");
        mydb.addnewcolumns2("user_data","rankings","INTEGER");
        mydb.addnewcolumns2("user_data","arrangement","TEXT");
        mydb.addnewcolumns2("user_data","firsttime","TEXT");
        mydb.addnewcolumns2("user_data","network","TEXT");
        mydb.addnewcolumns2("user_data","promoexpiry","TEXT");
        mydb.addnewcolumns2("user_data","showexpired","TEXT");
        mydb.addnewcolumns2("user_data","textsize","TEXT");
        mydb.addnewcolumns2("user_data","expireremaining","TEXT");
        mydb.addnewcolumns2("user_data","firstaddload","TEXT");
        mydb.addnewcolumns2("user_data","preboardsession","TEXT");
        mydb.addnewcolumns2("user_data","abandonexam","TEXT");

        mydb.addnewcolumns2("user_data","totalquestions","TEXT");
        mydb.addnewcolumns2("user_data","limittry","TEXT");
        mydb.addnewcolumns2("user_data","lastviewtype","TEXT");

        mydb.addnewcolumns2("preboard","trial","TEXT");
        mydb.addnewcolumns2("results","locked","TEXT");

        mydb.addnewcolumns2("user_data","lastfunction","TEXT");
        mydb.addnewcolumns2("user_data","functionaccess","TEXT");mydb.addnewcolumns2("user_data","expireremaining","TEXT");


        // Two session summary tables are created through executesql after the column additions.
        // The statements run on every launch.
        String sqlcreatetable="CREATE TABLE `sessiononline` ( `ID` INTEGER PRIMARY KEY AUTOINCREMENT, `username` TEXT, `viewtype` TEXT, `totalsession` TEXT, `totalaverage` TEXT, `devicename` TEXT )";
        mydb.executesql(sqlcreatetable);

        sqlcreatetable="CREATE TABLE `sessionresult` ( `ID` INTEGER PRIMARY KEY AUTOINCREMENT, `viewtype` TEXT, `competence` TEXT, `session` TEXT, `totalquestion` TEXT, `totalpassed` TEXT, `totalfailed` TEXT, `average` TEXT )";
        mydb.executesql(sqlcreatetable);

        mydb.addnewcolumns2("user_data","scrollvalue","TEXT");

        String functionaccess=mydb.loadmyfunctionaccess();

        Log.d("XYI",functionaccess);

        // When loadmynewuser returns "no", only the first-add-load flag, the trial limits (if none
        // are stored yet) and the random size are written. Any other value resets the full set of
        // defaults in the else branch.
        if (mydb.loadmynewuser().equals("no")) {
            mydb.updatefirstaddload("yes");
            String loadpreboardsessionremaining=mydb.loadmypreboardsessionremaining();
            // Trial limits are seeded only when nothing is stored yet, so existing counts survive
            // relaunches.
            if (loadpreboardsessionremaining.equals("")) {

                mydb.updatepreboardremaining("1");
                mydb.updatelimittry("3");

            }

            Random r = new Random();
            // nextInt(6) yields 0 to 5, so a draw of 3 stores "18". The stored value is always
            // between 15 and 20.
            int n = r.nextInt(6) + 15;                  /*GENERATE 15 TO 20 RANDOM QUESTION IN TRIAL*/
            mydb.updaterandomsize(String.valueOf(n));
        }else{

            // Full default set: preboard remaining 1, three tries, text size 18, ascending order,
            // offline network, no promo. It also resets rank, status and left-off for all rows.
            mydb.updatepreboardremaining("1");
            mydb.updatelimittry("3");
            mydb.updatefirstaddload("yes");
            mydb.updatescrollvalue("3");
            mydb.updateshowexpired("no");
            mydb.updatepromoexpiry("none");
            mydb.updatenetwork("offline");
            mydb.updatetextsize("18");
            mydb.updateuseronlinedate("May 4, 2020");
            mydb.updatelastviewtype("0");
            mydb.updatearrangement("ascending");
            mydb.updaterankall();
            mydb.updatestatusall();
            mydb.updateallleftoff();

        }

        // Online, the chained requests finish by calling loadmycontents. Offline skips straight to
        // it.
        if(isNetworkAvailable()) {//CONNECTED
            BackgroundTask2 backgroundTask =new BackgroundTask2();
            backgroundTask.execute();
        }else {
            loadmycontents();
        }
        }



    /**
     * Decides the next screen and, for existing users, sets each competence's access flag from the
     * stored control status. An empty result from checkingnewnames means login is needed.
     */
    private void loadmycontents(){
        dbadapter mydb=new  dbadapter(Screen.this);
        mydb.openDB();
        Cursor checklistofcompetence = mydb.checkingnewnames();
        int viewtypeIndex = checklistofcompetence.getColumnIndex("viewtype");
        if (checklistofcompetence.getCount() == 0) {
            myaccess=true;

        } else {
            myaccess=false;

        }
        // Cursor and database are closed before the thread starts, and the thread opens its own
        // adapter.
        checklistofcompetence.close();
        mydb.closeDB();


        // Sleeps 3000 ms, then navigates. The work sits in finally, so an interrupted sleep still
        // leads to a screen change.
        Thread timerThread = new Thread() {
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {

                    if (myaccess) {
                        Intent intent = new Intent(Screen.this, LoginactivityActivity.class);
                        startActivity(intent);
                    } else {

                        dbadapter mydb = new dbadapter(Screen.this);
                        mydb.openDB();
                        // "trial" clears access for all competences, and "100" or "80" grant
                        // access to all. Any other value is read as a dash-separated list of
                        // numbers.
                        String controlstatus = mydb.loadmycontrolstatus();
                        if (controlstatus.equals("trial"))
                        {

                            mydb.updatecompetenceaccesstonoall();

                        } else if (controlstatus.equals("100")) {
                            mydb.updatecompetenceaccesstoyesall();

                        } else if (controlstatus.equals("80")) {
                            mydb.updatecompetenceaccesstoyesall();

                        } else {

                            // the status lists the accessible competences, separated by "-"
                            mydb.updatecompetenceaccesstonoall();
                            // For example, "3-7" first clears all access, then grants access to 3
                            // and 7. Integer.valueOf throws NumberFormatException on a non-numeric
                            // piece, such as the empty piece in "3--7".
                            List<String> elephantList = Arrays.asList(controlstatus.split("-"));
                            // One-element holder for the parsed number. Converting back through
                            // String.valueOf normalises the text, so "07" is passed as "7".
                            Integer[] k = {0};
                            for (Integer i = 0; i <= elephantList.size() - 1; ++i) {
                                k[0] = Integer.valueOf(elephantList.get(i));
                                mydb.updatecompetenceaccesstoyes(String.valueOf(k[0]));
                            }


                        }


                        // Reached for any control status, including one that granted nothing.
                        Intent intent = new Intent(Screen.this, Mainselection.class);
                        startActivity(intent);
                    }
                }
            }
        };
        timerThread.start();




    }


    /**
     * Formats the current date as a three-letter month name (default locale), a two-digit day and
     * a four-digit year, also storing it in the calendar, dateFormat and date fields.
     */
    private String getdatetoday(){
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("MMM dd, yyyy");
        date = dateFormat.format(calendar.getTime());
        return date;
    }





    /**
     * Finishes the activity whenever it loses the foreground. Starting the next screen triggers
     * this, so Back does not return to the launch screen.
     */
    protected void onPause() {

        super.onPause();
        finish();
    }

    /*FOR CHECKING CONNECTIVITY*/
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which is why null is
        // checked before isConnected.
        ConnectivityManager connectivityManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo=connectivityManager.getActiveNetworkInfo();

        return  activeNetworkInfo!=null && activeNetworkInfo.isConnected();
    }





    /**
     * Returns true only when a network is connected and the request answers HTTP 200 within the 10
     * s connect timeout. No network, any other status code or any IOException yields false.
     * MalformedURLException is an IOException, so it also yields false.
     */
    public static boolean isURLReachable(Context context) {
        String check = "hwww.quizprep.example";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();      // if no network is available networkInfo will be null, otherwise check if we are connected
        if (activeNetwork != null && activeNetwork.isConnected()) {
            try {
                URL url = new URL(check);
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setConnectTimeout(10000); // 10s
                urlc.connect();
                if (urlc.getResponseCode() == 200) {        // 200 = "OK" code (http connection is fine).
                    Log.wtf("Connection", "Success !");
                    return true;
                } else {
                    return false;
                }
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }




    /**
     * First request: posts the stored complete name and saves the reply as expiry information,
     * then starts BackgroundTask. A failed request skips straight to loadmycontents.
     */
    class BackgroundTask2 extends AsyncTask<Void, Void, String> {
        String json_url;

        @Override
        protected void onPreExecute() {

            dbadapter mydb = new dbadapter(Screen.this);
            mydb.openDB();
            mydb.loadmyviewtype();
            json_url = "http://www.quizprep.example/app/checkexpiry.php";


        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                dbadapter mydb = new dbadapter(Screen.this);
                mydb.openDB();

                // Read on the worker thread together with the network call, keeping both off the
                // UI thread.
                String usernamedata=mydb.loadmycompletename().toString();
                /*--------------------------------------------------------*/

                URL url = new URL(json_url);

                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoOutput(true);

                OutputStream OS = httpURLConnection.getOutputStream();
                BufferedWriter BUFFW = new BufferedWriter(new OutputStreamWriter(OS, "UTF-8"));
                // Form-encoded body. For example, a name "a b" becomes newusername=a+b, because
                // URLEncoder encodes spaces as plus signs.
                String data = URLEncoder.encode("newusername", "UTF-8") + "=" + URLEncoder.encode(usernamedata, "UTF-8");
                /*-------------------------------------------------------*/

                BUFFW.write(data);
                BUFFW.flush();
                BUFFW.close();
                OS.close();
                /*--------------------------------------------------------*/

                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                StringBuilder stringBuilder = new StringBuilder();


                // Lines are rejoined with newlines, and trim removes the last newline and
                // surrounding spaces, so a reply "expired\n" becomes "expired".
                while ((JSON_STRING = bufferedReader.readLine()) != null) {

                    stringBuilder.append(JSON_STRING + "\n");
                }

                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();
                return stringBuilder.toString().trim();


            } catch (IOException e) {
                // Only IOException is caught. The method then returns null, which onPostExecute
                // treats as offline.
                Log.d("ONLINE CONNECTION", "ERROR CONNECTION: " + e.toString());
            }
            return null;

        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);


        }

        /**
         * Runs on the UI thread. showexpired is reset to "no" first, then set to "yes" only when
         * the reply equals "expired" exactly. Any other reply, including an empty one, is stored
         * as the remaining expiry text.
         */
        @Override
        protected void onPostExecute(String result) {


            /********************************SAVING DATA TO APP'S DATABASE******************************************/

            // no answer from the server: continue as offline
            if (result == null) {
                loadmycontents();
                return;
            }

            Log.d("CONNECTINGRESULT",result);

            dbadapter mydb=new  dbadapter(Screen.this);
            mydb.openDB();

            mydb.updateshowexpired("no");
            if(result.equals("expired")){

                mydb.updateshowexpired("yes");
                mydb.updateexpireremaining("");

            }else{
                mydb.updateexpireremaining(result);
            }


            // The second request is started only after the first one answered, keeping the two
            // requests in order.
            BackgroundTask backgroundTask=new BackgroundTask();
            backgroundTask.execute();


        }

    }

    /**
     * Second request: posts the stored name under "password" and the passing percentage under
     * "totalaverage". updatemydata applies the JSON reply, and loadmycontents then runs whether or
     * not the request succeeded.
     */
    class BackgroundTask extends AsyncTask<Void, Void, String> {
        String json_url;

        @Override
        protected void onPreExecute() {

            dbadapter mydb = new dbadapter(Screen.this);
            mydb.openDB();
            mydb.loadmyviewtype();
            json_url = "http://www.quizprep.example/app/checkinfo.php";


        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                dbadapter mydb = new dbadapter(Screen.this);
                mydb.openDB();

                String usernamedata=mydb.loadmycompletename().toString();
                /*--------------------------------------------------------*/
                Integer passingpercent=mydb.loadmainpercentage("PASSED");
                URL url = new URL(json_url);

                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoOutput(true);

                OutputStream OS = httpURLConnection.getOutputStream();
                BufferedWriter BUFFW = new BufferedWriter(new OutputStreamWriter(OS, "UTF-8"));

                // For example, name "a b" and percentage 85 give password=a+b&totalaverage=85.
                String data = URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(usernamedata, "UTF-8")+"&"+
                        URLEncoder.encode("totalaverage", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(passingpercent), "UTF-8");
                /*-------------------------------------------------------*/

                BUFFW.write(data);
                BUFFW.flush();
                BUFFW.close();
                OS.close();
                /*--------------------------------------------------------*/

                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                StringBuilder stringBuilder = new StringBuilder();


                while ((JSON_STRING = bufferedReader.readLine()) != null) {

                    stringBuilder.append(JSON_STRING + "\n");
                }

                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();
                return stringBuilder.toString().trim();


            } catch (IOException e) {
                Log.d("ONLINE CONNECTION", "ERROR CONNECTION: " + e.toString());
            }
            return null;

        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);


        }

        @Override
        protected void onPostExecute(String result) {

            /********************************SAVING DATA TO APP'S DATABASE******************************************/
            if (result != null) {
                // A null result skips the update but still leads to loadmycontents, so the stored
                // control status is used unchanged.
                updatemydata(result);
            }
            loadmycontents();
        }

        /**
         * Expects an object holding the array "examapproved". Each element must have
         * controlstatus, connection and functionaccess, otherwise getString throws. With several
         * elements, the last one's values remain, since each overwrites the same settings.
         */
        private void updatemydata(String data) {

            String JSON_STRING = data;

            String controlstatus;
            String connection;
            String functionaccess;


            try {
                JSONObject jsonObject = new JSONObject(JSON_STRING);
                JSONArray jsonArray = jsonObject.getJSONArray("examapproved");
                dbadapter mydb=new  dbadapter(Screen.this);
                mydb.openDB();
                // Captured before the loop so an empty array can write the current status back
                // unchanged.
                String getmystatus=mydb.loadmycontrolstatus().toString();

                if (jsonArray.length()>0) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);

                        controlstatus = jo.getString("controlstatus");

                        connection = jo.getString("connection");

                        functionaccess = jo.getString("functionaccess");


                        /*CONTROL STATUS PROCESS*/

                        if(!connection.equals("")) {
                            mydb.updatenetwork("online");
                        }

                        // An empty status becomes "trial", which loadmycontents turns into no
                        // access for every competence.
                        if (controlstatus.equals("")) {
                            mydb.updatecontrolstatus("trial");
                        }else {
                            mydb.updatecontrolstatus(controlstatus);
                        }

                        // An empty value, "f1/f2/f3" or "f1/f2/f3/f4" are all stored as "all".
                        // Anything else is stored as received.
                        if(functionaccess.equals("")) {
                            mydb.updatefunctionaccess("all");
                        }else {
                            if(functionaccess.equals("f1/f2/f3")) {
                                mydb.updatefunctionaccess("all");
                            }else if(functionaccess.equals("f1/f2/f3/f4")){
                                mydb.updatefunctionaccess("all");
                            }else{
                                mydb.updatefunctionaccess(functionaccess);

                            }
                        }






                    }

                }
                else {

                    mydb.updatecontrolstatus(getmystatus);

                }


            } catch (JSONException e) {
                // A parse failure or missing key stops processing at that element. Elements
                // already applied stay written, and loadmycontents still runs afterwards.
                e.printStackTrace();
                Log.d("ONLINE CONNECTION", "ERROR CONNECTION: " + e.toString());
            }
        }



    }





}
