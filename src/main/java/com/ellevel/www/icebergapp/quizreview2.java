/*
 * Shows a paged review of questions for the competence stored in the local database, with previous
 * and next buttons that step one page and a navigation drawer for leaving the screen or resizing
 * the question text. onCreate reads the view type and competence through dbadapter to build the
 * title and attaches a Reviewfragmentadapter to the pager. onResume then restores the saved page
 * and registers a listener that writes each newly selected position back. The same position is
 * also saved on pause and on back press, so all three depend on mycompetence being loaded in
 * onCreate first. A countdown helper and a score dialog leading to resultactivity2 share
 * timeLeftinMillis and the session number read in onResume.
 */
package com.ellevel.www.icebergapp;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.tomer.fadingtextview.FadingTextView;

import java.util.List;
import java.util.Locale;

public class quizreview2 extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener{

    private CustomViewPager viewPager;
    private Reviewfragmentadapter adapter;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private TextView textviewCountDown;
    private Button finishbtn;
    private ColorStateList textColorDefaultCd;
    private ColorStateList textColorDefaultRb;
    private Switch switchtimer;
    private Integer finalnumber;
    private CountDownTimer countDownTimer;
    private long timeLeftinMillis;
    /**
     * One minute in milliseconds (60 × 1000).
     */
    private long COUNTDOWN_IN_MILLIS=60000;
    //DRAWER LAYOUT
    private ActionBarDrawerToggle toggle;

    FadingTextView FTV;
    TextView tvid;

    TabLayout tabLayout;

    private ColorStateList textColorCorrect;

    private int idx;

    private LinearLayout controlbox;
    private List<Question> questionList;
    boolean doubleBackToExitPressedOnce=false;
    private Switch switchcontrol;

    // Control
    private boolean proceedtoclick;
    private TextView quiz2viewtype;
    private  int totalpassed;

    private  int countquiz;

    private String myviewtype, mycompetence, mysessionno;
    boolean timerenabledme =false;

    RadioGroup radioButtonGroup, radioButtonGroupTOTAL;
    RadioButton rdc1, radioresult, radioresultTOTAL, rball, rb20, rb50, rb100;
    ScrollView showcontent;
    LinearLayout showoptions;
    private TabLayout tabla;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings, so the question
        // content cannot be captured.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_quiz2);
        //NAVIGATION DRAWER LAYOUT
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        drawerLayout=(DrawerLayout) findViewById(R.id.quiz2maindrawerlayout);
        // The toggle links the action bar home button to the drawer; onOptionsItemSelected
        // forwards clicks to it, and syncState below draws the icon in the matching open or closed
        // state.
        toggle=new ActionBarDrawerToggle(this,drawerLayout,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        //DRAWER NAVIGATION VIEW


        NavigationView navigationView3= (NavigationView) findViewById(R.id.quiz2mainnavigationview);
        // The menu is cleared before inflating so menureview replaces any menu the layout already
        // declared instead of being appended to it.
        navigationView3.getMenu().clear();
        navigationView3.inflateMenu(R.menu.menureview);
        navigationView3.setNavigationItemSelectedListener(this);

        drawerLayout.addDrawerListener(toggle);

        // bringToFront raises the drawer above its sibling views so it draws on top and receives
        // touches, and requestLayout applies the new order.
        drawerLayout.bringToFront();
        drawerLayout.requestLayout();

        //CODING FOR TOGGLE ICON
        toggle.syncState();

        Button showcontentbutton=(Button) findViewById(R.id.quizbtnshowcontent);
        showcontent= (ScrollView) findViewById(R.id.quizshowcontentpanel);
        showoptions= (LinearLayout) findViewById(R.id.quizoptionstartpanel);
        viewPager = (CustomViewPager) findViewById(R.id.pager);
        textviewCountDown=(TextView) findViewById(R.id.textviewcountdownquiz);
        quiz2viewtype=(TextView) findViewById(R.id.quiz2viewtype);
        switchtimer=(Switch) findViewById(R.id.quiz2switch1);
        finishbtn=(Button) findViewById(R.id.quiz2nextbtn);
        // The countdown text's original colours are kept so updateCountDownText can restore them
        // after turning the text red.
        textColorDefaultCd=textviewCountDown.getTextColors();
        radioButtonGroupTOTAL=(RadioGroup) findViewById(R.id.quizchoice);


        finishbtn.setText("Next");


        int radioid=radioButtonGroupTOTAL.getCheckedRadioButtonId();
        RadioButton radioresult=(RadioButton) findViewById(radioid);
        int idx=radioButtonGroupTOTAL.indexOfChild(radioresult);

        //SHOW THE VIEWTYPE
        dbadapter mydb=new dbadapter(this);
        mydb.openDB();
        myviewtype=mydb.loadmyviewtype();
        mycompetence =mydb.loadmycompetence();
        // This generic title stays only for view types not matched below. For example, "Deck
        // Management Level" with competence "5" and complete name "Navigation" becomes "DM-5:
        // Navigation". myviewtype must be non-null for the equals calls.
        setTitle("C"+ mycompetence +": "+myviewtype);
        String mycompletename=mydb.loadmycompletename();

        if(myviewtype.equals("Deck Management Level")){

            setTitle("DM"+"-"+ mycompetence +": "+mycompletename);
        }

        else if(myviewtype.equals("Deck Operational Level")){

            setTitle("DO"+"-"+ mycompetence +": "+mycompletename);
        }

        else if(myviewtype.equals("Engine Management Level")){

            setTitle("EM"+"-"+ mycompetence +": "+mycompletename);
        }
        else if(myviewtype.equals("Engine Operational Level")){
            setTitle("EO"+"-"+ mycompetence +": "+mycompletename);
        }

        else if(myviewtype.equals("GMDSS Radio Operator")){
            setTitle("GOC"+"-"+mycompetence+": "+mycompletename);
        }

        Button prevbtn=(Button) findViewById(R.id.quiz2prevbtn);

        prevbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the index, so on page 0 this stays on page 0.
                viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
            }
        });


        finishbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward one page; on the last page the pager clamps and nothing changes.
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);

            }
        });


        // Until a countdown starts, this text view shows the competence label instead of a time.
        textviewCountDown.setText("COMPETENCE: "+ mycompetence);

        String mycontrol=mydb.loadmycontrolstatus();
        Log.d("MYCONTROLRESULT", mycontrol);
        int totalquestionid=mydb.loadtotalquestion( myviewtype,  mycompetence);

        if(mycontrol.equals("trial")){
        }

        // The adapter gets the activity's fragment manager, and the pager builds each question
        // page from it.
        adapter = new Reviewfragmentadapter(getSupportFragmentManager(),this);
        // INVISIBLE hides the start-options panel but still reserves its space in the layout.
        showoptions.setVisibility(View.INVISIBLE);

        viewPager.setAdapter(adapter);

        // proceedtoclick must be true for the resize dialog's submit button to apply the new size
        // to the visible pages.
        proceedtoclick=true;
        totalpassed=0;

    }

    private  void  startCountDown(){

       // Counts down from the current timeLeftinMillis, ticking every second. Each tick stores the
       // remaining time, so a later call to this method resumes from where the previous timer
       // stopped.
       countDownTimer=new CountDownTimer(timeLeftinMillis,1000) {
           @Override
           public void onTick(long millisUntilFinished) {
               timeLeftinMillis=millisUntilFinished;
               updateCountDownText();
           }

           @Override
           public void onFinish() {
               timeLeftinMillis=0;
               updateCountDownText();
               // When the time runs out, the remaining time is set to zero and the display redrawn
               // as 00:00 before the score dialog opens.
               Questionfinished();

           }
       }.start();
    }

    private  void  updateCountDownText(){
        // Integer division splits the time into minutes and seconds; for example, 75500 ms gives
        // 75 s, which shows as "01:15".
        int minutes=(int) (timeLeftinMillis/1000)/60;
        int seconds=(int) (timeLeftinMillis/1000)%60;
        String timeformat= String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        textviewCountDown.setText(timeformat);

        // Below ten seconds the text turns red; otherwise the captured default colours return.
        if(timeLeftinMillis<10000){
            textviewCountDown.setTextColor(Color.RED);
        }
        else{
            textviewCountDown.setTextColor(textColorDefaultCd);
        }

    }


    @Override
    protected void onResume() {

        super.onResume();
        // With autoRefresh set to true, the dot tabs rebuild whenever the adapter's data changes.
        tabLayout=(TabLayout) findViewById(R.id.tabDots);
        // Listeners are cleared before setupWithViewPager adds the tab layout's own listener, so
        // that listener survives. Clearing also stops repeated onResume calls from stacking copies
        // of the save listener added below.
        viewPager.clearOnPageChangeListeners();
        tabLayout.setupWithViewPager(viewPager,true);
        dbadapter sdb=new dbadapter(this);
        sdb.openDB();
        mysessionno=sdb.getcurrentsession();

        // The saved position is stored as a string and parsed here, and the pager clamps it to its
        // page range. It is set before the listener below is added, so restoring the page does not
        // immediately write it back.
        viewPager.setCurrentItem(Integer.parseInt(sdb.loadmycurrentno(mycompetence)));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                Integer finalnumberno=0;
                Integer finalnumber2=position+2;
            // countquiz holds the last page index during scrolling; for example, 20 pages give 19.
            countquiz= adapter.getCount()-1;
                TextView textView=(TextView) findViewById(R.id.questionnumber);
            }

            @Override
            public void onPageSelected(int position) {
                // Each page the user lands on is saved under the current competence through the
                // dbadapter opened in onResume.
                sdb.updatelastquestionreview(String.valueOf(position), mycompetence);



            }

            @Override
            public void onPageScrollStateChanged(int state) {



            }
        });

    }

    /**
     * The three navigation items each start another activity, while the resize item opens a
     * text-size dialog. For every item, the drawer is closed and true is returned to mark it
     * handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        int itemId = item.getItemId();
        //NavigationBar Menu ID

        if (itemId == R.id.Review2ToggleBack) {
            startActivity(new Intent(quizreview2.this,MainActivity.class));
        }

        else if (itemId == R.id.Review2ToggleHome) {
                startActivity(new Intent(quizreview2.this,Mainselection.class));
        }

        else if (itemId == R.id.Review2ToggleStartExam) {
                startActivity(new Intent(quizreview2.this,quiz2.class));
        }


        else if (itemId == R.id.Review2Toggleresize) {

                final Dialog mydialog=new Dialog(quizreview2.this);
                mydialog.setContentView(R.layout.activity_sizechange);

                final TextView tv=(TextView) mydialog.findViewById(R.id.sizechangetextview);
                final Button btn=(Button) mydialog.findViewById(R.id.sizechangesubmit);
                final SeekBar sbr=(SeekBar) mydialog.findViewById(R.id.sizechangeseekbar);
                final dbadapter mydb=new dbadapter(quizreview2.this);
                mydb.openDB();
                // The stored text size is kept as a string and parsed here. The seek bar runs from
                // 0 to 40, so setProgress clamps any stored value above 40.
                int mystoreritem=Integer.parseInt(mydb.loadmytextsize());

                final Integer finalnumber=mystoreritem;


                sbr.setMax(40);
                sbr.setProgress(finalnumber);
                tv.setText("SIZE: "+ finalnumber);
                tv.setTextSize(finalnumber);

                sbr.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only the dialog's sample label follows the slider live; the question
                        // pages change only when the size is submitted.
                        TextView tv=(TextView) mydialog.findViewById(R.id.sizechangetextview);
                        SeekBar sbr=(SeekBar) mydialog.findViewById(R.id.sizechangeseekbar);
                        tv.setText("SIZE: "+ String.valueOf(sbr.getProgress()));
                        tv.setTextSize(sbr.getProgress());
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Cancelling the dialog first does not stop the lookups below; its content
                        // views are still found through mydialog.findViewById.
                        mydialog.cancel();
                        if(proceedtoclick){

                        int currentitem=viewPager.getCurrentItem();

                        int setedsize=1;
                        SeekBar seek=(SeekBar)mydialog.findViewById(R.id.sizechangeseekbar);
                        setedsize=seek.getProgress();


                        int currentsetitem=currentitem;
                        Log.d("Currentitem", String.valueOf(viewPager.getCurrentItem()));
                        if(currentitem>0){
                            currentsetitem=viewPager.getCurrentItem()-1;
                            currentsetitem=viewPager.getCurrentItem();
                        }
                        else{
                            currentsetitem=viewPager.getCurrentItem()+1;
                            currentsetitem=viewPager.getCurrentItem();
                        }
                        Log.d("Currentsetitem", String.valueOf(currentsetitem));

                        // Gets the fragment at the current position through the adapter and takes
                        // its root view. That view must already exist and contain the four option
                        // buttons and the question text.
                        View v2 = ((Fragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem())).getView();

                        dbadapter mydb=new dbadapter(quizreview2.this);
                        mydb.openDB();
                        RadioButton radio1=(RadioButton) v2.findViewById(R.id.radio_button1);
                        RadioButton radio2=(RadioButton) v2.findViewById(R.id.radio_button2);
                        RadioButton radio3=(RadioButton) v2.findViewById(R.id.radio_button3);
                        RadioButton radio4=(RadioButton) v2.findViewById(R.id.radio_button4);
                        TextView question=(TextView) v2.findViewById(R.id.questionfragment);

                        // setTextSize with a single argument uses sp units, matching the sample
                        // label in the dialog.
                        radio1.setTextSize(setedsize);
                        radio2.setTextSize(setedsize);
                        radio3.setTextSize(setedsize);
                        radio4.setTextSize(setedsize);
                        question.setTextSize(setedsize);

                        // On the first page, the pager child at index 1 is resized too. getChildAt
                        // follows the pager's attached views in view order, not adapter positions.
                        if(currentsetitem==0){
                            viewPager=(CustomViewPager) findViewById(R.id.pager);

                            View v22 = viewPager.getChildAt(currentsetitem+1);
                            RadioButton radio11=(RadioButton) v22.findViewById(R.id.radio_button1);
                            RadioButton radio22=(RadioButton) v22.findViewById(R.id.radio_button2);
                            RadioButton radio33=(RadioButton) v22.findViewById(R.id.radio_button3);
                            RadioButton radio44=(RadioButton) v22.findViewById(R.id.radio_button4);
                            TextView question2=(TextView) v22.findViewById(R.id.questionfragment);
                            radio11.setTextSize(setedsize);
                            radio22.setTextSize(setedsize);
                            radio33.setTextSize(setedsize);
                            radio44.setTextSize(setedsize);
                            question2.setTextSize(setedsize);

                        }
                    }



                        // The chosen size is saved whether or not proceedtoclick is set, so the
                        // next dialog opens at this value.
                        dbadapter mydb3=new dbadapter(quizreview2.this);
                        mydb3.openDB();
                        SeekBar seek=(SeekBar) mydialog.findViewById(R.id.sizechangeseekbar);
                        String mytextlong=String.valueOf(seek.getProgress());
                        mydb3.updatetextsize(mytextlong);

                    }
                });


                mydialog.show();

        }

        drawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The toggle takes home-button clicks to open or close the drawer; other items go to the
        // default handling.
        if(toggle.onOptionsItemSelected(item)){

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Scores the checked option on the shown page against the stored answer for the displayed
     * question id and records PASSED or FAILED for the current session.
     */
    private  void onresult(){



        radioButtonGroup=(RadioGroup) viewPager.findViewById(R.id.radio_groupquiz);
        int radioId=radioButtonGroup.getCheckedRadioButtonId();
        RadioButton seleradiobutton = (RadioButton) viewPager.findViewById(radioId);
        int idx= radioButtonGroup.indexOfChild(seleradiobutton);
        rdc1=(RadioButton) findViewById(R.id.radio_button1);

        dbadapter mydbbb=new dbadapter(this);
        mydbbb.openDB();
        TextView question=(TextView) findViewById(R.id.questionfragment);
        tvid=(TextView) findViewById(R.id.question2id);

        String passednow="";


                //RADIO BUTTON IS CHECKED
                if(idx >= 0) {

                    String answernow =mydbbb.loadquestiongetanswer(tvid.getText().toString());
                    if(answernow.equals(seleradiobutton.getText().toString())){

                        passednow="PASSED";

                    }

                    else{
                        passednow="FAILED";
                    }

                    // substring(1) drops the first character of the competence, so the competence
                    // must be at least one character long.
                    mydbbb.addnewquestiondata2(tvid.getText().toString(),myviewtype,mycompetence.substring(1),mysessionno,seleradiobutton.getText().toString(),passednow);

                }

    }

    /**
     * Builds a success dialog from database totals for the current session and, on confirm, hands
     * that session to the result screen.
     */
    private void Questionfinished() {

        final dbadapter mydbbb2 = new dbadapter(this);
        mydbbb2.openDB();

        final SweetAlertDialog pDialog = new SweetAlertDialog(quizreview2.this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("Your Quiz is Finished!");

        countquiz = mydbbb2.loadgettotalitems(mysessionno);

        // For example, 7 passed out of 10 items shows "Total Score is: 7/10".
        pDialog.setContentText("Total Score is: "+mydbbb2.loadgettotalpassed(mysessionno)+"/"+countquiz);

                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        pDialog.dismissWithAnimation();

                        // The session number and item count go to resultactivity2, and finish
                        // removes this screen so back does not return to the finished quiz.
                        Intent myintent = new Intent(quizreview2.this, resultactivity2.class);

                        myintent.putExtra("mysession",mysessionno);
                        myintent.putExtra("mycount",countquiz);
                        startActivity(myintent);
                        finish();
                    }
                });
                pDialog.show();


    }

    /**
     * Saves the current page, sets the access mode to "view", and opens MainActivity. super is not
     * called, so this activity is not finished here.
     */
    @Override
    public void onBackPressed() {

        dbadapter mb=new dbadapter(this);
        mb.openDB();
        mb.updatelastquestionreview(String.valueOf(viewPager.getCurrentItem()),mycompetence);
        Intent mynextintent=new Intent(quizreview2.this,MainActivity.class);
        mb.updateaccesscompetence("view");
        startActivity(mynextintent);

    }

    /**
     * Also saves the page when leaving by other routes, such as the home button or another
     * activity opening on top.
     */
    @Override
    protected void onPause() {
        super.onPause();
        dbadapter db=new dbadapter(this);
        db.openDB();
        db.updatelastquestionreview(String.valueOf(viewPager.getCurrentItem()),mycompetence);
    }
}
