/*
 * Builds the review screen from the local database. onCreate reads the stored view type and
 * function access, fills the function spinner to match, restores the last chosen function and
 * wires the buttons and dialogs. Choosing a spinner item saves that function number and rebuilds
 * the competence list through loadlistcompetence, which filters rows by versioninfo. onCreate also
 * stores or checks an install date in this activity's preferences. It then runs checkthestatus,
 * which reads the access rows and, when online, starts one background request per row. Finally
 * loadreadinessexam fills the readiness bar.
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
import android.util.Log;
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

public class MainActivity extends AppCompatActivity {
    public static String globalPreferenceName = "com.fenvevio.www.equatorapp";

    /**
     * Day-precision pattern used both to store the install date and to parse it back, so writing
     * and reading must keep this same pattern.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private final long ONE_DAY = 1000 * 60 * 60 * 24;
    /**
     * Install date as yyyy-MM-dd text, set in both install-date branches of onCreate before
     * checkthestatus sends it with each background request.
     */
    private String Expirydatestring;
    /**
     * Chooses the request type in checkthestatus: false sends "userenter" and true sends
     * "expired".
     */
    boolean expired;
    private Spinner typeid;
    LinearLayout mainlayout;
    private TextView tvmain;
    public TextView mainreadinesstext;
    /**
     * Stored view type text, passed to the database lookups that build each competence entry.
     */
    public String tvmainstring;
    public ProgressBar pbaverage;
    public TextView mytextaverage;
    public TextView mytextcomment;

    String JSON_STRING;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private List<ListofCompetence4> listofCompetences;
    public TextView tvfunctiontits;
    Button btnupdatequestion;
    Button btnchangeversion;
    Button btnshowinfobutton;
    /**
     * Filter mode for loadlistcompetence: "newsystem" keeps only rows flagged YES, and any other
     * value keeps every competence.
     */
    String versioninfo;
    /**
     * Set by checkthestatus when the access text is "new".
     */
    boolean newinstall;
    boolean access;

    ProgressDialog dialog;
    AlertDialog alertDialog;
    String forall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Preferences private to this activity, holding the InstallDate key read further down.
        SharedPreferences myprefs=getPreferences(MODE_PRIVATE);


        expired=false;
        newinstall=false;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView=(RecyclerView)findViewById(R.id.recycleviewcompetence);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvfunctiontits=(TextView)findViewById(R.id.tvfunctiontittle);
        btnupdatequestion=(Button)findViewById(R.id.btnUpdatequestion);
        btnchangeversion=(Button)findViewById(R.id.btnSelectVersion);
        btnshowinfobutton=(Button)findViewById(R.id.btnMaininfomation);

        mainlayout=(LinearLayout)findViewById(R.id.main_layoutchoices);

        pbaverage=(ProgressBar)findViewById(R.id.main_progressaverage);
        mytextaverage=(TextView)findViewById(R.id.main_textaverage);
        mytextcomment=(TextView)findViewById(R.id.main_textcomment);
        mainreadinesstext=(TextView)findViewById(R.id.main_readinesstext);
        mainreadinesstext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(MainActivity.this,SweetAlertDialog.NORMAL_TYPE);
                sweetAlertDialog
                        .setTitleText("EXAMINATION READINESS")
                        .setContentText("You need Atleast 80% to Passed the Marina Examination")
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();

                            }
                        })
                        .show();
            }
        });

        btnshowinfobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopup6();
            }
        });

        versioninfo="newsystem" ;



        mainlayout.setVisibility(View.GONE);

        typeid=(Spinner)findViewById(R.id.main_selecttype);

        dbadapter databaseAdapter=new dbadapter(this);
        databaseAdapter.openDB();

        tvmainstring=databaseAdapter.loadmyviewtype().toString();
        String checkthefunctionaccess=databaseAdapter.loadmyfunctionaccess().toString();
        String sampleviewtype=databaseAdapter.loadmyviewtype().toString();

        // Deck levels offer up to three functions and engine levels up to four; any other view
        // type gets only "All Function".
        if(sampleviewtype.equals("Deck Management Level")||sampleviewtype.equals("Deck Operational Level")){
            List<String> stringList2=new ArrayList<>();
            // With "all" access, position 0 is "All Function" and position n is "Function n",
            // which the restore step below relies on.
            if(checkthefunctionaccess.equals("all")){
                stringList2.add("All Function");
                stringList2.add("Function 1");
                stringList2.add("Function 2");
                stringList2.add("Function 3");
            }else {
                // Otherwise access is a slash-separated list of codes, so "f1/f3" gives [Function
                // 1, Function 3]; unknown codes add nothing and no "All Function" entry is added.
                String[] checkfunction = checkthefunctionaccess.split("/");

                for (int i = 0; i <= checkfunction.length - 1; i++) {
                    if (checkfunction[i].equals("f1")) {
                        stringList2.add("Function 1");
                    }
                    if (checkfunction[i].equals("f2")) {
                        stringList2.add("Function 2");
                    }
                    if (checkfunction[i].equals("f3")) {
                        stringList2.add("Function 3");
                    }
                }
            }
            ArrayAdapter<String> stringArrayAdapter2=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,stringList2);
            stringArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            typeid.setAdapter(stringArrayAdapter2);
        }else if(sampleviewtype.equals("Engine Management Level")||sampleviewtype.equals("Engine Operational Level")){
            List<String> stringList2=new ArrayList<>();
            if(checkthefunctionaccess.equals("all")){
                stringList2.add("All Function");
                stringList2.add("Function 1");
                stringList2.add("Function 2");
                stringList2.add("Function 3");
                stringList2.add("Function 4");
            }else {
                String[] checkfunction = checkthefunctionaccess.split("/");

                for (int i = 0; i <= checkfunction.length - 1; i++) {

                    if (checkfunction[i].equals("f1")) {
                        stringList2.add("Function 1");
                    }

                    if (checkfunction[i].equals("f2")) {
                        stringList2.add("Function 2");
                    }

                    if (checkfunction[i].equals("f3")) {
                        stringList2.add("Function 3");
                    }
                    if (checkfunction[i].equals("f4")) {
                        stringList2.add("Function 4");
                    }
                }
            }
            ArrayAdapter<String> stringArrayAdapter2=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,stringList2);
            stringArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            typeid.setAdapter(stringArrayAdapter2);
        }else{
            List<String> stringList2=new ArrayList<>();

            stringList2.add("All Function");
            ArrayAdapter<String> stringArrayAdapter2=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,stringList2);
            stringArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            typeid.setAdapter(stringArrayAdapter2);
        }



        // The saved last function is restored only for "all" access, where spinner positions match
        // function numbers.
        if(checkthefunctionaccess.equals("all")){
            String lastfun=databaseAdapter.loadlastfunction();
            // An empty value means nothing was saved yet, so the first entry is shown.
            if(lastfun.equals("")){
                typeid.setSelection(0);
                tvfunctiontits.setText("All functions");
            }else {
                // Expects the saved value to be a whole number; non-numeric text makes parseInt
                // throw.
                Integer particularnumber = Integer.parseInt(databaseAdapter.loadlastfunction());

                if (particularnumber == 0) {
                    typeid.setSelection(0);
                    tvfunctiontits.setText("All functions");
                } else {
                    tvfunctiontits.setText("Function " + particularnumber + " :" + databaseAdapter.getfunctiontitle(particularnumber));
                    // The deck list has positions 0 to 3, so a saved number of 4 or more is
                    // clamped to 3.
                    if(sampleviewtype.equals("Deck Management Level")||sampleviewtype.equals("Deck Operational Level")){
                        if (particularnumber < 4) {
                            typeid.setSelection(particularnumber);
                        } else {
                            typeid.setSelection(3);
                        }
                    }else if(sampleviewtype.equals("GMDSS Radio Operator")){
                        typeid.setSelection(0);
                    }else {
                        typeid.setSelection(particularnumber);
                    }
                }
            }
        }


        // Android also reports the initial selection once the spinner is laid out, so this is
        // where the competence list first gets filled as well as on every later choice.
        typeid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the shown label back to a function number; a label that matches none leaves
                // 0.
                Integer functionnum=0;

                if(typeid.getSelectedItem().toString().equals("All Function")){
                    functionnum=0;
                }
                if(typeid.getSelectedItem().toString().equals("Function 1")){
                    functionnum=1;
                }
                if(typeid.getSelectedItem().toString().equals("Function 2")){
                    functionnum=2;
                }
                if(typeid.getSelectedItem().toString().equals("Function 3")){
                    functionnum=3;
                }
                if(typeid.getSelectedItem().toString().equals("Function 4")){
                    functionnum=4;
                }

                dbadapter databaseAdapter=new dbadapter(MainActivity.this);
                databaseAdapter.openDB();

                if(functionnum==0){
                    tvfunctiontits.setText("All functions");
                }else{
                    tvfunctiontits.setText("Function " +functionnum+ " :"+databaseAdapter.getfunctiontitle(functionnum));}

                // Saved so the next onCreate can restore this choice.
                databaseAdapter.updatelastfunction(functionnum);

                loadlistcompetence(functionnum);



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // After confirmation, switches versioninfo between "oldsystem" and "newsystem", updates
        // the button label and reloads with function 0; only the confirm listener changes
        // anything, so "No" leaves the mode as it was.
        btnchangeversion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(versioninfo.equals("oldsystem")){
                    final SweetAlertDialog pDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.NORMAL_TYPE);
                    pDialog.setTitleText("Switch to Old Circular");
                    pDialog.setContentText("Do you want to show all competence, some competence are not needed!");
                    pDialog.setConfirmText("Yes");
                    pDialog.setCancelText("No");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismissWithAnimation();

                            loadlistcompetence(0);

                            versioninfo="newsystem";
                            btnchangeversion.setText("SWITCH TO NEW CIRCULAR");

                        }
                    });
                    pDialog.show();
                }else{

                    final SweetAlertDialog pDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.NORMAL_TYPE);
                    pDialog.setTitleText("Switch to New Circular");
                    pDialog.setContentText("Show only Competence that are needed?");
                    pDialog.setConfirmText("Yes");
                    pDialog.setCancelText("No");

                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            pDialog.dismissWithAnimation();

                            loadlistcompetence(0);

                            versioninfo="oldsystem";

                            btnchangeversion.setText("SHOW ALL COMPETENCE");

                        }
                    });

                    pDialog.show();

                }

            }
        });



        // The title shows the same view type that chose the spinner entries.
        setTitle("Review - "+databaseAdapter.loadmyviewtype());


            // Hidden, so the listener below runs only if the button is shown again.
            btnupdatequestion.setVisibility(View.GONE);

        btnupdatequestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,mainchoiceslistview.class);
                startActivity(intent);
            }
        });



        // Null means no date is stored yet, so today's date is saved; otherwise the stored date
        // gives the number of days elapsed.
        String datelocalinstalled=myprefs.getString("InstallDate",null);

        if(datelocalinstalled==null){

            SharedPreferences.Editor editor=myprefs.edit();
            Date date=new Date();

            this.Expirydatestring=formatter.format(date);
            editor.putString("InstallDate",this.Expirydatestring);
            // commit writes synchronously, so the date is stored before onCreate continues.
            editor.commit();
        }else{
                Date date3=null;
                try {
                    date3=formatter.parse(datelocalinstalled);
                }catch (ParseException e){
                    e.printStackTrace();
                }
                Date date2=new Date();
                long diff=date2.getTime()-date3.getTime();
                // Whole days, truncated; 45.5 days since install gives 45.
                long days=(diff/(1000*60*60*24));
                this.Expirydatestring=datelocalinstalled;

            // Revoke access once the configured number of months since install has passed
            if (databaseAdapter.loadexpirymonths()!=0&&days>    (databaseAdapter.loadexpirymonths()*30)){
                // With 3 expiry months the limit is 90 days, so access is revoked from day 91; a
                // stored value of 0 turns the check off.
                this.access=false;
                databaseAdapter.updateaccess("no");
                this.expired=false;
            }
        }


       // Runs after Expirydatestring is set in both branches above, because each background
       // request sends it.
       checkthestatus();

        // Set after the listeners are attached; a spinner selection handled after onCreate builds
        // the list in this mode, which keeps every competence.
        this.versioninfo="oldsystem";

        loadreadinessexam();

    }

    /**
     * Shows the stored PASSED percentage on a 0 to 100 bar and picks a message by band; 75 falls
     * in the 70 to 80 band and 85 in the 80 to 99 band.
     */
    public void loadreadinessexam(){
        dbadapter databaseAdapter=new dbadapter(this);
        databaseAdapter.openDB();

            pbaverage.setMax(100);
            Integer numberofaverage=databaseAdapter.loadmainpercentage("PASSED");
            pbaverage.setProgress(numberofaverage);
            String strnumberofaverage = String.valueOf(numberofaverage);
            mytextaverage.setText(strnumberofaverage+" %");
            Log.d("PREBOARDNUMBER","NO "+strnumberofaverage);

            // Bands are tested in turn with inclusive upper bounds; a value above 100 matches none
            // and leaves the previous text.
            if(numberofaverage<=0){
                mytextcomment.setText("Get Started!, Try Some Quiz or Preboard!");
            }
            if(numberofaverage>0&&numberofaverage<=20){
                mytextcomment.setText("Beginner's Luck!");
            }
            if(numberofaverage>20&&numberofaverage<=40){
                mytextcomment.setText("Your Doing Great!, Keep it up!");
            }
            if(numberofaverage>40&&numberofaverage<=60){
                mytextcomment.setText("Your Efforts are worth it!, Almost There!");
            }
            if(numberofaverage>60&&numberofaverage<=70){
                mytextcomment.setText("There is no shortcut to our dreams! make it real!");
            }
            if(numberofaverage>70&&numberofaverage<=80){
                mytextcomment.setText("Very Good! Well done! You Are Ready Almost!");
            }
            if(numberofaverage>80&&numberofaverage<=99){
                mytextcomment.setText("You are Ready to take the Exam!");
            }
            if(numberofaverage==100){
                mytextcomment.setText("Taking Exam is much easier now!");
            }


    }

    /**
     * Opens a dialog whose image follows the view type; an unmatched type keeps the layout's own
     * image, and OK cancels the dialog.
     */
    public void ShowPopup6(){

        final Dialog mydialog=new Dialog(this);
        mydialog.setContentView(R.layout.activity_promo1);
        Button btnok;
        ImageView imageView2;

        btnok=(Button)mydialog.findViewById(R.id.promo1button);
        imageView2=(ImageView)mydialog.findViewById(R.id.promoimage);

        dbadapter databaseAdapter=new dbadapter(this);
        databaseAdapter.openDB();
        String changeimagetext=databaseAdapter.loadmyviewtype();

        if(changeimagetext.equals("Engine Operational Level")){
            imageView2.setImageResource(R.drawable.engineoic);
        }else if(changeimagetext.equals("Engine Management Level")){
            imageView2.setImageResource(R.drawable.enginema);
        }else if(changeimagetext.equals("Deck Management Level")){
            imageView2.setImageResource(R.drawable.deckma);
        }else if(changeimagetext.equals("Deck Operational Level")){
            imageView2.setImageResource(R.drawable.deckoic);
        }



        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.cancel();
            }
        });
        mydialog.show();
    }




    /**
     * Reads every row from checkingnewnames and, for each row, starts a BackgroundWorker with its
     * name, view type and exam date plus Expirydatestring when a network is up. The last row's
     * access text decides: "yes" grants access, "new" marks a new install, and any other value
     * leaves both fields unchanged.
     */
    private void checkthestatus(){
        dbadapter databaseAdapter=new dbadapter(this);
        databaseAdapter.openDB();
        Cursor cursor=databaseAdapter.checkingnewnames();

        int usernameIndex=cursor.getColumnIndex("username");
        int viewtypeIndex=cursor.getColumnIndex("viewtype");
        int examinationdateIndex=cursor.getColumnIndex("examdate");
        int myaccessIndex=cursor.getColumnIndex("access");

        String stringaccess="yes";

        // With no rows, stringaccess stays "yes", which the toast shows and which grants access
        // below.
        if(cursor.getCount()!=0) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                String nameto = cursor.getString(usernameIndex);
                String viewtype = cursor.getString(viewtypeIndex);
                String examdate = cursor.getString(examinationdateIndex);
                // Trimmed so surrounding spaces do not stop the "yes" and "new" matches below.
                String myaccess = cursor.getString(myaccessIndex).toString().trim();

                stringaccess=myaccess;

                // Offline rows send nothing, but their access text is still recorded.
                if(isNetworkAvailable()) {

                    if (expired == false) {
                        new BackgroundWorker(MainActivity.this).execute("userenter",nameto,viewtype,examdate,Expirydatestring);
                    } else {
                        new BackgroundWorker(MainActivity.this).execute("expired",nameto,viewtype,examdate,Expirydatestring);
                    }

                }
                cursor.moveToNext();
            }
        }else{
            Toasty.info(this,stringaccess,Toast.LENGTH_SHORT).show();
        }
        // Cursor and database are closed before the result is applied, as it is already held in
        // stringaccess.
        cursor.close();
        databaseAdapter.closeDB();



        if(stringaccess.equals("yes")){
            this.access=true;
        }else if(stringaccess.equals("new")){
            this.newinstall=true;
            this.access=false;
        }


    }



    /**
     * True only when an active network exists and reports itself connected; getActiveNetworkInfo
     * gives null when none is active.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Rebuilds the list from the rows returned for num; an entry is added only when the competence
     * name differs from the last one added, so rows are expected to arrive grouped by competence.
     */
    private void loadlistcompetence(Integer num){
    access=true;
        listofCompetences=new ArrayList<>();
        dbadapter databaseAdapter=new dbadapter(this);
        databaseAdapter.openDB();

        Cursor cursor=databaseAdapter.mycompetencelist2022(num);
        if(cursor!=null){
            int competencecolumnIndex=cursor.getColumnIndex("COMPETENCE");
            int competencenumberIndex=cursor.getColumnIndex("NEWSYSTEM");


            cursor.moveToFirst();
            // Tracks the last added competence; rows A, A, B, A add entries A, B, A.
            String checkcompetence= "";
            while(!cursor.isAfterLast()){

                if(!cursor.getString(competencecolumnIndex).trim().equals(checkcompetence.trim())) {

                    // In "newsystem" mode, rows with a null or non-YES flag are skipped and do not
                    // update checkcompetence.
                    if (versioninfo.equals("newsystem")){
                        if(cursor.getString(competencenumberIndex)!=null){
                            if (cursor.getString(competencenumberIndex).equals("YES")){
                                // with NewSystem
                                checkcompetence=cursor.getString(competencecolumnIndex).trim();

                                // The entry shows the next question number over the total; a saved
                                // current number of 4 with 40 questions shows "Last No: 5 / 40".
                                ListofCompetence4 listofCompetence2=new ListofCompetence4(
                                        "Competence: "+cursor.getString(competencecolumnIndex),
                                        databaseAdapter.loadCompetenceCompletename(cursor.getString(competencecolumnIndex),tvmainstring),
                                        "Last No: "+(Integer.parseInt(databaseAdapter.loadmycurrentno(cursor.getString(competencecolumnIndex)))+1)+" / "+ databaseAdapter.loadtotalquestion(tvmainstring,cursor.getString(competencecolumnIndex)),
                                        databaseAdapter.loadQuestiontoImageBAGO(cursor.getString(competencecolumnIndex),tvmainstring),
                                        databaseAdapter.loadRangereturn(cursor.getString(competencecolumnIndex),tvmainstring)
                                );
                                listofCompetences.add(listofCompetence2);
                            }
                        }

                    }else{
                        // All Competence
                        checkcompetence=cursor.getString(competencecolumnIndex).trim();

                        // The same entry without the total, so a saved current number of 4 shows
                        // "Last No: 5".
                        ListofCompetence4 listofCompetence2=new ListofCompetence4(
                                "Competence: "+cursor.getString(competencecolumnIndex),
                                databaseAdapter.loadCompetenceCompletename(cursor.getString(competencecolumnIndex),tvmainstring),
                                "Last No: "+(Integer.parseInt(databaseAdapter.loadmycurrentno(cursor.getString(competencecolumnIndex)))+1),
                                databaseAdapter.loadQuestiontoImageBAGO(cursor.getString(competencecolumnIndex),tvmainstring),
                                databaseAdapter.loadRangereturn(cursor.getString(competencecolumnIndex),tvmainstring)
                        );
                        listofCompetences.add(listofCompetence2);

                    }


                }



                cursor.moveToNext();
            }

            // When nothing matches, the adapter is left as it was, so the previous list stays on
            // screen.
            if(listofCompetences.size()>0){
                adapter=new Competenceadapter2(listofCompetences,this);
                recyclerView.setAdapter(adapter);
            }
            cursor.close();


        }
        databaseAdapter.closeDB();

    }


    @Override
    protected void onPause() {
        super.onPause();
    }
}
