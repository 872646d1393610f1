/*
 * Main menu activity that fills a header from values returned by dbadapter and starts the quiz,
 * review, preboard, search and purchase screens. Before starting a screen it records an access
 * mode through updateaccesscompetence. For trial users with no trial questions for the current
 * view type, a quiz or review tap first runs BackgroundTask4, which reads the Whataccess field
 * afterwards to choose the screen. The online tile and the drawer's update item both run
 * CheckingStatus_1, which posts to the server, stores the returned account status, and then uses
 * the update_what field to open Updatefunction or Resetfunction. Those in turn run
 * BackgroundTask_UPDATE or BackgroundTask_INSERT to download questions for the current view type.
 * The inner tasks share Whataccess, update_what, myProgressDialog and JSON_STRING with the
 * activity, so each field must be set before the task that reads it is started.
 */
package com.ellevel.www.icebergapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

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
import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import you.thiago.carouselview.CarouselView;
import you.thiago.carouselview.ImageListener;

public class Mainselection extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static String FACEBOOK_PAGE_ID = "Exam-Portal-Page";
    /**
     * Used for the newer deep link, which wraps this whole URL, and returned unchanged as the web
     * fallback when the app package is not installed.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/Exam-Portal-Page-000000000000000/";

    /**
     * Each popup method reassigns these fields to the buttons of its own dialog. After a popup has
     * run they no longer refer to the activity-layout buttons found in onCreate. btn5 is assigned
     * only in ShowpPopup4, because only that dialog uses a fifth button.
     */
    private Button btn1, btn2, btn3, btn4, btn5;
    /**
     * Used as the line buffer by the read loop of every network task. Each loop ends when readLine
     * returns null, so the field is always null after a completed read.
     */
    String JSON_STRING;
    /**
     * Set to "review" or "quiz" by the tile handlers just before BackgroundTask4 runs.
     * BackgroundTask4.refreshdata compares it to choose the next screen, so it must be non-null by
     * then.
     */
    private String Whataccess;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle toggle;
    private NavigationView navigationView;
    /**
     * Each task's onPreExecute replaces this with a new dialog. Progress updates and onPostExecute
     * therefore act on whichever dialog the most recently started task created.
     */
    ProgressDialog myProgressDialog;
    private TextView tvuserversion;
    AlertDialog alertDialog;
    private String myviewtype;
    /**
     * calendar, dateFormat and date are overwritten on every getdatetoday call and hold the last
     * formatted value.
     */
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    private String date;
    /**
     * Holds the image view of the dialog built by ShowPopup6, which Picasso loads the promo
     * picture into.
     */
    private ImageView imagepromome;
    private int[] sampleImages;

    /**
     * Holds "updatequestion" when set by the online tile and "updatereset" when set by the
     * drawer's update item. CheckingStatus_1 reads it only after the server reply is handled, to
     * choose between Updatefunction and Resetfunction.
     */
    private String update_what;

    private Dialog myDialog;

    /**
     * Work is done in this order: inflate the layout and set up the drawer, then open a dbadapter
     * once and use it to fill the header and decide which buttons are visible. Click listeners
     * create their own dbadapter instead of reusing this one.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainselection);

        btn1 = (Button) findViewById(R.id.QSBtn1);
        btn2 = (Button) findViewById(R.id.QSBtn2);
        btn3 = (Button) findViewById(R.id.QSBtn3);
        btn4 = (Button) findViewById(R.id.QSBtn4);

        TextView mscompletename = (TextView) findViewById(R.id.mscompletename);
        final TextView msnetworktype = (TextView) findViewById(R.id.msnetworktype);
        tvuserversion = (TextView) findViewById(R.id.msversioninfo);

        drawerLayout = findViewById(R.id.maindrawerlayout);
        // The toggle is built without a toolbar, so it drives the action bar's home icon.
        // onOptionsItemSelected forwards taps on that icon to it.
        toggle = new ActionBarDrawerToggle(this,drawerLayout, R.string.navigation_drawer_open,R.string.navigation_drawer_close);

        ((NavigationView) findViewById(R.id.mainnavigationview)).setNavigationItemSelectedListener(this);
        drawerLayout.addDrawerListener(toggle);
        // syncState is called after the listener is added so that the indicator matches the
        // drawer's current open or closed state.
        toggle.syncState();

        // getSupportActionBar returns null when the activity theme has no action bar, so this line
        // depends on the theme providing one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        dbadapter db = new dbadapter(this);
        db.openDB();

            db.loadmycontrolstatus();


            TextView mscompletedate = findViewById(R.id.mscompletedate);
            TextView msonlinebuttontitle = findViewById(R.id.msonlinebuttontitle);
            TextView mstrialrandomsize = findViewById(R.id.mstrialrandomsize);


            // Only the exact value "trial" gives the trial label. Any other value, including an
            // empty string, is shown as the full version. The value must not be null, because
            // equals is called on it.
            String vgetcontrolstatus = db.loadmycontrolstatus();

            if (vgetcontrolstatus.equals("trial")) {
                tvuserversion.setText("USER VERSION: TRIAL");
            } else {
                tvuserversion.setText("USER VERSION: FULL VERSION");
            }

            // A tap on the version label goes through ShowPopupversioninfo to ShowPopup6, which
            // shows the promo image dialog.
            tvuserversion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ShowPopupversioninfo();
                }
            });

            // The pattern "MMM d, yyyy" gives the abbreviated month, the day without a leading
            // zero and the four-digit year, using the default locale.
            mscompletedate.setText(getdatetoday());

            mscompletename.setText(db.loadmycompletename());      //SHOWING THE USER'S COMPLETE NAME

//            CHECKING THE NETWORK


            if (isNetworkAvailable()) {
                    msnetworktype.setText("SERVER CONNECTION: ONLINE");
            } else {
                    msnetworktype.setText("SERVER CONNECTION: OFFLINE");
            }


            // An empty expiry value changes the texts only for trial users, showing their question
            // allowance and retitling the online button. Full users with an empty value keep the
            // layout's default texts. Any non-empty value shows the remaining days whatever the
            // control status is.
            if (db.loadmyexpireremaining().toString().equals("")) {

                if (vgetcontrolstatus.equals("trial")) {
                    mstrialrandomsize.setText("ACCESS TO QUESTIONS: " + db.loadmyrandomsize());
                    msonlinebuttontitle.setText("Get Online Updates");
                }
            } else {
                mstrialrandomsize.setText("Date Expiration: " + db.loadmyexpireremaining() + " Days");
            }


//        MAIN MENU ENTRIES
            LinearLayout msquizlinear = findViewById(R.id.msquizlinear);
            LinearLayout msreviewlinear = findViewById(R.id.msreviewlinear);
            LinearLayout msonlinelinear = findViewById(R.id.msonlinelinear);
            LinearLayout mssearchquestions = findViewById(R.id.mssearchquestions);
            LinearLayout mspreboard = findViewById(R.id.mspreboard);
            LinearLayout msranking = findViewById(R.id.msranking);


            // The ranking tile writes "onlinepreboard" through updateaccesscompetence before
            // startActivity is called, so the value is stored before MainPurchaseOnline starts.
            msranking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dbadapter db = new dbadapter(Mainselection.this);
                    db.openDB();

                    Intent intent = new Intent(Mainselection.this, MainPurchaseOnline.class);

                    db.updateaccesscompetence("onlinepreboard");

                    startActivity(intent);

                }
            });


        // Both branches of the guest check call proceedpreboard, so the stored name does not
        // change the outcome. The tap is refused only when network access is "online" and there is
        // no active connection.
        mspreboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                final dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();

                // CheckingStatus_1 sets this to "online" when the server returns a non-empty
                // connection field. Any other stored value skips the connectivity check entirely.
                if (db.loadmynetworkaccess().equals("online")) {

                    if (isNetworkAvailable()) {

                        if (db.loadmycompletename().equals("guest")) {

                            proceedpreboard();

                        } else {

                            proceedpreboard();
                        }

                    } else {

                        // The no-internet notice is shown with the success-style dialog type, and
                        // confirming it only dismisses it.
                        final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("NO INTERNET");
                        pDialog.setContentText("Cant Proceed with no internet connection");
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                pDialog.dismissWithAnimation();
                            }
                        });
                        pDialog.show();


                    }
                } else {

                    if (db.loadmycompletename().equals("guest")) {

                        proceedpreboard();
                    } else {

                        proceedpreboard();

                    }

                }
            }
        });


        mssearchquestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myintent = new Intent(Mainselection.this, activitysearch.class);
                startActivity(myintent);
            }
        });



    myviewtype = db.loadmyviewtype();
        final Button mschangeviewtype = (Button) findViewById(R.id.mschangeviewtype);

        // The view-type button starts hidden and is shown only for trial users or when the
        // new-user flag is not "no".
        mschangeviewtype.setVisibility(View.GONE);

        if (db.loadmycontrolstatus().equals("trial")) {

            mschangeviewtype.setVisibility(View.VISIBLE);

            if (db.loadmyfirstadd().equals("yes")) {

                // The first-add flag is set to "no" only when a network is available. Offline, it
                // stays "yes" and this check runs again on the next onCreate.
                if (isNetworkAvailable()) {
                    db.updatefirstaddload("no");

                    if (db.loadmynewuser().equals("no")) {

                    }
                }
            }

        }


        // Any value other than "no", including an empty one, counts as a new user. The flag is
        // cleared before Requirements starts, so that screen opens automatically only once.
        if (!db.loadmynewuser().equals("no")) {

            mschangeviewtype.setVisibility(View.VISIBLE);

            db.updatenewuser("no");
            Intent intent = new Intent(this, Requirements.class);
            startActivity(intent);

        }

        // This shows the current view type with the "CHANGE: " prefix. ShowpPopup4 later rewrites
        // the same button with "Change: " in mixed case.
        mschangeviewtype.setText("CHANGE: " + db.loadmyviewtype());

        mschangeviewtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();

                Intent intent = new Intent(Mainselection.this, Requirements.class);
                startActivity(intent);

            }
        });


        // Review follows the same gate as preboard. In addition, trial users whose count of trial
        // questions for the current view type is zero go through BackgroundTask4 first.
        msreviewlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final dbadapter db = new dbadapter(Mainselection.this);
            db.openDB();


                if (db.loadmynetworkaccess().equals("online")) {

                    if (isNetworkAvailable()) {

//                        CHECKING THE USER CONTROLSTATUS IF TRIAL VERSION

                        if (db.loadmycontrolstatus().equals("trial")) {

                            // Zero sends the user through BackgroundTask4 with Whataccess set to
                            // "review". That task calls proceedreview itself when it finishes, so
                            // proceedreview is not called here in that case. Any non-zero count
                            // goes straight to proceedreview.
                            int number = db.loadtotatrialquestion(db.loadmyviewtype());


                            if (number == 0) {
                                Whataccess = "review";
                                BackgroundTask4 backtask4 = new BackgroundTask4();
                                backtask4.execute();
                            } else {
                                proceedreview();
                            }
                        } else {

                            proceedreview();

                        }
                    } else {

                        final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("NO INTERNET");
                        pDialog.setContentText("Cant Proceed with no internet connection");
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                pDialog.dismissWithAnimation();
                            }
                        });
                        pDialog.show();


                    }
                } else {


                    // Accounts without "online" network access skip the connectivity check but
                    // keep the same trial-count routing.
                    if (db.loadmycontrolstatus().equals("trial")) {

                                int number = db.loadtotatrialquestion(db.loadmyviewtype());

                                if (number == 0) {
                                    Whataccess = "review";
                                    BackgroundTask4 backtask4 = new BackgroundTask4();
                                    backtask4.execute();

                                } else {

                                    proceedreview();

                                }

                    } else {

                            proceedreview();

                    }

                }

            }
        });

        // The quiz tile mirrors the review tile, except that it sets Whataccess to "quiz" and its
        // final step is proceedquiz, which opens Mainexammode.
        msquizlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final dbadapter db = new dbadapter(Mainselection.this);
            db.openDB();


                if (db.loadmynetworkaccess().equals("online")) {

                    if (isNetworkAvailable()) {

                        if (db.loadmycontrolstatus().equals("trial")) {

                            int number = db.loadtotatrialquestion(db.loadmyviewtype());

                            // When the trial count is zero, BackgroundTask4 prepares the questions
                            // first and then calls proceedquiz from refreshdata. A count of at
                            // least 1 opens the exam screen at once.
                            if (number == 0) {
                                Whataccess = "quiz";
                                BackgroundTask4 backtask4 = new BackgroundTask4();
                                backtask4.execute();
                            } else {
                                proceedquiz();
                            }
                        } else {
                            proceedquiz();
                        }

                    } else {

                        final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("NO INTERNET");
                        pDialog.setContentText("Cant Proceed with no internet connection");
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                pDialog.dismissWithAnimation();
                            }
                        });
                        pDialog.show();


                    }
                } else {


                    if (db.loadmycontrolstatus().equals("trial")) {

                        int number = db.loadtotatrialquestion(db.loadmyviewtype());

                        if (number == 0) {

                            Whataccess = "quiz";
                            BackgroundTask4 backtask4 = new BackgroundTask4();
                            backtask4.execute();

                        } else {

                            proceedquiz();

                        }

                    } else {

                        proceedquiz();

                    }

                }
            }
        });

    // update_what is assigned before CheckingStatus_1 starts because the task reads it only in
    // onPostExecute. The value "updatequestion" leads to Updatefunction once the status has been
    // refreshed.
    msonlinelinear.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            update_what = "updatequestion";
            CheckingStatus_1 request23 = new CheckingStatus_1();
            request23.execute();
        }
    });

        // The flag is set to "no" before the dialog is shown, so the expiry notice appears once.
        // YES opens PaymentInformation and NO only cancels the dialog.
        if(db.loadmyshowexpired().equals("yes")) {

            db.updateshowexpired("no");

            new SweetAlertDialog(Mainselection.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("PROMO: " + db.loadmypromodetails().toString() + " EXPIRED!")
                    .setContentText("Do you want to purchase extension or another promo?")
                    .setCancelText("NO")
                    .setConfirmText("YES")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();

                            Intent myintent = new Intent(Mainselection.this, PaymentInformation.class);
                            startActivity(myintent);

                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })
                    .show();


    }

}


    /**
     * This is reached from CheckingStatus_1 after it has stored the server's control status, so a
     * status change made by that reply takes effect here. Trial users get an error dialog. Full
     * users confirm and then run BackgroundTask_INSERT, which deletes the current view type's
     * questions before inserting the downloaded ones.
     */
    public void Resetfunction() {

        final dbadapter db = new dbadapter(Mainselection.this);
        db.openDB();

        if (db.loadmycontrolstatus().equals("trial")) {

            final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            pDialog.setTitleText("UPDATES ARE LIMITED");
            pDialog.setContentText("Cant Proceed, it must require full activation to get newer updates");
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    pDialog.dismissWithAnimation();
                }
            });
            pDialog.show();
        } else {

            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Reset and Update!")
                    .setContentText("Use this function if the questions are outdated!")
                    .setCancelText("NO")
                    .setConfirmText("YES")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();

                            // Connectivity is checked when YES is tapped, not when the dialog
                            // opens, so a connection lost in between is still caught.
                            if (isNetworkAvailable()) {

                                BackgroundTask_INSERT backtask3 = new BackgroundTask_INSERT();
                                backtask3.execute();


                            } else {

                                final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("NO INTERNET");
                                pDialog.setContentText("Cant Proceed no internet connection");
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        pDialog.dismissWithAnimation();
                                    }
                                });
                                pDialog.show();

                            }
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * This has the same gate as Resetfunction, but the confirmed path runs BackgroundTask_UPDATE,
     * which inserts new IDs and passes known IDs to addnewupdate without deleting anything first.
     */
    public void Updatefunction() {

        final dbadapter db = new dbadapter(this);
        db.openDB();

        if (db.loadmycontrolstatus().equals("trial")) {

            final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            pDialog.setTitleText("FULL VERSION REQUIRED!");
            pDialog.setContentText("Please purchase full version to proceed");
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    pDialog.dismissWithAnimation();
                }
            });
            pDialog.show();
        } else {

            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Updates are available!")
                    .setContentText("It Requires Fast internet speed to get all the updates, would you like to proceeed?")
                    .setCancelText("NO")
                    .setConfirmText("YES")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();

                            if (isNetworkAvailable()) {

                                BackgroundTask_UPDATE backtask3 = new BackgroundTask_UPDATE();
                                backtask3.execute();


                            } else {

                                final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("NO INTERNET");
                                pDialog.setContentText("Cant Proceed no internet connection");
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        pDialog.dismissWithAnimation();
                                    }
                                });
                                pDialog.show();

                            }
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * This opens an HTTP connection on the calling thread, so it must not be called on the main
     * thread, where Android throws NetworkOnMainThreadException. It returns true only for status
     * 200. Any other status, an IOException, or no connected network gives false. Only a connect
     * timeout is set, so reading the response has no time limit.
     */
    public static boolean isURLReachable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            try {
                URL url = new URL("http://www.examportal.example");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setConnectTimeout(10 * 1000);          // 10 s.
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
     * Each proceed method writes its mode before starting its screen: "view" for MainActivity
     * here, "preboard" for Mainpreboard and "exam" for Mainexammode.
     */
    private void proceedreview() {
        final dbadapter db = new dbadapter(this);
        db.openDB();

        Intent intent = new Intent(this, MainActivity.class);

        db.updateaccesscompetence("view");

        startActivity(intent);

    }

    private void proceedpreboard() {
        final dbadapter db = new dbadapter(this);
        db.openDB();

        Intent intent = new Intent(this, Mainpreboard.class);

        db.updateaccesscompetence("preboard");

        startActivity(intent);

    }

    private void proceedquiz() {

        final dbadapter db = new dbadapter(this);
        db.openDB();

        Intent intent = new Intent(this, Mainexammode.class);

        db.updateaccesscompetence("exam");

        startActivity(intent);
    }

    private void proceedrefreshtoloadadd() {

    }

    /**
     * Besides returning the text, this overwrites the calendar, dateFormat and date fields each
     * time it is called.
     */
    private String getdatetoday() {
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("MMM d, yyyy");
        date = dateFormat.format(calendar.getTime());
        return date;
    }

    /**
     * This downloads and parses the page on the calling thread and throws on any network or parse
     * failure, so it needs a background thread. It selects the time_section div and then the
     * clock0_bg div inside it, takes their text and appends "000" to turn seconds into
     * milliseconds, so the text "12" becomes "12000". If nothing matches, the text is empty and
     * the method returns "000".
     */
    private String getTime() throws Exception
    {
        Document doc = Jsoup.parse(new URL("https://time.is/Unix_time_now").openStream(), "UTF-8", "https://time.is/Unix_time_now");
        String tag1 = "div[id=time_section]"; // where the actual time is located at http://time.is/
        String tag2 = "div[id=clock0_bg]"; // extract the time from tag1
        String[] tags = {tag1, tag2};
        // contains all html elements that matching tag1
        Elements elems = doc.select(tags[0]);
        // eventually contains UNIX time stamp
        String unix = null;
        // loop through each elems to select tag2.
        for (int i = 0; i < tags.length; i++)
        {
            elems = elems.select(tags[i]);
        }
        // eventually unix value will be found.
        unix= elems.text(); // got the unix time.
        unix+="000"; // add extra 3 zeros to match java time.
        return unix;
    }

    //method to get the right URL to use in the intent
    public String getFacebookPageURL(Context context) {
        // getPackageInfo throws NameNotFoundException when the package is not installed, and then
        // the plain web URL is returned. When the package is installed, a version code of 3002850
        // or higher gets the facewebmodal link wrapping FACEBOOK_URL, and a lower code gets the
        // page-ID link.
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Every branch, including an unmatched item ID, falls through to close the drawer and
        // return true, so each selection is reported as handled.
        int itemId = menuItem.getItemId();


            if (itemId == R.id.Mainselupdates) {
                // Choosing the drawer's update item leads to Resetfunction, because update_what is
                // "updatereset" when CheckingStatus_1 finishes.
                update_what = "updatereset";
                CheckingStatus_1 request23 = new CheckingStatus_1();
                request23.execute();



            } else if (itemId == R.id.MainselInformation) {

                Intent intent = new Intent(this, informationActivity.class);
                startActivity(intent);


            } else if (itemId == R.id.MainselNotification) {

                Intent myintent = new Intent(this, EmailActivity.class);
                startActivity(myintent);


            } else if (itemId == R.id.MainselFacebook) {

            Intent vintent= new Intent(Intent.ACTION_VIEW);
            vintent.setData(Uri.parse(getFacebookPageURL(this)));
            startActivity(vintent);


            } else if (itemId == R.id.MainselRateourapp) {

                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                // The store app's market scheme is tried first. When no activity handles it,
                // startActivity throws ActivityNotFoundException and the same package is opened
                // through the web store URL instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }



            } else if (itemId == R.id.MainselActivation) { startActivity(new Intent(Mainselection.this, LoginactivityActivity.class));


            } else if (itemId == R.id.MainselAbout) { startActivity(new Intent(Mainselection.this, Requirements.class));

            } else if (itemId == R.id.MainselRegistration) { final dbadapter db = new dbadapter(this);
                // Registration has three outcomes. A guest name leads to informationActivity after
                // the dialog. A stored payment of "yes" leads to LoginactivityActivity to enter a
                // code. Any other payment value opens PaymentInformation directly.
                db.openDB();


                if (db.loadmycompletename().equals("guest")) {

                    final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.NORMAL_TYPE);
                    pDialog.setTitleText("Setup information first");
                    pDialog.setContentText("You need to setup your complete information first." );
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismissWithAnimation();
                            Intent intent = new Intent(Mainselection.this, informationActivity.class);
                            startActivity(intent);
                        }
                    });
                    pDialog.show();


                } else {


                    if (db.loadmypayment().equals("yes")) {

                        final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.NORMAL_TYPE);
                        pDialog.setTitleText("Payment is Successfull");
                        pDialog.setContentText("Please enter your activation code sent through your email" );
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                pDialog.dismissWithAnimation();
                                Intent intent = new Intent(Mainselection.this, LoginactivityActivity.class);
                                startActivity(intent);
                            }
                        });
                        pDialog.show();


                    } else {

                        startActivity(new Intent(Mainselection.this, PaymentInformation.class));
                    }
                }


        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the item first, so a tap on the home icon opens or closes the drawer
        // instead of reaching the default handling.
        if (toggle.onOptionsItemSelected(item)){
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it. A second Back then reaches the default
        // behaviour.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }else{
            super.onBackPressed();
        }

    }

    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // before isConnected to avoid a NullPointerException.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * This works like isURLReachable against a different host. It also sends a User-Agent header
     * and "Connection: close", and it does blocking I/O on the calling thread. The result is true
     * only for HTTP 200.
     */
    public static boolean IsReachable(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            try {

                URL url = new URL("http://www.google.com");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();

                urlc.setRequestProperty("User-Agent", "Android Application");
                urlc.setRequestProperty("Connection", "close");
                urlc.setConnectTimeout(10 * 1000); // 10 * 1000 milliseconds = 10 seconds
                urlc.connect();

                return (urlc.getResponseCode() == 200);
            } catch (IOException e) {
                return (false);
            }
        } else {
            return false;
        }
    }


    /**
     * The four buttons of the quizselection dialog each store a fixed view-type string and the
     * "view" mode, then start MainActivity. The btn fields now refer to this dialog's buttons.
     */
    public void ShowpPopup(View v){
        Dialog dialog = new Dialog(Mainselection.this);
        dialog.setContentView(R.layout.quizselection);
        btn1 = (Button)dialog.findViewById(R.id.QSBtn1);
        btn2 = (Button)dialog.findViewById(R.id.QSBtn2);
        btn3 = (Button)dialog.findViewById(R.id.QSBtn3);
        btn4 = (Button)dialog.findViewById(R.id.QSBtn4);


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();
                db.updateviewtype("Deck Operational Level");

                Intent intent = new Intent(Mainselection.this, MainActivity.class);

                db.updateaccesscompetence("view");

                startActivity(intent);


            }
        });





        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();
                db.updateviewtype("Deck Management Level");

                Intent intent = new Intent(Mainselection.this, MainActivity.class);

                db.updateaccesscompetence("view");

                startActivity(intent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();
                db.updateviewtype("Engine Operational Level");


                Intent intent = new Intent(Mainselection.this, MainActivity.class);

                db.updateaccesscompetence("view");

                startActivity(intent);
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();
                db.updateviewtype("Engine Management Level");

                Intent intent = new Intent(Mainselection.this, MainActivity.class);

                db.updateaccesscompetence("view");

                startActivity(intent);
            }
        });

        dialog.show();
    }

    /**
     * The same four view types as ShowpPopup, but each button stores the "exam" mode and starts
     * Mainexammode.
     */
    public void ShowpPopup2(View v){
        Dialog dialog = new Dialog(Mainselection.this);
        dialog.setContentView(R.layout.quizselection);
        btn1 = (Button)dialog.findViewById(R.id.QSBtn1);
        btn2 = (Button)dialog.findViewById(R.id.QSBtn2);
        btn3 = (Button)dialog.findViewById(R.id.QSBtn3);
        btn4 = (Button)dialog.findViewById(R.id.QSBtn4);


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();
                db.updateviewtype("Deck Operational Level");
                db.updateaccesscompetence("exam");

                Intent intent = new Intent(Mainselection.this, Mainexammode.class);
                startActivity(intent);


            }
        });





        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();
                db.updateviewtype("Deck Management Level");
                db.updateaccesscompetence("exam");

                Intent intent = new Intent(Mainselection.this, Mainexammode.class);
                startActivity(intent);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();
                db.updateviewtype("Engine Operational Level");
                db.updateaccesscompetence("exam");

                Intent intent = new Intent(Mainselection.this, Mainexammode.class);
                startActivity(intent);
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();
                db.updateviewtype("Engine Management Level");
                db.updateaccesscompetence("exam");

                Intent intent = new Intent(Mainselection.this, Mainexammode.class);
                startActivity(intent);
            }
        });

        dialog.show();
    }

    /**
     * The close button cancels the dialog, which is the only action this registration dialog
     * defines.
     */
    public void ShowpPopup3(View v){

        final Dialog mydialog = new Dialog(Mainselection.this);
        mydialog.setContentView(R.layout.activity_registration);

        btn1 = (Button)mydialog.findViewById(R.id.regclose);


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mydialog.cancel();
            }
        });


        mydialog.show();
    }

    /**
     * This dialog uses the promo layout without loading any image into it. It is shown after a
     * refresh completes and after the "already refreshed" notice.
     */
    public void ShowPopup5() {
        final Dialog dialog5 = new Dialog(this);
        dialog5.setContentView(R.layout.activity_promo1);

        btn1 = (Button) dialog5.findViewById(R.id.promo1button);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog5.cancel();

            }
        });



        dialog5.show();
    }

    public void ShowPopupversioninfo() {

        ShowPopup6();

    }

    /**
     * This uses the same promo layout as ShowPopup5, but first fills its image view from the
     * server.
     */
    public void ShowPopup6() {
        final Dialog mydialog5 = new Dialog(this);
        mydialog5.setContentView(R.layout.activity_promo1);

        btn1 = (Button) mydialog5.findViewById(R.id.promo1button);

        imagepromome = (ImageView)mydialog5.findViewById(R.id.promoimage);

        // invalidate removes any cached copy of the image for this URL, so the request that
        // follows cannot be served from Picasso's memory cache.
        Picasso.with(this.getBaseContext()).invalidate("http://www.examportal.example/portal/promo/mainselection.jpg");
        Picasso.with(this.getBaseContext()).load("http://www.examportal.example/portal/promo/mainselection.jpg");


        // The NO_CACHE network and memory policies make the image download again every time the
        // dialog opens. The image is resized to 2500 by 3500 pixels, with the loading drawable
        // shown until it arrives and the noimage drawable shown if loading fails.
        Picasso.with(this.getBaseContext()).load("http://www.examportal.example/portal/promo/mainselection.jpg").

                networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).resize(2500,3500).
                placeholder(R.drawable.loadingimage).error(R.drawable.noimage).into(imagepromome);



        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mydialog5.cancel();

            }
        });



        mydialog5.show();
    }




    public void ShowPopuprequirements() {
        Dialog dialog5 = new Dialog(this);
        dialog5.setContentView(R.layout.activity_requirements);



        // The carousel gets one page per entry, six here. Position 0 shows req5, position 1 shows
        // req6, and positions 2 to 5 show req1 to req4.
        int[] sampleImages = { R.drawable.req5, R.drawable.req6,R.drawable.req1, R.drawable.req2, R.drawable.req3, R.drawable.req4};
        CarouselView carouselView = (CarouselView)findViewById(R.id.carouselView);
        carouselView.setPageCount(sampleImages.length);
        carouselView.setImageListener(new ImageListener() {
            @Override
            public void setImageForPosition(int position, ImageView imageView) {
                imageView.setImageResource(sampleImages[position]);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            }
        });



        dialog5.show();
    }


    /**
     * Five buttons cover the five view-type strings that the download tasks map to URLs, including
     * "GMDSS Radio Operator". Each button stores its choice, relabels the activity's view-type
     * button and dismisses the dialog without starting another screen.
     */
    public void ShowpPopup4() {
        final Dialog mydialog = new Dialog(Mainselection.this);
        mydialog.setContentView(R.layout.quizselection);
        btn1 = (Button)mydialog.findViewById(R.id.QSBtn1);
        btn2 = (Button)mydialog.findViewById(R.id.QSBtn2);
        btn3 = (Button)mydialog.findViewById(R.id.QSBtn3);
        btn4 = (Button)mydialog.findViewById(R.id.QSBtn4);
        btn5 = (Button)mydialog.findViewById(R.id.QSBtn5);


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();

                db.updateviewtype("Deck Operational Level");


                Button btnviewtype = (Button) findViewById(R.id.mschangeviewtype);
                // findViewById here is the activity's method, not the dialog's, so it finds the
                // mschangeviewtype button in the main layout.
                btnviewtype.setText("Change: " + db.loadmyviewtype());

                mydialog.dismiss();


            }
        });





        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();
                db.updateviewtype("Deck Management Level");

                Button btnviewtype = (Button) findViewById(R.id.mschangeviewtype);
                btnviewtype.setText("Change: " + db.loadmyviewtype());


                mydialog.dismiss();
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();
                db.updateviewtype("Engine Operational Level");

                Button btnviewtype = (Button) findViewById(R.id.mschangeviewtype);
                btnviewtype.setText("Change: " + db.loadmyviewtype());


                mydialog.dismiss();
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();
                db.updateviewtype("Engine Management Level");

                Button btnviewtype = (Button) findViewById(R.id.mschangeviewtype);
                btnviewtype.setText("Change: " + db.loadmyviewtype());


                mydialog.dismiss();
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                final dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();

                db.updateviewtype("GMDSS Radio Operator");

                Button btnviewtype = (Button) findViewById(R.id.mschangeviewtype);
                btnviewtype.setText("Change: " + db.loadmyviewtype());


                mydialog.dismiss();
            }
        });

        mydialog.show();
    }









    /**
     * BackgroundTask3 is started by BackgroundTask2 after the user confirms a refresh. It walks
     * the competence list for the current view type and, for each competence, calls
     * loadremovequestions and then loadrefreshquestions with one random number.
     */
    class BackgroundTask3 extends AsyncTask<String,Integer,String> {

        String json_url;

        @Override
        protected void onPreExecute() {

            // The horizontal style with a maximum of 100 lets onProgressUpdate show percentages.
            // setCancelable(false) keeps Back from dismissing the dialog while the loop runs.
            myProgressDialog =new ProgressDialog(Mainselection.this);

            myProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            myProgressDialog.setMax(100);
            myProgressDialog.setCancelable(false);
            myProgressDialog.setMessage("Updating Contents...");
            myProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            final dbadapter db = new dbadapter(Mainselection.this);
            db.openDB();

            Random rg;
            rg = new Random();
            int min = 1;
            int max = 5;
            // nextInt(5) returns 0 to 4, so adding min gives 1 to 5. The number is drawn once per
            // run and the same value is passed for every competence.
            int intRandom = rg.nextInt(max) + min;

            String vget = db.loadmyviewtype();

// GETTING EVERY COMPETENCE
            Cursor data = db.mycompetencelist(vget);


            // A null cursor skips the loop, and the task still finishes and shows the refresh
            // dialog.
            if (data != null) {

                int columnIndex = data.getColumnIndex("COMPETENCE");
                int progressStatus = 0;
                data.moveToFirst();
                while (!data.isAfterLast()) {
                    // increment progress
                    progressStatus = progressStatus + 1;


                    String competence = data.getString(columnIndex);


                    // The percentage is published before the competence is processed, using
                    // integer division. With 3 competences the values are 33, 66 and 100, so 100
                    // appears while the last competence is still being handled.
                    publishProgress(progressStatus * 100 / data.getCount());

                    // Removal comes before refresh for the same competence and random number. The
                    // refresh call comes second.
                    db.loadremovequestions(competence, vget, String.valueOf(intRandom));



                    db.loadrefreshquestions(competence, vget, String.valueOf(intRandom));



                    data.moveToNext();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            myProgressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {



                // doInBackground always returns null here, so refreshdata receives null and does
                // not use its parameter.
                refreshdata(result);



        }

        private void refreshdata(String json_string){


            final dbadapter db = new dbadapter(Mainselection.this);
            db.openDB();


            db.updateallleftoff();




            // The progress dialog is hidden before the result dialog is shown and dismissed at the
            // end of this method.
            myProgressDialog.hide();

            final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.SUCCESS_TYPE);
            pDialog.setTitleText("Refresh");
            pDialog.setContentText("Data is refreshed with " + db.loadmyrandomsize() + " Questionaires" );
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    pDialog.dismissWithAnimation();

                // Only after the user confirms does the header's allowance text get re-read from a
                // new dbadapter and the promo dialog open.
                TextView mstrialrandomsize = (TextView)findViewById(R.id.mstrialrandomsize);

                final dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();


                mstrialrandomsize.setText("ACCESS TO QUESTIONS: "+db.loadmyrandomsize());

                ShowPopup5();

                }
            });
            pDialog.show();


            myProgressDialog.dismiss();

        }
    }


    /**
     * BackgroundTask2 posts the stored complete name to the date-check URL and compares the
     * trimmed reply with the stored online date. An equal value blocks the refresh. Any other
     * value offers the refresh, which stores the reply as the new date and starts BackgroundTask3.
     */
    class BackgroundTask2 extends AsyncTask<Void,Void,String> {

        String json_url;

        @Override
        protected void onPreExecute() {

            final dbadapter db = new dbadapter(Mainselection.this);
            db.openDB();

            String vget = db.loadmyviewtype();

            json_url = "http://www.quizdesk.example/desk/checkdate.php";

        }

        @Override
        protected String doInBackground(Void... voids) {
            try {

                final dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();

                String completername = db.loadmycompletename().toString();



                URL url = new URL(json_url);
                HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);

                httpURLConnection.setDoOutput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,"UTF-8"));

                // The request body is a single URL-encoded form field. The stored complete name is
                // sent under the key "password".
                String data = URLEncoder.encode("password","UTF-8")+"="+URLEncoder.encode(completername,"UTF-8");

                bufferedWriter.write(data);
                bufferedWriter.flush();
                bufferedWriter.close();
                outputStream.close();


                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                // Every line gets a newline appended, and the final trim removes the trailing one.
                // A body of two lines "a" and "b" becomes "a\nb".
                while((JSON_STRING = bufferedReader.readLine())!=null) {
                    stringBuilder.append(JSON_STRING+"\n");
                }

                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();
                return stringBuilder.toString().trim();

            } catch (IOException e) {

                // On an IOException only a log line is written and the method returns null to
                // onPostExecute.
                Log.d("ONLINE CONNECTION","ERROR CONNECTION: " + e.toString());

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {


            final dbadapter db = new dbadapter(Mainselection.this);
            db.openDB();

            // The comparison is the stored date's equals on the reply, so a null reply from a
            // failed request compares unequal and the user is still offered a refresh.
            if (db.loadmyonlinedate().equals(result)) {

                final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText("REFRESH NOT AVAILABLE");
                pDialog.setContentText("You already refresh this day, please wait till tomorrow");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        pDialog.dismissWithAnimation();

                        ShowPopup5();
                    }
                });
                pDialog.show();

            } else {

                new SweetAlertDialog(Mainselection.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Your are allowed to refresh data")
                        .setContentText("It will take a minute to refresh, do you want to proceed?")
                        .setCancelText("NO")
                        .setConfirmText("YES")
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();

                                if (isNetworkAvailable()) {

                                    // The date is stored before BackgroundTask3 starts, so the day
                                    // counts as used even if that task fails afterwards.
                                    db.updateuseronlinedate(result);

                                    BackgroundTask3 backtask3 = new BackgroundTask3();

                                    backtask3.execute();


                                } else {

                                    final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.SUCCESS_TYPE);
                                    pDialog.setTitleText("NO INTERNET");
                                    pDialog.setContentText("Cant Proceed no internet connection");
                                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            pDialog.dismissWithAnimation();
                                        }
                                    });
                                    pDialog.show();

                                }
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .show();

            }



        }


    }


    /**
     * BackgroundTask_UPDATE downloads the question set for the current view type and merges it by
     * ID. Rows with unknown IDs go to addnewquestion, rows with known IDs go to addnewupdate, and
     * nothing is deleted. The Integer result is the number of rows written, and null stands for
     * failure or an empty set.
     */
    class BackgroundTask_UPDATE extends AsyncTask<Void,Integer,Integer> {

        String json_url;


        @Override
        protected void onPreExecute() {


            final dbadapter db = new dbadapter(Mainselection.this);
            db.openDB();

            String vget = db.loadmyviewtype();

            Log.d("UPDATESTATUS", vget);

            // Exactly five view-type strings are mapped to download URLs. Any other value leaves
            // json_url unset, so the request in doInBackground cannot be built.
            if (vget.equals("Engine Operational Level")) {

                json_url = "http://www.examportal.example/portal/datadownloade3.php";

            } else if (vget.equals("Engine Management Level")) {

                json_url = "http://www.examportal.example/portal/datadownloade1.php";

            } else if (vget.equals("Deck Management Level")) {

                json_url = "http://www.examportal.example/portal/datadownloadd1.php";

            } else if(vget.equals("Deck Operational Level")) {

                json_url = "http://www.examportal.example/portal/datadownloadd3.php";
            } else if(vget.equals("GMDSS Radio Operator")) {

                json_url = "http://www.examportal.example/portal/datadownloadgoc.php";
            }


            myProgressDialog = new ProgressDialog(Mainselection.this);

            myProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            myProgressDialog.setTitle("INITIALIZING UPDATE");
            myProgressDialog.setMax(100);

            myProgressDialog.setCancelable(false);
            myProgressDialog.setMessage("Checking and Updating Questions, Please wait..");
            myProgressDialog.show();



        }

        @Override
        protected Integer doInBackground(Void... voids) {
            try {

//                -------------- send parameter to url-----------------------------

                URL url = new URL(json_url);
                final dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();

                String completername = db.loadmycompletename().toString();
                HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoOutput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,"UTF-8"));
                // The complete name is sent as the form field "completename" in the POST body
                // before the response is read.
                String data = URLEncoder.encode("completename","UTF-8")+"="+URLEncoder.encode(completername,"UTF-8");

                bufferedWriter.write(data);
                bufferedWriter.flush();
                bufferedWriter.close();
                outputStream.close();

//                -------------- retrieve the entire dataset ------------------------------

                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                while((JSON_STRING = bufferedReader.readLine())!=null) {
                    stringBuilder.append(JSON_STRING+"\n");
                }

                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();


                try {


                    String json_string = stringBuilder.toString().trim();

                    JSONObject jsonobject = new JSONObject(json_string);
                    // The reply must be a JSON object with a "preboard" array. Each element needs
                    // the string fields ID, QUESTION, C1 to C4, VIEWTYPE and COMPETENCE. A missing
                    // field makes getString throw JSONException, which ends the loop and returns
                    // null, while rows already written stay stored.
                    JSONArray jsonarray = jsonobject.getJSONArray("preboard");

                    int count1 = 0;
                    if (jsonarray.length()>0) {
                        for (int i = 0; i < jsonarray.length(); i++) {

                            // Progress is computed before each item, so 4 items publish 0, 25, 50
                            // and 75, and 100 is never reached.
                            publishProgress(i * 100 / jsonarray.length());

                            JSONObject object = jsonarray.getJSONObject(i);

                            // Rows are matched by ID, and the cursor is closed in both branches.
                            // count1 rises in both branches, so on success it equals the length of
                            // the array.
                            Cursor resultcount = db.checkingaddID(object.getString("ID"));


                            if (resultcount.getCount() == 0) {

                                count1+=1;

                                db.addnewquestion(object.getString("ID"),
                                        object.getString("QUESTION"),object.getString("C1"),
                                        object.getString("C2"), object.getString("C3"),
                                        object.getString("C4"),
                                        object.getString("VIEWTYPE"),
                                        object.getString("COMPETENCE")

                                );

                                resultcount.close();

                            } else {

                                count1+=1;

                                db.addnewupdate(object.getString("ID"),
                                        object.getString("QUESTION"),object.getString("C1"),
                                        object.getString("C2"), object.getString("C3"),
                                        object.getString("C4"),
                                        object.getString("VIEWTYPE"),
                                        object.getString("COMPETENCE")

                                );

                                resultcount.close();


                            }
                        }

                        return count1;

                    } else {
                        // doInBackground runs on a worker thread, so the empty-array dialog is
                        // posted to the UI thread. The method then returns null, which makes
                        // onPostExecute also dismiss the progress dialog and show "No Updates".
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("No data Update!!");
                        pDialog.setContentText("No Data update");
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                pDialog.dismissWithAnimation();
                            }
                        });
                        pDialog.show();
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } catch (IOException e) {

                Log.d("ONLINE CONNECTION","ERROR CONNECTION: " + e.toString());

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            myProgressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {



            // A null result from any failure, or zero, takes the else branch, which dismisses the
            // progress dialog and shows "No Updates".
            if (result != null && result > 0) {

                myProgressDialog.dismiss();


                if (result != 0) {

                    final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText("Your Updated!!");
                    pDialog.setContentText("NEW UPDATES: " + result );
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.show();

                } else {

                    final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.NORMAL_TYPE);
                    pDialog.setTitleText("No Updates");
                    pDialog.setContentText("No Updates for today" );
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.show();

                }




            } else {

                myProgressDialog.dismiss();

                final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.NORMAL_TYPE);
                pDialog.setTitleText("No Updates");
                pDialog.setContentText("No Updates for today" );
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        pDialog.dismissWithAnimation();
                    }
                });
                pDialog.show();


            }



        }



    }


    private void updatemydata_UPDATE(String json_string) {

    }



    /**
     * This task uses the same URL mapping and request as BackgroundTask_UPDATE. When the array is
     * non-empty, deletedataall clears the current view type first. Rows are then inserted only if
     * their QUESTION text is not already stored, and the result counts only those inserts.
     */
    class BackgroundTask_INSERT extends AsyncTask<Void,Integer,Integer> {

        String json_url;

        @Override
        protected void onPreExecute() {


            final dbadapter db = new dbadapter(Mainselection.this);
            db.openDB();

            String vget = db.loadmyviewtype();

            Log.d("UPDATESTATUS", vget);

            if (vget.equals("Engine Operational Level")) {

                json_url = "http://www.examportal.example/portal/datadownloade3.php";

            } else if (vget.equals("Engine Management Level")) {

                json_url = "http://www.examportal.example/portal/datadownloade1.php";

            } else if (vget.equals("Deck Management Level")) {

                json_url = "http://www.examportal.example/portal/datadownloadd1.php";

            } else if(vget.equals("Deck Operational Level")) {

                json_url = "http://www.examportal.example/portal/datadownloadd3.php";
            } else if(vget.equals("GMDSS Radio Operator")) {

                json_url = "http://www.examportal.example/portal/datadownloadgoc.php";
            }


            myProgressDialog = new ProgressDialog(Mainselection.this);

            myProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            myProgressDialog.setMax(100);
            myProgressDialog.setTitle("RESET ON PROGRESS");
            myProgressDialog.setCancelable(false);
            myProgressDialog.setMessage("Clearing and Inserting New Contents...");
            myProgressDialog.show();



        }

        @Override
        protected Integer doInBackground(Void... voids) {
            try {

//                -------------- send parameter to url-----------------------------

                URL url = new URL(json_url);
                final dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();

                String completername = db.loadmycompletename().toString();
                HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoOutput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,"UTF-8"));
                String data = URLEncoder.encode("completename","UTF-8")+"="+URLEncoder.encode(completername,"UTF-8");

                bufferedWriter.write(data);
                bufferedWriter.flush();
                bufferedWriter.close();
                outputStream.close();

//                -------------- retrieve the entire dataset ------------------------------

                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                while((JSON_STRING = bufferedReader.readLine())!=null) {
                    stringBuilder.append(JSON_STRING+"\n");
                }

                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();


                try {


                    String json_string = stringBuilder.toString().trim();

                    JSONObject jsonobject = new JSONObject(json_string);
                    JSONArray jsonarray = jsonobject.getJSONArray("preboard");

                    int count1 = 0;
                    if (jsonarray.length()>0) {
                        // The delete happens once, before the loop and only for a non-empty array,
                        // so an empty reply leaves the existing questions untouched.
                        db.deletedataall(db.loadmyviewtype().toString());
                        for (int i = 0; i < jsonarray.length(); i++) {

                            publishProgress(i * 100 / jsonarray.length());

                            JSONObject object = jsonarray.getJSONObject(i);

                            // Questions are matched by their QUESTION text, not by ID. A question
                            // repeated in the same reply is inserted once and skipped for its
                            // later copies.
                            Cursor resultcount = db.checkingaddquestions(object.getString("QUESTION"));

                            if (resultcount.getCount() == 0) {

                                count1+=1;


                                db.addnewquestion(object.getString("ID"),
                                        object.getString("QUESTION"),object.getString("C1"),
                                        object.getString("C2"), object.getString("C3"),
                                        object.getString("C4"),
                                        object.getString("VIEWTYPE"),
                                        object.getString("COMPETENCE")

                                );

                                resultcount.close();


                            }
                        }

                        return count1;

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("No data Update!!");
                        pDialog.setContentText("No Data update");
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                pDialog.dismissWithAnimation();
                            }
                        });
                        pDialog.show();
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } catch (IOException e) {

                Log.d("ONLINE CONNECTION","ERROR CONNECTION: " + e.toString());

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            myProgressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {



            if (result != null && result > 0) {

                // hide is followed at once by dismiss, which removes the dialog for good.
                myProgressDialog.hide();

                            myProgressDialog.dismiss();


                if (result != 0) {

                    final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText("Your Updated!!");
                    pDialog.setContentText("UPDATES: " + result );
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.show();

                } else {

                    final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.NORMAL_TYPE);
                    pDialog.setTitleText("No Updates");
                    pDialog.setContentText("No Updates for today" );
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.show();

                }




            } else {

                myProgressDialog.dismiss();

                final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.NORMAL_TYPE);
                pDialog.setTitleText("No Updates");
                pDialog.setContentText("No Updates for today" );
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        pDialog.dismissWithAnimation();
                    }
                });
                pDialog.show();


            }



        }



    }

    /**
     * This task sends a plain GET request without a body and hands the whole trimmed reply to the
     * activity's updatemydata. For "Deck Operational Level" it uses a different URL than the two
     * tasks above.
     */
    class BackgroundTask extends AsyncTask<Void,Integer,String> {

        String json_url;

        @Override
        protected void onPreExecute() {


            final dbadapter db = new dbadapter(Mainselection.this);
            db.openDB();

            String vget = db.loadmyviewtype();

            Log.d("UPDATESTATUS", vget);

            if (vget.equals("Engine Operational Level")) {

                json_url = "http://www.examportal.example/portal/datadownloade3.php";

            } else if (vget.equals("Engine Management Level")) {

                json_url = "http://www.examportal.example/portal/datadownloade1.php";

            } else if (vget.equals("Deck Management Level")) {

                json_url = "http://www.examportal.example/portal/datadownloadd1.php";

            } else if(vget.equals("Deck Operational Level")) {

                json_url = "http://www.examportal.example/portal/update_deckoperational.php";
            } else if(vget.equals("GMDSS Radio Operator")) {

                json_url = "http://www.examportal.example/portal/datadownloadgoc.php";
            }


            myProgressDialog = new ProgressDialog(Mainselection.this);
            myProgressDialog.setMessage("Downloading Contents on the server...");

            // The spinner style shows activity without a percentage, and onProgressUpdate does not
            // set progress here.
            myProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            myProgressDialog.show();



        }

        @Override
        protected String doInBackground(Void... voids) {
            try {

                URL url = new URL(json_url);


//                -------------- retrieve the entire dataset ------------------------------

                HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                while((JSON_STRING = bufferedReader.readLine())!=null) {
                    stringBuilder.append(JSON_STRING+"\n");
                }

                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();
                return stringBuilder.toString().trim();

            } catch (IOException e) {

                Log.d("ONLINE CONNECTION","ERROR CONNECTION: " + e.toString());

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);


        }

        @Override
        protected void onPostExecute(String result) {

            // An empty reply shows an error dialog whose content is that empty text. Any other
            // reply is parsed by updatemydata on the UI thread.
            if (!result.equals("")) {

                updatemydata(result);
            } else {


                final SweetAlertDialog pDialog = new SweetAlertDialog(Mainselection.this, SweetAlertDialog.SUCCESS_TYPE);
                pDialog.setTitleText("Error!");
                pDialog.setContentText(result);
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        pDialog.dismissWithAnimation();
                    }
                });
                pDialog.show();


            }

        }

    }

    /**
     * This runs on the UI thread from BackgroundTask.onPostExecute and opens a new dbadapter for
     * every array element. Rows are inserted only when their QUESTION text is not yet stored.
     * count1 counts those inserts and decides between the success dialog and "No Updates".
     */
    private void updatemydata(String json_string) {
        try {

            JSONObject jsonobject = new JSONObject(json_string);
            JSONArray jsonarray = jsonobject.getJSONArray("preboard");

            int count1 = 0;

            if (jsonarray.length()>0) {



                for (int i = 0; i < jsonarray.length(); i++) {

                    JSONObject object = jsonarray.getJSONObject(i);

                    final dbadapter db = new dbadapter(Mainselection.this);
                    db.openDB();

                    Cursor resultcount = db.checkingaddquestions(object.getString("QUESTION"));

                    if (resultcount.getCount() == 0) {



                        count1+=1;


                        db.addnewquestion(object.getString("ID"),
                                object.getString("QUESTION"),object.getString("C1"),
                                object.getString("C2"), object.getString("C3"),
                                object.getString("C4"),
                                object.getString("VIEWTYPE"),
                                object.getString("COMPETENCE")

                        );

                        resultcount.close();

                    }


                }

                // The progress dialog is hidden only after a non-empty array has been processed.
                myProgressDialog.hide();

                if (count1 != 0) {

                    final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText("Your Updated!!");
                    pDialog.setContentText("TOTAL UPDATE is: " + count1 );
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.show();

                } else {

                    final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                    pDialog.setTitleText("No Updates");
                    pDialog.setContentText("No Updates for today" );
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.show();

                }




            } else {

                final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText("No data Update!!");
                pDialog.setContentText("No Data update");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        pDialog.dismissWithAnimation();
                    }
                });
                pDialog.show();
            }

        } catch (JSONException e) {
            e.printStackTrace();


        }

    }


    /**
     * BackgroundTask4 prepares trial questions for a first-time user. It calls updatetrialall
     * once, then calls loadrefreshquestionsstarting for each competence of the current view type,
     * and finally continues to the screen chosen by Whataccess.
     */
    class BackgroundTask4 extends AsyncTask<String,Integer,String> {

        String json_url;

        @Override
        protected void onPreExecute() {

            myProgressDialog = new ProgressDialog(Mainselection.this);

            myProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            myProgressDialog.setMax(100);
            myProgressDialog.setCancelable(false);
            myProgressDialog.setMessage("Update for First Time user.. do not close. please wait..");
            myProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            final dbadapter db = new dbadapter(Mainselection.this);
            db.openDB();

            db.updatetrialall();

            String vget = db.loadmyviewtype();

// GETTING EVERY COMPETENCE
            Cursor data = db.mycompetencelist(vget);


            if (data != null) {

                int columnIndex = data.getColumnIndex("COMPETENCE");
                int progressStatus = 0;
                data.moveToFirst();
                while (!data.isAfterLast()) {
                    // increment progress
                    progressStatus = progressStatus + 1;


                    String competence = data.getString(columnIndex);

                    // Progress is counted from 1 and published before each competence, so 2
                    // competences give 50 and then 100.
                    publishProgress(progressStatus * 100 / data.getCount());



                    db.loadrefreshquestionsstarting(competence, vget);

                    data.moveToNext();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            myProgressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            refreshdata(result);
        }

        private void refreshdata(String json_string){

            myProgressDialog.hide();

            // Only "review", "quiz", "update" and "preboard" lead anywhere. Any other non-null
            // value just closes the progress dialog. A null Whataccess would throw here, so
            // callers set it before execute.
            if (Whataccess.equals("review")) {

                proceedreview();

            } else if (Whataccess.equals("quiz")) {

                proceedquiz();

            } else if (Whataccess.equals("update")) {

                proceedrefreshtoloadadd();

            } else if (Whataccess.equals("preboard")) {

                proceedpreboard();

            }

            myProgressDialog.dismiss();

        }
    }

    // Refreshes the stored account status from the server, then continues with the chosen update flow.
    class CheckingStatus_1 extends AsyncTask<Void,Void,String> {



        /**
         * The URL is assigned in onPreExecute on the UI thread, before doInBackground reads it on
         * the worker thread.
         */
        String json_url;


        @Override
        protected void onPreExecute() {


            final dbadapter db = new dbadapter(Mainselection.this);
            db.openDB();

            String vget = db.loadmyviewtype();

            json_url = "http://www.examportal.example/portal/checkinfo.php";



        }

        /**
         * The POST body has two fields: the complete name under "password" and the value returned
         * by loadmainpercentage("PASSED") under "totalaverage". String.valueOf on a null Integer
         * gives the text "null". A failed request returns null to onPostExecute.
         */
        @Override
        protected String doInBackground(Void... voids) {
            try {

                final dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();

                String completername = db.loadmycompletename().toString();
                Integer totalaverage = db.loadmainpercentage("PASSED");


                URL url = new URL(json_url);
                HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);

                httpURLConnection.setDoOutput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,"UTF-8"));

                String data = URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(completername, "UTF-8") + "&" +
                        URLEncoder.encode("totalaverage", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(totalaverage), "UTF-8");

                bufferedWriter.write(data);
                bufferedWriter.flush();
                bufferedWriter.close();
                outputStream.close();


                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                while((JSON_STRING = bufferedReader.readLine())!=null) {
                    stringBuilder.append(JSON_STRING+"\n");
                }

                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();
                return stringBuilder.toString().trim();

            } catch (IOException e) {

                Log.d("ONLINE CONNECTION","ERROR CONNECTION: " + e.toString());

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {



            updatemydata(result);



        }


        /**
         * The reply must hold an "examapproved" array. Each element's fields are stored in turn,
         * so with several elements the last one decides the final control status and function
         * access. An empty array writes the current control status back unchanged.
         */
        private void updatemydata(String json_string) {
            try {

                JSONObject jsonobject = new JSONObject(json_string);
                JSONArray jsonarray = jsonobject.getJSONArray("examapproved");

                final dbadapter db = new dbadapter(Mainselection.this);
                db.openDB();
                String getcontrolstatus = db.loadmycontrolstatus().toString();

                if (jsonarray.length()>0) {



                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject object = jsonarray.getJSONObject(i);

                        String controlstatus = object.getString("controlstatus");
                        String auth_connection = object.getString("connection");
                        String auth_functionaccess = object.getString("functionaccess");

                        // An empty connection field leaves the stored network access as it was.
                        // Only a non-empty value sets it, and always to "online".
                        if (!auth_connection.equals("")) {
                            db.updatenetwork("online");
                        }

                        // An empty control status from the server is stored as "trial". Any other
                        // value is stored exactly as received.
                        if (controlstatus.equals("")) {
                            db.updatecontrolstatus("trial");
                        } else {
                            db.updatecontrolstatus(controlstatus);
                        }


                        // An empty value, "f1/f2/f3" and "f1/f2/f3/f4" are all stored as "all".
                        // Any other value is stored unchanged.
                        if (auth_functionaccess.equals("")) {
                            db.updatefunctionaccess("all");

                        } else if (auth_functionaccess.equals("f1/f2/f3")) {

                            db.updatefunctionaccess("all");

                        } else if (auth_functionaccess.equals("f1/f2/f3/f4")) {

                            db.updatefunctionaccess("all");

                        } else {
                            db.updatefunctionaccess(auth_functionaccess);
                        }

                    }
                } else {

                    db.updatecontrolstatus(getcontrolstatus);
                }

                // The follow-up runs only when parsing succeeds. A JSONException jumps to the
                // catch block, so neither Updatefunction nor Resetfunction opens. Any update_what
                // other than the two values does nothing further.
                if (update_what.equals("updatequestion")) {
                    Updatefunction();
                } else if (update_what.equals("updatereset")){
                    Resetfunction();
                }

            } catch (JSONException e) {
                e.printStackTrace();

                Log.d("ONLINE CONNECTION","ERROR CONNECTION: " + e.toString());
            }

    }


    }

}
