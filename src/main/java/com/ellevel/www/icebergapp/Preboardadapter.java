/*
 * Shows each PreboardList entry as a preboardlistview row and turns a row tap into one of three
 * outcomes: a confirm-and-start exam dialog, a popup about attempt limits, or an "Already
 * Finished" alert. On a tap, a dbadapter is opened, the row's competence is written with
 * updatecompetence, and then loadpreboardresult and loadmylimittry choose the branch.
 * showthepreboardnow does not receive the competence as an argument; it reads it back through
 * loadmycompetence, and it is only reached after updatecompetence has run. ShowpPopup separately
 * builds a four-button dialog that launches review, failed-review or quiz activities, passing the
 * competence as an extra.
 */
package com.ellevel.www.icebergapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

public class Preboardadapter extends RecyclerView.Adapter<Preboardadapter.ViewHolder> {
    /**
     * Stored as passed, not copied, so the list is shared with the caller. If the caller changes
     * it, the adapter must be notified before rows redraw.
     */
    private List<PreboardList> listItems;
    /**
     * Used to inflate dialogs, to build each dbadapter and to start every activity this adapter
     * launches.
     */
    private Context context;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private String TAG = "MainActivity";
    /**
     * Sent as the "mytype" extra by the two review buttons in ShowpPopup.
     */
    private String tvmain;
    private String competencemain;


    public Preboardadapter(List<PreboardList> listItems, Context context) {
        this.listItems = listItems;
        this.context = context;

    }

    /**
     * viewType is ignored, so every row inflates the same layout.
     */
    @Override
    public Preboardadapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.preboardlistview, parent, false);


        return new ViewHolder(view);


    }


    /**
     * The title drops the first character of the competence, for example "X123" shows "COMPETENCE:
     * 123", while the intents carry the full string. An empty competence makes substring(1) throw
     * StringIndexOutOfBoundsException.
     */
    public void ShowpPopup(View view, final String mycompetence) {
        final Dialog mydialog;
        mydialog = new Dialog(context);
        String name = mycompetence.substring(1);
        String mysettecompetence;
        mysettecompetence=name;
        mydialog.setContentView(R.layout.quizselection);


        TextView tvTitle = mydialog.findViewById(R.id.QStvTitle);
        tvTitle.setText("COMPETENCE: " + mysettecompetence);
        Button Qsbtn1 = mydialog.findViewById(R.id.QSBtn1);
        Button Qsbtn2 = mydialog.findViewById(R.id.QSBtn2);
        Button Qsbtn3 = mydialog.findViewById(R.id.QSBtn3);
        Button Qsbtn4 = mydialog.findViewById(R.id.QSBtn4);
        // One progress dialog is shared by the three launching buttons. Each click shows it and
        // dismisses it inside the same handler once startActivity has been called.
        final ProgressDialog PG = new ProgressDialog(context);


        // QSBtn1 opens quizreview with both the type and the competence.
        Qsbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PG.setMessage("Please wait...");
                PG.show();

                final Intent intent = new Intent(context, quizreview.class);
                intent.putExtra("mytype", tvmain);
                intent.putExtra("mycomp", mycompetence);
                context.startActivity(intent);

                PG.dismiss();
            }
        });


        // QSBtn3 opens quiz with only the competence extra.
        Qsbtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PG.setMessage("Please wait...");
                PG.show();
                final Intent intent = new Intent(context, quiz.class);
                intent.putExtra("mycomp", mycompetence);
                context.startActivity(intent);
                PG.dismiss();
            }
        });
        // QSBtn2 opens quizreviewfail with the same two extras as QSBtn1.
        Qsbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PG.setMessage("Please wait...");
                PG.show();
                final Intent intent = new Intent(context, quizreviewfail.class);
                intent.putExtra("mytype", tvmain);
                intent.putExtra("mycomp", mycompetence);
                context.startActivity(intent);
                PG.dismiss();
            }
        });
        // QSBtn4 only closes the dialog and launches nothing.
        Qsbtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.dismiss();
            }
        });

        mydialog.show();

    }


    /**
     * Fills the four columns from the item at this position. The total gets a percent sign, so 75
     * is shown as "75%".
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PreboardList listItem = listItems.get(position);


        holder.pbcolcompetence.setText(listItem.getCompetence());
        holder.pbcoltitle.setText(listItem.getTitle());
        holder.pbcoltotal.setText(listItem.getTotal()+"%");
        holder.pbcolstatus.setText(listItem.getStatus());

        // The match is exact and case-sensitive, and the status must not be null. The else branch
        // resets the color to black; without it, a recycled holder would keep red from a
        // previously locked row.
        if(listItem.getStatus().equals("LOCKED")){
            holder.pbcolstatus.setTextColor(Color.RED);

        }else{
            holder.pbcolstatus.setTextColor(Color.BLACK);
        }

        // Kept on the holder, but the click handler below uses the captured listItem instead.
        holder.pbmycompetence = listItem.getMycompetence();

        // The listener is replaced on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.pblinearpreboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh database handle is opened for each tap and closed at the end of the
                // handler, whichever branch runs.
                final dbadapter myDB = new dbadapter(context);
                myDB.openDB();



                // The row's competence is written before the checks, because showthepreboardnow
                // reads the competence from the database rather than from this item.
                myDB.updatecompetence(listItem.getMycompetence());

                // The lookup is keyed by competence, view type and the exam value as a string.
                // Only the exact result "START" allows an attempt; any other result shows the
                // finished alert.
                String loadresult=myDB.loadpreboardresult(listItem.getMycompetence(),myDB.loadmyviewtype(),myDB.getexam().toString());

                if(loadresult.equals("START")){
                    // "UNLIMITED" skips the count. Any other value must parse as an integer: "3"
                    // starts the exam, "0" or a negative value shows the limits popup, and
                    // non-numeric text throws NumberFormatException.
                    if(myDB.loadmylimittry().equals("UNLIMITED")){
                        showthepreboardnow();
                    }else{
                        int myvalue = Integer.parseInt(myDB.loadmylimittry());

                        if(myvalue>0){
                            showthepreboardnow();
                        }else{

                            Preboardadapter.this.proceedrefreshtoloadadd();
                        }
                    }
                }else{
                    // The alert is not cancelable, so only its confirm button closes it.
                    final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);


                    pDialog.setTitleText("Already Finished");
                    pDialog.setContentText("Select Another Competence Again");
                    pDialog.setCancelable(false);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            pDialog.dismissWithAnimation();

                        }
                    });
                    pDialog.show();

                }
                myDB.closeDB();


            }
        });





    }


    /**
     * Returns true only when there is an active network that reports itself connected. With no
     * active network, getActiveNetworkInfo returns null, which yields false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows the attempt-limit popup; its close button cancels the dialog.
     */
    private void showonlyoptions(){
        final Dialog mydialog;
        mydialog = new Dialog(context);
        mydialog.setContentView(R.layout.activity_popuppreboardlimitations);

        Button backbtn = mydialog.findViewById(R.id.regclose);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mydialog.cancel();
            }
        });

        mydialog.show();
    }

    /**
     * show() returns without waiting for the user, so the myDB opened here is closed right after
     * the alert appears. The confirm handler therefore opens its own handle.
     */
    private void showthepreboardnow(){


        dbadapter myDB = new dbadapter(context);
        myDB.openDB();

        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Start Exam?")
                .setContentText("PROCEED COMPETENCE: " +myDB.loadmycompetence())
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

                        // A new handle is needed because the outer one has already been closed by
                        // the time YES is tapped. Both values are read before closing, and only
                        // then is preboard started.
                        dbadapter myDB = new dbadapter(context);
                        myDB.openDB();
                        final Intent intent = new Intent(context, preboard.class);
                        intent.putExtra("mycomp", myDB.loadmycompetence());
                        intent.putExtra("session", myDB.getexam());
                        myDB.closeDB();
                        context.startActivity(intent);




                    }
                })
                .show();
        myDB.closeDB();



    }

    /**
     * Starts preboard with the same two extras as the confirm path, but without asking the user
     * first.
     */
    private void showthepreboardconfirmed(){

        dbadapter myDB = new dbadapter(context);
        myDB.openDB();

        final Intent intent = new Intent(context, preboard.class);
        intent.putExtra("mycomp", myDB.loadmycompetence());
        intent.putExtra("session", myDB.getexam());
        context.startActivity(intent);


    }
    /**
     * Delegates directly to showonlyoptions.
     */
    private void proceedrefreshtoloadadd(){
        showonlyoptions();
    }



    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets text, color and the
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView pbcolcompetence;
        public TextView pbcoltitle;
        public TextView pbcoltotal;
        public TextView pbcolstatus;
        public String pbmycompetence;
        public LinearLayout pblinearpreboard;






        public ViewHolder(View itemView) {
            super(itemView);
            pblinearpreboard = itemView.findViewById(R.id.pblistview);
            pbcolcompetence=itemView.findViewById(R.id.pbcompetence);
            pbcoltitle=itemView.findViewById(R.id.pbtitle);
            pbcoltotal=itemView.findViewById(R.id.pbtotal);
            pbcolstatus=itemView.findViewById(R.id.pbstatus);





        }
    }
}
