/*
 * Renders a ranking list of PreboardOnlineList entries into onlinepreboardlistview rows. Each row
 * shows rank, username, session, average and date-time. A row tap only opens and then closes a
 * dbadapter. ShowpPopup builds the same four-button quiz-selection dialog as the other adapters,
 * sending the competence, and for the review buttons the type, as intent extras.
 */
package com.ellevel.www.icebergapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Preboardadapteronline extends RecyclerView.Adapter<Preboardadapteronline.ViewHolder> {
    /**
     * Stored as passed, not copied; bindings index it by adapter position.
     */
    private List<PreboardOnlineList> listItems;
    private Context context;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;


    private String tvmain;
    private String competencemain;


    public Preboardadapteronline(List<PreboardOnlineList> listItems, Context context) {
        this.listItems = listItems;
        this.context = context;

    }

    /**
     * Inflates the online row layout, which differs from the preboard adapters' layout; viewType
     * is ignored.
     */
    @Override
    public Preboardadapteronline.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.onlinepreboardlistview, parent, false);


        return new ViewHolder(view);


    }


    /**
     * The title drops the competence's first character, so "X123" shows "COMPETENCE: 123", while
     * intents get the full value. An empty string throws StringIndexOutOfBoundsException.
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
        // One progress dialog is shared by the three launching buttons. Each handler shows it,
        // starts its activity and dismisses it.
        final ProgressDialog PG = new ProgressDialog(context);


        // QSBtn1 opens quizreview with the type and competence extras.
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


        // QSBtn3 opens quiz with only the competence.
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
        // QSBtn2 opens quizreviewfail with the same extras as QSBtn1.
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
        // QSBtn4 closes the dialog without launching anything.
        Qsbtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.dismiss();
            }
        });

        mydialog.show();

    }


    /**
     * Copies the entry's fields into the row as they are, except that the average gets a percent
     * sign, so "88" is shown as "88%".
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PreboardOnlineList listItem = listItems.get(position);




        holder.pb_onlinetop.setText(listItem.getMyrank());
        holder.pb_onlineusername.setText(listItem.getMyusername());
        holder.pb_onlinesessions.setText(listItem.getMysession());
        holder.pb_onlineaverage.setText(listItem.getMyaverage() + "%");

        holder.pb_onlinedate.setText(listItem.getMydatetime());

        // The listener is set on every bind, so recycled rows never keep an older item's handler.
        holder.pblinearpreboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The handle is opened and closed immediately within the tap, with nothing read or
                // written in between.
                final dbadapter myDB = new dbadapter(context);
                myDB.openDB();
                myDB.closeDB();



            }
        });


    }




    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Caches the five text views and the clickable container once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView pb_onlinetop;
        public TextView pb_onlineusername;
        public TextView pb_onlinesessions;
        public TextView pb_onlineaverage;
        public TextView pb_onlinedate;
        public LinearLayout pblinearpreboard;






        public ViewHolder(View itemView) {
            super(itemView);
            pblinearpreboard = itemView.findViewById(R.id.pb_onlinelistview);
            pb_onlinetop = itemView.findViewById(R.id.pb_onlinetop);
            pb_onlineusername = itemView.findViewById(R.id.pb_onlineusername);
            pb_onlinesessions=itemView.findViewById(R.id.pb_onlinesessions);
            pb_onlineaverage=itemView.findViewById(R.id.pb_onlineaverage);
            // The date field is bound to the pb_onlinelastupdate view, so the id does not share
            // the field's name.
            pb_onlinedate = itemView.findViewById(R.id.pb_onlinelastupdate);





        }
    }
}
