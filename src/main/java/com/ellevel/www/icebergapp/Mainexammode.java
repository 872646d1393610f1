/*
 * Runs the exam-mode screen. onCreate builds a function spinner from the stored view type and
 * function-access string, and restores the last chosen function. It then records the install date
 * or revokes access after the configured months, and checks user status, starting background
 * requests when online. Picking a spinner entry saves it and rebuilds the competence RecyclerView
 * through loadlistcompetence. The versioninfo field, shared by the toggle button and
 * loadlistcompetence, decides whether only rows flagged NEWSYSTEM = "YES" or every competence is
 * listed. loadreadinessexam fills the progress bar and comment from the stored pass percentage.
 */
package com.ellevel.www.icebergapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Mainexammode extends AppCompatActivity {
    /**
     * Day-precision format shared by the install-date write and the later parse, so both sides use
     * one string form such as "2020-01-31".
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    public static String globalPreferenceName = "com.fenvevio.www.equatorapp";
    Button btnshowinfobutton;
    private Button btnchangeversion;
    Button btnupdatequestion;
    private TextView tvmain;
    public TextView tvfunctiontits;
    /**
     * Rebuilt from scratch on each loadlistcompetence call and handed to a new adapter, so old
     * items never carry over.
     */
    private List<ListofCompetence4> listofCompetences;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    String JSON_STRING;
    public String averageoverall, tvmainstring;
    public TextView mytextaverage, mytextcomment, mainreadinesstext;
    public ProgressBar pbaverage;

    /**
     * Holds "newsystem" or "oldsystem"; loadlistcompetence reads it at call time, so its value at
     * the moment of the call decides the filtering.
     */
    String forall, versioninfo;
    private Spinner typeid;
    ProgressDialog dialog;
    /**
     * access is set by the expiry check and by checkthestatus, and decides whether the
     * update-question button gets its click handler.
     */
    boolean expired, newinstall, access;
    AlertDialog alertDialog;
    String mynumber;
    private String Expirydatestring;
    private final long ONE_DAY = 1000 * 60 * 60 * 24;

    LinearLayout mainlayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Activity-private preferences, used only to store and read back "InstallDate".
        SharedPreferences prefs = this.getPreferences(Context.MODE_PRIVATE);

        expired = false;
        newinstall = false;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView)findViewById(R.id.recycleviewcompetence);
        recyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutmanager);
        tvmain = (TextView)findViewById(R.id.tvfunctiontittle);

        tvfunctiontits = (TextView)findViewById(R.id.tvfunctiontittle);

        btnupdatequestion  = (Button)findViewById(R.id.btnUpdatequestion);
        btnupdatequestion.setVisibility(View.GONE);

        // Runs TestAdapter's create/open/close sequence before any dbadapter query below.
        TestAdapter mDbHelper2 = new TestAdapter(Mainexammode.this);
        mDbHelper2.createDatabase();
        mDbHelper2.open();
        mDbHelper2.close();

        mainlayout = (LinearLayout)findViewById(R.id.main_layoutchoices);

        pbaverage = (ProgressBar)findViewById(R.id.main_progressaverage);
        mytextaverage = (TextView)findViewById(R.id.main_textaverage);
        mytextcomment = (TextView)findViewById(R.id.main_textcomment);
        mainreadinesstext = (TextView)findViewById(R.id.main_readinesstext);

        mainreadinesstext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog alert = new SweetAlertDialog(Mainexammode.this, SweetAlertDialog.NORMAL_TYPE);
                alert.setTitleText("EXAMINATION READINESS");
                alert.setContentText("You need Atleast 80% to Passed the Marina Examination");
                alert.showCancelButton(true);
                alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                alert.show();
            }
        });

        // The choices layout starts hidden and nothing in this activity shows it again.
        mainlayout.setVisibility(View.GONE);



        btnchangeversion = (Button)findViewById(R.id.btnSelectVersion);

        btnshowinfobutton = (Button)findViewById(R.id.btnMaininfomation);

        typeid = (Spinner)findViewById(R.id.main_selecttype);


        dbadapter db = new dbadapter(this);
        db.openDB();

        tvmainstring = db.loadmyviewtype();

        db.loadmyviewtype().toString();

        // functionid is either "all" or a "/"-separated list of tokens such as "f1/f3", and it
        // decides which spinner entries appear.
        String functionid = db.loadmyfunctionaccess().toString();
        String viewname = db.loadmyviewtype().toString();

        // Only Deck and Engine levels get per-function entries; any other view type gets the
        // single entry "All Function".
        if(viewname.equals("Deck Management Level") || viewname.equals("Deck Operational Level")){
            ArrayList<String> listarray = new ArrayList<String>();

            if(functionid.equals("all")){
                listarray.add("All Function");
                listarray.add("Function 1");
                listarray.add("Function 2");
                listarray.add("Function 3");
            }else{
                // Example: "f1/f3" splits to ["f1","f3"] and yields ["Function 1","Function 3"];
                // unknown tokens add nothing and the order follows the string.
                String strnames[] = functionid.split("/");
                for(int i = 0; i <= strnames.length-1; i++){
                    if(strnames[i].equals("f1")){
                        listarray.add("Function 1");
                    }
                    if(strnames[i].equals("f2")){
                        listarray.add("Function 2");
                    }
                    if(strnames[i].equals("f3")){
                        listarray.add("Function 3");
                    }
                }
            }
            ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, listarray);
            typeAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            typeid.setAdapter(typeAdapter);
        }
        else if(viewname.equals("Engine Management Level") || viewname.equals("Engine Operational Level")){
            ArrayList<String> listarray = new ArrayList<String>();
            if(functionid.equals("all")){
                listarray.add("All Function");
                listarray.add("Function 1");
                listarray.add("Function 2");
                listarray.add("Function 3");
                listarray.add("Function 4");
            }else{

                String strnames[] = functionid.split("/");
                for(int i = 0; i <= strnames.length-1; i++) {
                    if (strnames[i].equals("f1")) {
                        listarray.add("Function 1");
                    }
                    if (strnames[i].equals("f2")) {
                        listarray.add("Function 2");
                    }
                    if (strnames[i].equals("f3")) {
                        listarray.add("Function 3");
                    }
                    if (strnames[i].equals("f4")) {
                        listarray.add("Function 4");
                    }
                }
            }
            ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, listarray);
            typeAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            typeid.setAdapter(typeAdapter);

        }
        else{
            ArrayList<String> listarray = new ArrayList<String>();
            listarray.add("All Function");

            ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, listarray);
            typeAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            typeid.setAdapter(typeAdapter);

        }


        // The saved function is restored only when access is "all", because only then does spinner
        // position n equal Function n. Restricted lists keep the default position 0, their first
        // permitted function.
        if(functionid.equals("all")){
            String lastfunction = db.loadlastfunction();
            if(lastfunction.equals("")){
                typeid.setSelection(0);
                tvfunctiontits.setText("All functions");
            }else{

                  // A saved 0 means "All Function", which is position 0 in every list.
                  Integer oflast = Integer.parseInt(db.loadlastfunction());
                if(oflast == 0){
                    typeid.setSelection(0);
                    tvfunctiontits.setText("All functions");
                }else{
                    tvfunctiontits.setText("Function " + oflast + " :" + db.getfunctiontitle(oflast));
                    if(viewname.equals("Deck Management Level") || viewname.equals("Deck Operational Level")){
                        // Deck lists stop at Function 3 (position 3), so any larger saved number
                        // is clamped to that last entry.
                        if(oflast<4){
                            typeid.setSelection(oflast);
                        }else{
                            typeid.setSelection(3);
                        }
                    }else if(viewname.equals("GMDSS Radio Operator")){
                        typeid.setSelection(0);
                    }
                    else{
                        typeid.setSelection(oflast);
                    }
                }
            }

        }

        btnshowinfobutton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ShowPopup6();
            }
        });

        setTitle("Quiz" + " - " + db.loadmyviewtype().toString());
        versioninfo = "newsystem";
        // Each press asks for confirmation. The confirm reloads the list for the stored last
        // function, then flips versioninfo and the button label; "No" leaves both unchanged.
        btnchangeversion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(versioninfo.equals("oldsystem")){
                    final SweetAlertDialog pDialog = new SweetAlertDialog(Mainexammode.this, SweetAlertDialog.NORMAL_TYPE);
                    pDialog.setTitleText("Switch to Old Circular");
                    pDialog.setContentText("Do you want to show all competence, some competence are not needed!");
                    pDialog.setConfirmText("Yes");
                    pDialog.setCancelText("No");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            pDialog.dismissWithAnimation();
                            loadlistcompetence(Integer.parseInt(db.loadlastfunction()));
                            versioninfo = "newsystem";
                            btnchangeversion.setText("SWITCH TO NEW CIRCULAR");
                        }
                    });
                    pDialog.show();
                }else{
                    final SweetAlertDialog pDialog = new SweetAlertDialog(Mainexammode.this, SweetAlertDialog.NORMAL_TYPE);
                    pDialog.setTitleText("Switch to New Circular");
                    pDialog.setContentText("Show only Competence that are needed?");
                    pDialog.setConfirmText("Yes");
                    pDialog.setCancelText("No");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            pDialog.dismissWithAnimation();
                            loadlistcompetence(Integer.parseInt(db.loadlastfunction()));
                            versioninfo = "oldsystem";
                            btnchangeversion.setText("SHOW ALL COMPETENCE");
                        }
                    });
                    pDialog.show();
                }


            }
        });


        // A missing date means first launch: today is stored and no expiry check runs on this
        // start.
        String install = prefs.getString("InstallDate", null);
        if (install == null) {
            SharedPreferences.Editor editdetails = prefs.edit();
            Date now = new Date();
            Expirydatestring = formatter.format(now);
            editdetails.putString("InstallDate", Expirydatestring);
            editdetails.commit();

        }else{
            Date FirstInstallDate = null;

            try {
                FirstInstallDate = formatter.parse(install);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date date = new Date();

            long difference = date.getTime() - FirstInstallDate.getTime();
            // Integer division drops partial days; a 47-hour difference counts as 1 day.
            Integer daysBetween = (int) (difference / (1000*60*60*24));


                // access ends once the configured number of months has passed since install
                Expirydatestring = install;
                // A stored month count of 0 turns expiry off. Months count as 30 days: with 2
                // months, access is revoked from day 61 on, and the "no" is written back to the
                // database.
                if (db.loadexpirymonths()!= 0 && daysBetween > (1*db.loadexpirymonths())*30){

                    access = false;
                    db.updateaccess("no");
                    expired = false;
                }

        }

        // Runs after the expiry check so that the Expirydatestring set above is what gets sent to
        // the background workers.
        checkthestatus();
        if(access == true){
            // The button was hidden at creation, so this handler only matters if something makes
            // it visible.
            btnupdatequestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent listitme = new Intent(Mainexammode.this, mainchoiceslistview.class);
                    startActivity(listitme);
                }
            });
        }

        // Firing this listener is the only path in onCreate that fills the competence list.
        typeid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Integer selected = 0;
                // Maps the label back to its function number; a label that matches nothing stays 0
                // ("All Function").
                if(typeid.getSelectedItem().toString().equals("All Function")){
                    selected = 0;
                }else if(typeid.getSelectedItem().toString().equals("Function 1")){
                    selected = 1;
                }else if(typeid.getSelectedItem().toString().equals("Function 2")){
                    selected = 2;
                }else if(typeid.getSelectedItem().toString().equals("Function 3")){
                    selected = 3;
                }else if(typeid.getSelectedItem().toString().equals("Function 4")){
                    selected = 4;
                }

                dbadapter db = new dbadapter(Mainexammode.this);
                db.openDB();
                if(selected == 0){
                    tvfunctiontits.setText("All functions");
                }else{
                    tvfunctiontits.setText("Function " + selected + " :" + db.getfunctiontitle(selected));
                }
                // The saved number is what startup restores and what the version toggle reloads.
                db.updatelastfunction(selected);
                db.closeDB();
                loadlistcompetence(selected);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Reassigned after the toggle listener is set, so versioninfo is "oldsystem" when onCreate
        // ends, and a later list load lists every competence until the toggle is used.
        versioninfo = "oldsystem";
        loadreadinessexam();
    }

    /**
     * Reads the "PASSED" percentage from the database and shows it as bar progress, text and a
     * banded comment.
     */
    public void loadreadinessexam() {
        dbadapter db = new dbadapter(Mainexammode.this);
        db.openDB();
        pbaverage.setMax(100);
        Integer passed = db.loadmainpercentage("PASSED");


        pbaverage.setProgress(passed);
        String valuepassed = String.valueOf(passed);

        averageoverall = valuepassed;
        mytextaverage.setText(valuepassed + " %");

        // Bands are upper-inclusive; 75 falls in 70 to 80 and shows "Very Good!". A value above
        // 100 matches no branch and leaves the comment as it was.
        if(passed <= 0){
            mytextcomment.setText("Get Started!, Try Some Quiz or Preboard!");
        }else if(passed > 0 && passed <= 20){
            mytextcomment.setText("Beginner's Luck!");
        }else if(passed > 20 && passed <= 40){
            mytextcomment.setText("Your Doing Great!, Keep it up!");
        }else if(passed > 40 && passed <= 60){
            mytextcomment.setText("Your Efforts are worth it!, Almost There!");
        }
        else if(passed > 60 && passed <= 70){
            mytextcomment.setText("There is no shortcut to our dreams! make it real!");
        }
        else if(passed > 70 && passed <= 80){
            mytextcomment.setText("Very Good! Well done! You Are Ready Almost!");
        }
        else if(passed > 80 && passed <= 99){
            mytextcomment.setText("You are Ready to take the Exam!");
        }
        else if(passed == 100){
            mytextcomment.setText("Taking Exam is much easier now!");
        }

    }


    /**
     * Walks every stored user row, reporting each one to the server when a network is up. It
     * derives access from the access column of the last row read.
     */
    private void checkthestatus() {
        dbadapter db = new dbadapter(Mainexammode.this);
        db.openDB();
        // Default used when the cursor is empty: that path toasts "yes" and still sets access to
        // true.
        String myaccess = "yes";

        Cursor cursor = db.checkingnewnames();
        int stuid = cursor.getColumnIndex("username");
        int stuview = cursor.getColumnIndex("viewtype");
        int stuexpiry = cursor.getColumnIndex("examdate");
        int stuaccess = cursor.getColumnIndex("access");
        if(cursor.getCount()!=0) {

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                String personid = cursor.getString(stuid);
                String viewid = cursor.getString(stuview);
                String examdatum = cursor.getString(stuexpiry);

                // Overwritten on every row, so with several rows only the last one's value counts
                // below.
                myaccess = cursor.getString(stuaccess).toString().trim();

                // Without a network no worker starts, but the local access value is still applied.
                if(isNetworkAvailable()){
                    // The expired flag picks the request action, "userenter" or "expired"; both
                    // send the same four values.
                    if(expired == false){
                        new BackgroundWorker(this).execute("userenter", personid, viewid, examdatum, Expirydatestring);
                    }else{
                        new BackgroundWorker(this).execute("expired", personid, viewid, examdatum, Expirydatestring);
                    }
                }


                cursor.moveToNext();
            }
        }else{

            Toasty.info(Mainexammode.this, myaccess, Toast.LENGTH_SHORT).show();

        }
        cursor.close();
        db.closeDB();

        // Values other than "yes" or "new" leave access as the expiry check or the field default
        // left it.
        if(myaccess.equals("yes")){
            access = true;
        }else if(myaccess.equals("new")){
            newinstall = true;
            access = false;
        }
    }

    /**
     * True only when an active network exists and reports itself connected; false when no network
     * is active.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    /**
     * Fills the RecyclerView with one item per competence for the given function number, where 0
     * means all, honouring versioninfo.
     */
    private void loadlistcompetence(Integer REFUNCTION) {

        access = true;
        // Holds the last competence added, trimmed, so that consecutive cursor rows with the same
        // competence yield one item; only adjacent duplicates merge.
        String store = "";
        listofCompetences = new ArrayList<>();

        dbadapter db = new dbadapter(Mainexammode.this);
        db.openDB();

        Cursor cursor = db.mycompetencelist2022(REFUNCTION);
        if(cursor != null){
            int STcompetence = cursor.getColumnIndex("COMPETENCE");
            int STnewsystem = cursor.getColumnIndex("NEWSYSTEM");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {


                if(!cursor.getString(STcompetence).trim().equals(store.trim())){

                    // In "newsystem" mode, rows whose NEWSYSTEM is null or not "YES" are skipped
                    // without updating store. With rows A(NO) then A(YES), A is still added from
                    // the second row.
                    if(versioninfo.equals("newsystem")){
                        if(cursor.getString(STnewsystem) != null) {
                            if (cursor.getString(STnewsystem).equals("YES")) {
                                store = cursor.getString(STcompetence).trim();
                                // Each item costs four more lookups, keyed by competence name and
                                // the view type loaded in onCreate.
                                ListofCompetence4 forload = new ListofCompetence4(
                                        "Competence: " + cursor.getString(STcompetence),
                                        db.loadCompetenceCompletename(cursor.getString(STcompetence), tvmainstring),
                                        db.loadQuestiontoReturn(cursor.getString(STcompetence), tvmainstring),
                                        db.loadQuestiontoImageBAGO(cursor.getString(STcompetence), tvmainstring),
                                        db.loadRangereturn(cursor.getString(STcompetence), tvmainstring)
                                );
                                listofCompetences.add(forload);
                            }
                        }
                    }else{
                        store = cursor.getString(STcompetence).trim();
                        ListofCompetence4 forload = new ListofCompetence4(
                                "Competence: " + cursor.getString(STcompetence),
                                db.loadCompetenceCompletename(cursor.getString(STcompetence), tvmainstring),
                                db.loadQuestiontoReturn(cursor.getString(STcompetence), tvmainstring),
                                db.loadQuestiontoImageBAGO(cursor.getString(STcompetence), tvmainstring),
                                db.loadRangereturn(cursor.getString(STcompetence), tvmainstring)
                        );
                        listofCompetences.add(forload);
                    }
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        db.closeDB();

        if(listofCompetences.size() > 0){
            adapter = new CompetenceadapterExammode(listofCompetences, Mainexammode.this);
            recyclerView.setAdapter(adapter);
        } else {
            // Clears the list so that items from a previous function do not stay on screen.
            recyclerView.setAdapter(null);
        }
    }

    /**
     * Shows an info dialog whose image matches the stored view type; other view types, such as
     * GMDSS, keep the layout's default image.
     */
    public void ShowPopup6() {
        final Dialog mydialog = new Dialog(Mainexammode.this);


        mydialog.setContentView(R.layout.activity_promo1);

        Button promo1button = (Button) mydialog.findViewById(R.id.promo1button);
        ImageView promoimage = (ImageView)mydialog.findViewById(R.id.promoimage);
        dbadapter db = new dbadapter(Mainexammode.this);
        db.openDB();
        String viewnameas = db.loadmyviewtype();
        if(viewnameas.equals("Engine Operational Level")){
            promoimage.setImageResource(R.drawable.engineoic);
        }else if(viewnameas.equals("Engine Management Level")){
            promoimage.setImageResource(R.drawable.enginema);
        }
        else if(viewnameas.equals("Deck Management Level")){
            promoimage.setImageResource(R.drawable.deckma);
        }
        else if(viewnameas.equals("Deck Operational Level")){
            promoimage.setImageResource(R.drawable.deckoic);
        }


        promo1button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this dialog; the activity itself stays open.
                mydialog.cancel();

            }
        });

        mydialog.show();
    }


}
