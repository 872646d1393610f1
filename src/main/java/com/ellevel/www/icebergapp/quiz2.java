/*
 * Runs one timed quiz session on a single screen: it reads stored settings through dbadapter, lets
 * the user pick how many questions to take and in what order, then fills a CustomViewPager with
 * Quizfragmentadapter pages and numbers the tabs. onCreate builds the start panel, but onResume
 * links the tabs to the pager and sets the next, previous and page-change listeners. The start
 * button must therefore run after onResume has set tabLayout. The next button's label (SUBMIT,
 * NEXT or FINISH) acts as its state. The fields adapter, viewPager, mysessionno, countDownTimer
 * and timeLeftinMillis tie the listeners together. Every way out of the quiz (timer end, FINISH,
 * the drawer's end-exam item, or confirming at back) goes through Questionfinished, which shows
 * the score and opens resultactivity2.
 */
package com.ellevel.www.icebergapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import android.widget.Toast;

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

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Locale;

/**
 * Serves as its own drawer item listener, so onNavigationItemSelected receives every drawer menu
 * tap.
 */
public class quiz2 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{
    //Timer length in milliseconds
    private long COUNTDOWN_IN_MILLIS = 60000L;
    //adapters
    private CustomViewPager viewPager;
    /**
     * Stays null until the start button builds it, so code that reads it assumes the quiz has
     * started.
     */
    private Quizfragmentadapter adapter;

    /**
     * Holds the countdown label's original colors, captured in onCreate before any red is applied,
     * so updateCountDownText can restore them.
     */
    private ColorStateList textColorDefaultCd;
    /**
     * Holds the time remaining, updated on every tick, so calling startCountDown again after a
     * cancel resumes from the last tick rather than from the full length.
     */
    private long timeLeftinMillis;

    private CountDownTimer countDownTimer;
    private TextView textviewSessioncount, nooftems, quiz2viewtype;
    /**
     * mysessionno is filled in onResume from getsession2 and is the key for every per-session
     * total read from the database.
     */
    private String mysessionno, myviewtype, mycompetence;
    private Integer finalnumber;
    private SeekBar seekbarquiz;
    private Switch switchtimer, switchcontrol;
    /**
     * countquiz is reused: the database's item count for the session in most places, but
     * adapter.getCount() - 1 inside onPageScrolled. Each reader uses the value set just before it.
     */
    private int idx, totalpassed, countquiz;
    LinearLayout showoptions;
    ScrollView showcontent;
    private TextView textviewCountDown;
    private List<Question> questionList;
    private ColorStateList textColorDefaultRb;
    private ColorStateList textColorCorrect;
    public Button nextbtn, prevbtn;
    TabLayout tabLayout;
    RadioGroup radioButtonGroup, radioButtonGroupTOTAL, radioButtonGroupARRANGE;
    RadioButton radioresultTOTAL;
    RadioButton radioresult;
    FadingTextView FTV;
    TextView tvid;
    private TabLayout tabla;
    RadioButton rdc1, rb20, rb50, rb100, rball;
    /**
     * Becomes true on a first back press and is reset 2 seconds later by a Handler, so only a
     * second press inside that window leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;

    private Button finishbtn;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle toggle;
    private NavigationView navigationView;

    private LinearLayout controlbox;

    /**
     * Stays false until the quiz pages exist; the drawer's resize dialog touches page views only
     * when it is true.
     */
    private boolean proceedtoclick;
    /**
     * Set only when the timer switch was on at start; it tells onBackPressed whether there is a
     * countdown to pause and resume.
     */
    boolean timerenabledme = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings and blanks it in
        // the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_quiz2);




        //Navigation views

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        // This adapter instance is captured by the start button listener below, which uses it
        // before creating its own.
        dbadapter mydb = new dbadapter(quiz2.this);
        mydb.openDB();
        String amazon = mydb.loadmycontrolstatus();
        if (isNetworkAvailable()) {
            amazon.equals("trial");
        }



        //********************************************************************************
        //Nav bar side
        drawerLayout = findViewById(R.id.quiz2maindrawerlayout);
        // The toggle links the action bar's home icon to the drawer; onResume builds it again the
        // same way.
        toggle = new ActionBarDrawerToggle(quiz2.this, drawerLayout,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        NavigationView navigationView = findViewById(R.id.quiz2mainnavigationview);
        navigationView.setNavigationItemSelectedListener(this);

        drawerLayout.addDrawerListener(toggle);
        drawerLayout.bringToFront();
        drawerLayout.requestLayout();
        toggle.syncState();
        //**********************************************************************************

        proceedtoclick = false;

        Button showcontentbutton = (Button) findViewById(R.id.quizbtnshowcontent);  //first panel
        showcontent = (ScrollView) findViewById(R.id.quizshowcontentpanel); //showcontent panel
        showoptions = (LinearLayout) findViewById(R.id.quizoptionstartpanel);
        viewPager = findViewById(R.id.pager);
        textviewCountDown = findViewById(R.id.textviewcountdownquiz);
        textviewSessioncount = findViewById(R.id.quiz2sessiontextview);
        quiz2viewtype = findViewById(R.id.quiz2viewtype);

        switchtimer = (Switch) findViewById(R.id.quiz2switch1);
        nextbtn = findViewById(R.id.quiz2nextbtn);
        prevbtn = findViewById(R.id.quiz2prevbtn);

        // Read before any countdown update, because updateCountDownText may switch the label to
        // red and needs this to switch back.
        textColorDefaultCd = textviewCountDown.getTextColors();
        radioButtonGroupTOTAL = (RadioGroup) findViewById(R.id.quizchoice); //Total Questions Choice
        // Paging buttons stay hidden until the start button has built the pages.
        nextbtn.setVisibility(View.GONE);
        prevbtn.setVisibility(View.GONE);

        RadioButton choiceselected = (RadioButton) findViewById(radioButtonGroupTOTAL.getCheckedRadioButtonId());

        int viewtypecount = radioButtonGroupTOTAL.indexOfChild(choiceselected);

        //Loading view type
        mydb.openDB();
        myviewtype = mydb.loadmyviewtype();
        mycompetence = mydb.loadmycompetence();
        // The label shows the stored view type and competence side by side, as "<type>:
        // <competence>".
        quiz2viewtype.setText(myviewtype + ": " + mycompetence);
        String mycom = mydb.loadmycompletename();

        // The title gets a short prefix picked from the view type plus the competence and complete
        // name; a type not in this chain leaves the title unchanged.
        if(myviewtype.equals("Deck Management Level")) {
            setTitle("DM-" + mycompetence + ": " + mycom);
        } else if(myviewtype.equals("Deck Operational Level")) {
            setTitle("DO-" + mycompetence + ": " + mycom);
        } else if(myviewtype.equals("Engine Management Level")) {
            setTitle("EM-" + mycompetence + ": " + mycom);
        } else if(myviewtype.equals("Engine Operational Level")) {
            setTitle("EO-" + mycompetence + ": " + mycom);
        } else if(myviewtype.equals("GMDSS Radio Operator")) {
            setTitle("GOC-" + mycompetence + ": " + mycom);
        }






        //Just make scrollview hide
        showcontent.setVisibility(View.INVISIBLE);

        RadioButton rdonarrrandom = (RadioButton) findViewById(R.id.quizarrrandom); //ARRANGE Random
        RadioButton rdonarrascending = (RadioButton) findViewById(R.id.quizarrascending); //ARRANGE ASCENDING
        RadioButton rdonarrstatus = (RadioButton) findViewById(R.id.quizarrstatus); //ARRANGE By status


        // The label is the state read by the next button listener set in onResume, so the first
        // tap on a page submits it.
        nextbtn.setText("SUBMIT"); //set default nextbutton to submit


        Log.d("MYCONTROLRESULT", amazon);



        // Access value "no" caps the slider at 20 items; any other value lets it reach the stored
        // total for this view type and competence.
        String encoderesult = mydb.loadmycompetenceaccess(mycompetence);
        seekbarquiz = (SeekBar) findViewById(R.id.quiznoofitemsscroll); //seekbar
        nooftems = (TextView) findViewById(R.id.quiznoofitemsvalue); //textview of seekbar
        nooftems.setText("NO OF ITEMS: " + String.valueOf(seekbarquiz.getProgress()));
        //Seekbar scroll
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekbarquiz.setMin(3);
        }
        //trial
        if(encoderesult.equals("no")) {
            seekbarquiz.setMax(20);
        } else {
            int scrollvalue = mydb.loadtotalquestion(myviewtype, mycompetence);
            //let us make a scroll set max as maximum
            seekbarquiz.setMax(scrollvalue);
        }

        // Restores the count used last time; an empty stored value falls back to 3, and a
        // non-numeric one makes parseInt throw.
        String thescrollvalue = mydb.loadmyscrollvalue();
        if(!thescrollvalue.equals("")) {
            seekbarquiz.setProgress(Integer.parseInt(thescrollvalue));
        } else {
            seekbarquiz.setProgress(3);
        }

        nooftems.setText("NO OF ITEMS: " + String.valueOf(seekbarquiz.getProgress()));

        //keep at least 3 items
        seekbarquiz.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // A drag below 3 snaps back to 3. That setProgress fires this listener again with
                // 3, which then takes the first branch and updates the label.
                if(seekbarquiz.getProgress() >= 3) {
                    nooftems.setText("NO OF ITEMS: " + String.valueOf(seekbarquiz.getProgress()));
                } else {
                    seekbarquiz.setProgress(3);
                    nooftems.setText("NO OF ITEMS: " + String.valueOf(seekbarquiz.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });





        showcontentbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same floor of 3 is checked again, so a value below it shows the error dialog
                // instead of starting.
                if(seekbarquiz.getProgress() >= 3) {

                    //set NEXTBTN AND PREV BUTTON VISIBLE
                    nextbtn.setVisibility(View.VISIBLE);
                    prevbtn.setVisibility(View.VISIBLE);

                    //check my option
                    showoptions.setVisibility(View.INVISIBLE);
                    //show my content selected result
                    showcontent.setVisibility(View.VISIBLE);

                    //get current radio button state for total
                    radioButtonGroupTOTAL = (RadioGroup) findViewById(R.id.quizchoice);
                    RadioButton choiceresultTOTAL = (RadioButton) findViewById(radioButtonGroupTOTAL.getCheckedRadioButtonId());
                    //get current radio button state for arrangement
                    radioButtonGroupARRANGE = (RadioGroup) findViewById(R.id.quizarrangement);
                    RadioButton choiceresultARRANGE = (RadioButton) findViewById(radioButtonGroupARRANGE.getCheckedRadioButtonId());
                    //now let get current status
                    int whatiicked = radioButtonGroupARRANGE.indexOfChild(choiceresultARRANGE);

                    if(whatiicked == 0) {
                        mydb.updatearrangement("random");
                    } else if(whatiicked == 1) {
                        mydb.updatearrangement("ascending");
                    } else if(whatiicked == 2) {
                        mydb.updatearrangement("status");
                    }

                    finalnumber = seekbarquiz.getProgress();

                    //Get Number of items to show
                    String itemsnumbertoshow = String.valueOf(seekbarquiz.getProgress());
                    //update myscrollvalue
                    mydb.updatescrollvalue(String.valueOf(seekbarquiz.getProgress()));

                    //first let us store this in database
                    dbadapter mydb = new dbadapter(quiz2.this);
                    mydb.openDB();

                    // Example: 10 items give 600000 ms, which updateCountDownText shows as 10:00.
                    COUNTDOWN_IN_MILLIS = finalnumber*60000;
                    timeLeftinMillis = COUNTDOWN_IN_MILLIS;//one minute per question
                    //store number of questions to show
                    mydb.updatequestiontotalshow(itemsnumbertoshow);
                    adapter = new Quizfragmentadapter(getSupportFragmentManager(), quiz2.this);

                    //Enable accutally timer if true
                    if(switchtimer.isChecked()) {
                        timerenabledme = true;
                        startCountDown();
                    }


                    viewPager.setAdapter(adapter);

                    // Tabs were bound to the pager by setupWithViewPager in onResume, so there is
                    // one tab per page; with 5 pages they are labelled 1 to 5.
                    int totaltabtoshow = adapter.getCount() - 1;

                    for(int x = 0; x <= totaltabtoshow; x++) {
                        tabLayout.getTabAt(x).setText(String.valueOf(x + 1));
                    }
                    // From now on the drawer's resize dialog may change the quiz pages.
                    proceedtoclick = true;
                } else {
                    //Seekbar Error Range
                    //inform to put at least 3 numbers
                    final SweetAlertDialog pDialog = new SweetAlertDialog(quiz2.this, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("Minimum Amount Error");
                    pDialog.setContentText("Minimum Questions Must Be 3 Above");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.show();
                }

            }
        });
        totalpassed = 0;


    }


    /**
     * getActiveNetworkInfo returns null when there is no active network, which counts as offline
     * here.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Back opens Mainexammode and Home opens Mainselection. End Exam needs more than one
        // stored item for the session, so at least 2. Resize opens the text-size dialog. The
        // drawer closes and true is returned for every item.
        int itemId = menuItem.getItemId();
            if (itemId == R.id.Quiz2ToggleBack) {
                Intent i = new Intent(quiz2.this, Mainexammode.class);
                startActivity(i);
            } else if (itemId == R.id.Quiz2ToggleHome) {
                Intent d = new Intent(quiz2.this, Mainselection.class);
                startActivity(d);
            } else if (itemId == R.id.Quiz2ToggleEndExam) {
                final dbadapter mydb = new dbadapter(quiz2.this);
                mydb.openDB();
                // Uses the session number read in onResume.
                countquiz = mydb.loadgettotalitems(mysessionno);
                if(countquiz > 1) {
                    Questionfinished();
                } else {
                    Toasty.error(quiz2.this, "Please answer at least 2 question", Toast.LENGTH_SHORT).show();
                }
            } else if (itemId == R.id.Quiz2Toggleresize) {
                final Dialog mydialog = new Dialog(quiz2.this);

                mydialog.setContentView(R.layout.activity_sizechange);
                final TextView setfont = (TextView) mydialog.findViewById(R.id.sizechangetextview);
                final Button changesize = (Button) mydialog.findViewById(R.id.sizechangesubmit);
                final SeekBar myseekbarrange = (SeekBar) mydialog.findViewById(R.id.sizechangeseekbar);
                dbadapter mydb2 = new dbadapter(quiz2.this);
                mydb2.openDB();
                // The stored size is parsed as an int, so a non-numeric value throws here.
                int limitstats = Integer.parseInt(mydb2.loadmytextsize());
                Integer wag = new Integer(limitstats);

                //set max value

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The range is 10 to 40; older APIs have no setMin, so the listener clamps
                    // anything at or below 10 up to 10.
                    myseekbarrange.setMin(10);
                }
                myseekbarrange.setMax(40);
                myseekbarrange.setProgress(wag);
                setfont.setText("SIZE: "+wag.toString());
                setfont.setTextSize(limitstats);

                myseekbarrange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Snapping to 10 calls this listener again, and the preview text then
                        // shows 10.
                        if(myseekbarrange.getProgress() <= 10) {
                            myseekbarrange.setProgress(10);
                        }
                        TextView setfont = (TextView) mydialog.findViewById(R.id.sizechangetextview);
                        SeekBar mysibal = (SeekBar) mydialog.findViewById(R.id.sizechangeseekbar);
                        setfont.setText("SIZE: " + String.valueOf(mysibal.getProgress()));
                        setfont.setTextSize(mysibal.getProgress());
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                //change size button confirmed
                changesize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The dialog closes first; the chosen value is still read from its views
                        // below.
                        mydialog.cancel();
                        // Before the quiz starts there are no pages to resize, so only the stored
                        // size is updated.
                        if(proceedtoclick) {

                            int pos = viewPager.getCurrentItem();

                            SeekBar mymyseekbarrange = (SeekBar) mydialog.findViewById(R.id.sizechangeseekbar);
                            int newsize = mymyseekbarrange.getProgress(); //value of my seek

                            //Log her currentitem
                            Log.d("Currentitem", String.valueOf(viewPager.getCurrentItem()));
                            // In both branches setitem ends equal to the current page index.
                            int setitem = 0;
                            if (pos > 0) {
                                setitem = viewPager.getCurrentItem();
                                int dumi = viewPager.getCurrentItem();
                            } else {
                                pos = viewPager.getCurrentItem() - 0;
                                int dumi = viewPager.getCurrentItem();
                                setitem = pos;
                            }
                            Log.d("Currentsetitem", String.valueOf(setitem));
                            View myview5 = viewPager.getChildAt(viewPager.getCurrentItem());
                            dbadapter mydb = new dbadapter(quiz2.this);
                            mydb.openDB();
                            // findViewById on the pager returns the first matching view in its
                            // child tree, which belongs to whichever loaded page comes first among
                            // its children.
                            RadioButton radio_button1 = (RadioButton) viewPager.findViewById(R.id.radio_button1);
                            RadioButton radio_button2 = (RadioButton) viewPager.findViewById(R.id.radio_button2);
                            RadioButton radio_button3 = (RadioButton) viewPager.findViewById(R.id.radio_button3);
                            RadioButton radio_button4 = (RadioButton) viewPager.findViewById(R.id.radio_button4);
                            TextView getquest = (TextView) viewPager.findViewById(R.id.questionfragment);
                            radio_button1.setTextSize(mymyseekbarrange.getProgress());
                            radio_button2.setTextSize(mymyseekbarrange.getProgress());
                            radio_button3.setTextSize(mymyseekbarrange.getProgress());
                            radio_button4.setTextSize(mymyseekbarrange.getProgress());
                            getquest.setTextSize(mymyseekbarrange.getProgress());
                            //also resize the next page
                            if(setitem == 0) {
                                viewPager = (CustomViewPager) findViewById(R.id.pager);
                                View myview2 = viewPager.getChildAt(setitem + 1);
                                RadioButton radio_button1xx = (RadioButton) myview2.findViewById(R.id.radio_button1);
                                RadioButton radio_button2xx = (RadioButton) myview2.findViewById(R.id.radio_button2);
                                RadioButton radio_button3xx = (RadioButton) myview2.findViewById(R.id.radio_button3);
                                RadioButton radio_button4xx = (RadioButton) myview2.findViewById(R.id.radio_button4);
                                TextView quest = (TextView) myview2.findViewById(R.id.questionfragment);
                                radio_button1xx.setTextSize(mymyseekbarrange.getProgress());
                                radio_button2xx.setTextSize(mymyseekbarrange.getProgress());
                                radio_button3xx.setTextSize(mymyseekbarrange.getProgress());
                                radio_button4xx.setTextSize(mymyseekbarrange.getProgress());
                                quest.setTextSize(mymyseekbarrange.getProgress());
                            } else {
                                viewPager.refreshDrawableState();
                            }
                        }
                        //Update Size
                        dbadapter mydb2 = new dbadapter(quiz2.this);
                        mydb2.openDB();
                        mydb2.updatetextsize(String.valueOf(((SeekBar) mydialog.findViewById(R.id.sizechangeseekbar)).getProgress()));
                    }
                });

                mydialog.show();
        }

        // Closed for every item, including ones that open a new activity.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Lets the toggle handle the home icon so it opens and closes the drawer.
        if(toggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Counts down from timeLeftinMillis in 1-second steps. Each tick stores the remainder and
     * redraws the label, and at the end the time is set to zero and Questionfinished runs.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(timeLeftinMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftinMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                timeLeftinMillis = 0;
                updateCountDownText();
                Questionfinished();

            }
        }.start();
    }
    private void updateCountDownText() {
        // Example: 125000 ms is 125 seconds, giving 2 minutes and 5 seconds, shown as "TIME:
        // 02:05".
        int minutes = (int) (timeLeftinMillis / 1000) /60;
        int seconds = (int) (timeLeftinMillis / 1000) %60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        textviewCountDown.setText("TIME: "+ timeLeftFormatted);
        //last ten seconds in red
        if(timeLeftinMillis < 10000) {
            textviewCountDown.setTextColor(Color.RED);
        } else {
            textviewCountDown.setTextColor(textColorDefaultCd);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The old toggle is removed before a new one is added, so repeated resumes leave only one
        // drawer listener.
        drawerLayout = findViewById(R.id.quiz2maindrawerlayout);
        drawerLayout.removeDrawerListener(toggle);
        toggle = new ActionBarDrawerToggle(quiz2.this, drawerLayout,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        NavigationView navigationView = findViewById(R.id.quiz2mainnavigationview);
        navigationView.setNavigationItemSelectedListener(this);

        drawerLayout.addDrawerListener(toggle);
        drawerLayout.bringToFront();
        drawerLayout.requestLayout();
        toggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //databases select item
        dbadapter mydb = new dbadapter(quiz2.this);
        mydb.openDB();
        // tabLayout is first set here, which is why the start button, used after resume, can label
        // its tabs.
        tabLayout = (TabLayout) findViewById(R.id.tabDots);
        // Clearing first keeps repeated resumes from stacking page-change listeners;
        // setupWithViewPager and the listener below are then added once each.
        viewPager.clearOnPageChangeListeners();
        tabLayout.setupWithViewPager(viewPager, true);
        // The session number drives every later session total and the answers stored for this run.
        mysessionno = String.valueOf(mydb.getsession2());
        textviewSessioncount.setText("SESSION: "+mysessionno);


        // The label decides the action. FINISH ends the quiz if more than one item is stored.
        // SUBMIT clicks the current page's quiz2finish button. NEXT sets the label back to SUBMIT
        // and moves one page forward.
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(nextbtn.getText().equals("FINISH")) {
                    //Finish Questions
                    final dbadapter mydb = new dbadapter(quiz2.this);
                    mydb.openDB();
                    countquiz = mydb.loadgettotalitems(mysessionno);

                    if(countquiz > 1) {
                        Questionfinished();
                    } else {
                        Toasty.error(quiz2.this, "Please answer at least 2 question", Toast.LENGTH_SHORT).show();
                    }

                } else if(nextbtn.getText().equals("SUBMIT")==true) {
                    //first check button visibility of finish button
                    try {
                        int itemfragment = viewPager.getCurrentItem();
                        //let us get the current item and view of finish button is present or not
                        Button tempbtn = (Button) ((Fragment) adapter.instantiateItem(viewPager, itemfragment)).getView().findViewById(R.id.quiz2finish);
                        tempbtn.callOnClick();
                        // If clicking left the page's button hidden, the next tap on this button
                        // advances instead of submitting again.
                        if(tempbtn.getVisibility() == View.GONE) {
                            nextbtn.setText("NEXT");
                        }
                    } catch(Exception ex) {
                        ex.printStackTrace();
                        nextbtn.setText("NEXT");
                        //move on to the next page
                        int iter = viewPager.getCurrentItem() + 1;
                        viewPager.setCurrentItem(iter);
                    }
                } else if (nextbtn.getText().equals("NEXT")==true) {
                    nextbtn.setText("SUBMIT");
                    int iter2 = viewPager.getCurrentItem() + 1;
                    viewPager.setCurrentItem(iter2);
                }
            }
        });

        // Steps one page back; ViewPager keeps the index at 0 or above, so on the first page
        // nothing moves.
        prevbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //This shoud be firt RadioButton
                final RadioButton radio_button1 = (RadioButton) viewPager.findViewById(R.id.radio_button1);

                //now go back
                int iter2 = viewPager.getCurrentItem() - 1;
                viewPager.setCurrentItem(iter2);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Integer old = new Integer(0);

                Integer position1 = new Integer(position + 2);


                countquiz = adapter.getCount() - 1;

                final dbadapter mydb = new dbadapter(quiz2.this);
                mydb.openDB();
                //And now the Answer Button Text Size
                int limitstats = Integer.parseInt(mydb.loadmytextsize());
                Integer wag = new Integer(limitstats);
                RadioButton radio_button1 = (RadioButton) viewPager.findViewById(R.id.radio_button1);
                RadioButton radio_button2 = (RadioButton) viewPager.findViewById(R.id.radio_button2);
                RadioButton radio_button3 = (RadioButton) viewPager.findViewById(R.id.radio_button3);
                RadioButton radio_button4 = (RadioButton) viewPager.findViewById(R.id.radio_button4);
                TextView quest = (TextView) viewPager.findViewById(R.id.questionfragment);
                radio_button1.setTextSize(wag);
                radio_button2.setTextSize(wag);
                radio_button3.setTextSize(wag);
                radio_button4.setTextSize(wag);
                quest.setTextSize(wag);

                TextView questionnumber = (TextView) findViewById(R.id.questionnumber);

                //conditional showing of text

                if((position + 1) == adapter.getCount()) {
                    //change to finished
                    finishbtn = (Button) findViewById(R.id.quiz2nextbtn);
                    finishbtn.setText("FINISH");
                } else {
                    finishbtn = (Button) findViewById(R.id.quiz2nextbtn);
                    finishbtn.setText("SUBMIT");
                }


                //now let retain me seelcted
                RadioGroup radio_groupquiz = (RadioGroup) viewPager.findViewById(R.id.radio_groupquiz);
                RadioButton choose_answer = (RadioButton) viewPager.findViewById(radio_groupquiz.getCheckedRadioButtonId());
                //now get index of
                int getindex = radio_groupquiz.indexOfChild(choose_answer);


            }

            @Override
            public void onPageSelected(int position) {
                // Raises the offscreen limit to the current child count, so pages already built
                // stay loaded instead of being destroyed when far away.
                viewPager.setOffscreenPageLimit(viewPager.getChildCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops everything super just saved, so a recreated activity gets an
        // empty bundle instead of the earlier view and fragment state.
        outState.clear();
    }


    /**
     * Text-size dialog with a View parameter, as used for a layout click handler. Unlike the
     * drawer version it has no floor of 10 and does not check proceedtoclick, so it assumes the
     * quiz pages exist.
     */
    public void ShowpChangesizepopup(View v) {
        final Dialog mydialog = new Dialog(quiz2.this);

        mydialog.setContentView(R.layout.activity_sizechange);
        final TextView setfont = (TextView) mydialog.findViewById(R.id.sizechangetextview);
        final Button changesize = (Button) mydialog.findViewById(R.id.sizechangesubmit);
        final SeekBar myseekbarrange = (SeekBar) mydialog.findViewById(R.id.sizechangeseekbar);
        dbadapter mydb2 = new dbadapter(quiz2.this);
        mydb2.openDB();
        // The stored size is parsed as an int, so a non-numeric value throws here.
        int limitstats = Integer.parseInt(mydb2.loadmytextsize());
        Integer wag = new Integer(limitstats);

        //set max value
        myseekbarrange.setMax(40);
        myseekbarrange.setProgress(wag);
        setfont.setText("SIZE: "+wag.toString());
        setfont.setTextSize(limitstats);

        myseekbarrange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TextView setfont = (TextView) mydialog.findViewById(R.id.sizechangetextview);
                SeekBar mysibal = (SeekBar) mydialog.findViewById(R.id.sizechangeseekbar);
                setfont.setText("SIZE: "+String.valueOf(mysibal.getProgress()));
                setfont.setTextSize(mysibal.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        changesize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; the chosen value is still read from its views below.
                mydialog.cancel();
                int pos = viewPager.getCurrentItem();

                SeekBar mymyseekbarrange = (SeekBar) mydialog.findViewById(R.id.sizechangeseekbar);
                int newsize = mymyseekbarrange.getProgress(); //value of my seek

                //Log her currentitem
                Log.d("Currentitem", String.valueOf(viewPager.getCurrentItem()));
                // In both branches setitem ends equal to the current page index.
                int setitem = 0;
                if(pos > 0) {
                    setitem = viewPager.getCurrentItem();
                    int dumi = viewPager.getCurrentItem();
                } else {
                    pos = viewPager.getCurrentItem() - 0;
                    int dumi = viewPager.getCurrentItem();
                    setitem = pos;
                }
                Log.d("Currentsetitem", String.valueOf(setitem));
                View myview5 = viewPager.getChildAt(viewPager.getCurrentItem());
                dbadapter mydb = new dbadapter(quiz2.this);
                mydb.openDB();
                // These are the first matching views in the pager's child tree, not necessarily
                // the page on screen.
                RadioButton radio_button1 = (RadioButton) viewPager.findViewById(R.id.radio_button1);
                RadioButton radio_button2 = (RadioButton) viewPager.findViewById(R.id.radio_button2);
                RadioButton radio_button3 = (RadioButton) viewPager.findViewById(R.id.radio_button3);
                RadioButton radio_button4 = (RadioButton) viewPager.findViewById(R.id.radio_button4);
                TextView getquest = (TextView) viewPager.findViewById(R.id.questionfragment);
                radio_button1.setTextSize(newsize);
                radio_button2.setTextSize(newsize);
                radio_button3.setTextSize(newsize);
                radio_button4.setTextSize(newsize);
                getquest.setTextSize(newsize);
                //also resize the next page
                if(setitem == 0) {
                    viewPager = (CustomViewPager) findViewById(R.id.pager);
                    View myview2 = viewPager.getChildAt(setitem + 1);
                    RadioButton radio_button1xx = (RadioButton) myview2.findViewById(R.id.radio_button1);
                    RadioButton radio_button2xx = (RadioButton) myview2.findViewById(R.id.radio_button2);
                    RadioButton radio_button3xx = (RadioButton) myview2.findViewById(R.id.radio_button3);
                    RadioButton radio_button4xx = (RadioButton) myview2.findViewById(R.id.radio_button4);
                    TextView quest = (TextView) myview2.findViewById(R.id.questionfragment);
                    radio_button1xx.setTextSize(newsize);
                    radio_button2xx.setTextSize(newsize);
                    radio_button3xx.setTextSize(newsize);
                    radio_button4xx.setTextSize(newsize);
                    quest.setTextSize(newsize);
                }
                //Update Size
                mydb.updatetextsize(String.valueOf(newsize));



            }
        });

        mydialog.show();
    }

    /**
     * Grades the checked answer in the first quiz radio group found. It compares the checked text
     * with loadquestiongetanswer for the shown question id and stores PASSED or FAILED together
     * with the answer and session. The competence is stored without its first character. With
     * nothing checked the index is -1 and nothing is stored.
     */
    private void onresult() {
        rdc1 = (RadioButton) findViewById(R.id.radio_button1);

        dbadapter mydb = new dbadapter(quiz2.this);
        mydb.openDB();
        TextView question = (TextView) findViewById(R.id.questionfragment);
        tvid = (TextView) findViewById(R.id.question2id);

        radioButtonGroup = (RadioGroup) viewPager.findViewById(R.id.radio_groupquiz);
        RadioButton radioresult = (RadioButton) viewPager.findViewById(radioButtonGroup.getCheckedRadioButtonId());

        int index = radioButtonGroup.indexOfChild(radioresult);
        //nothing was selected
        if(index >= 0) {
            if(mydb.loadquestiongetanswer(tvid.getText().toString()).equals(radioresult.getText().toString()) == true) {
                String status = "PASSED";
                //Add to database records
                mydb.addnewquestiondata2(tvid.getText().toString(), myviewtype, mycompetence.substring(1), mysessionno, radioresult.getText().toString(), status);
            } else {
                String status = "FAILED";

                //add to database
                mydb.addnewquestiondata2(tvid.getText().toString(), myviewtype, mycompetence.substring(1), mysessionno, radioresult.getText().toString(), status);
            }
        }
    }

    /**
     * Stops the countdown so it cannot call back again. It then shows a dialog that cannot be
     * cancelled, with the session's passed count over its item count. Confirming opens
     * resultactivity2 and finishes this activity, so Back does not return here.
     */
    private void Questionfinished() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        final dbadapter mydb = new dbadapter(quiz2.this);
        mydb.openDB();

        String amazon = mydb.loadmycontrolstatus();
        if (isNetworkAvailable()) {
            amazon.equals("trial");
        }


        final SweetAlertDialog pDialog = new SweetAlertDialog(quiz2.this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("Your Quiz is Finished!");

        //show score here
        countquiz = mydb.loadgettotalitems(mysessionno);
        mydb.getcurrentsession();
        pDialog.setCancelable(false);
        // The two numbers are joined as text, for example 7 passed of 10 items shows "Total Score
        // is: 7/10".
        pDialog.setContentText("Total Score is: " + String.valueOf(mydb.loadgettotalpassed(mysessionno) + "/" + countquiz));
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                pDialog.dismissWithAnimation();
                Intent intent = new Intent(quiz2.this, resultactivity2.class);
                startActivity(intent);
                finish();
            }
        });
        pDialog.show();
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops a running countdown from reaching onFinish and opening the score
        // dialog after the activity is gone.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    public void onBackPressed() {

        // Closing the drawer does not return, so the same press still goes on to the checks below.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // A second press within the 2-second window leaves at once.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
        }

        dbadapter mydb = new dbadapter(quiz2.this);
        mydb.openDB();
        // The stored item count decides whether to offer finishing the exam or just a hint to
        // press again.
        countquiz = mydb.loadgettotalitems(mysessionno);

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        // Set before any dialog appears, so the 2-second window for a second press starts now.
        this.doubleBackToExitPressedOnce = true;
        //show a dialog

        if(countquiz > 1) {
            // countDownTimer is set whenever timerenabledme is true, because both are set together
            // at start. The pause keeps timeLeftinMillis at the last tick.
            if(timerenabledme) {
                countDownTimer.cancel();
            }
            SweetAlertDialog sDialog = new SweetAlertDialog(quiz2.this, SweetAlertDialog.WARNING_TYPE);
            sDialog.setTitleText("Finish Exam?")
                    .setContentText("Do you want to Finish the Exam?")
                    .setCancelText("No, Continue")
                    .setConfirmText("Yes")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                // Choosing to continue restarts the countdown from the stored remainder, not from
                // the full length.
                sDialog.cancel();
                if(timerenabledme) {
                    startCountDown();
                }
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                // Confirming ends the quiz through the same path as the timer and the FINISH
                // button.
                sDialog.dismissWithAnimation();
                Questionfinished();
                        }
                    })
                    .show();
        } else {
            // With one item or none stored there is nothing to confirm, so only the hint is shown.
            Toast.makeText(quiz2.this, "Press back again to return", Toast.LENGTH_SHORT).show();
        }


        // A Handler created here posts to this thread's looper and clears the flag after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);


    }






}
