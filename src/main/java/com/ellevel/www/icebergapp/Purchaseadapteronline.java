/*
 * Binds a list of PreboardOnlineList entries to RecyclerView rows, showing each entry's rank,
 * username, session count, average as a percentage and date. The list and context are kept as
 * passed, so the item count and bound rows follow the list's current contents. Tapping a row opens
 * a dbadapter database. ShowpPopup separately builds a quiz-selection dialog for a competence
 * string, whose buttons start the quizreview, quizreviewfail or quiz activity with that competence
 * as an extra, plus the tvmain value for the two review screens.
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

public class Purchaseadapteronline extends RecyclerView.Adapter<Purchaseadapteronline.ViewHolder> {

    private List<PreboardOnlineList> listItems;
    private Context context;
    /**
     * Sent as the "mytype" extra to both review screens.
     */
    private String tvmain;
    private String competencemain;
    final private static int TYPE_HEADER = 0;
    final private static int TYPE_ITEM = 1;


    public Purchaseadapteronline(List<PreboardOnlineList> listItems, Context context) {
        this.listItems = listItems;
        this.context = context;


    }


    @Override
    public Purchaseadapteronline.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type gets the same row layout; the parent is passed so layout parameters
        // resolve, while attachToRoot is false because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.onlinepreboardlistview,parent,false);

        return new ViewHolder(v);

    }

    public void ShowpPopup(View v, String mycompetence){
        Dialog mydialog = new Dialog(context);
        // Drops the first character for the title only, so "XABC" shows as "COMPETENCE: ABC"; the
        // unmodified string goes into the extras, and an empty string makes substring throw
        // StringIndexOutOfBoundsException.
        String s = mycompetence.substring(1);
        mydialog.setContentView(R.layout.quizselection);
        TextView textView = (TextView) mydialog.findViewById(R.id.QStvTitle);
        textView.setText("COMPETENCE: " + s);
        Button rev = (Button) mydialog.findViewById(R.id.QSBtn1);
        Button revfail = (Button) mydialog.findViewById(R.id.QSBtn2);
        Button quiz = (Button) mydialog.findViewById(R.id.QSBtn3);
        Button cancel = (Button) mydialog.findViewById(R.id.QSBtn4);

        //progress dialogue
        final ProgressDialog PG = new ProgressDialog(context);

        // The three launch buttons share one ProgressDialog, created once per popup and shown and
        // dismissed around each startActivity call.
        rev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //process
                PG.setMessage("Please wait...");
                PG.show();
                // The review screen gets both the type and the competence; the quiz screen below
                // gets only the competence.
                Intent g = new Intent(context, quizreview.class);
                g.putExtra("mytype", tvmain);
                g.putExtra("mycomp",mycompetence);
                context.startActivity(g);
                PG.dismiss();
            }


        });

        quiz .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PG.setMessage("Please wait...");
                PG.show();
                Intent e = new Intent(context, quiz.class);
                e.putExtra("mycomp", mycompetence);
                context.startActivity(e);
                PG.dismiss();
            }
        });

        revfail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //process
                PG.setMessage("Please wait...");
                PG.show();
                Intent reviewfail = new Intent(context, quizreviewfail.class);
                reviewfail.putExtra("mytype", tvmain);
                reviewfail.putExtra("mycomp",mycompetence);
                context.startActivity(reviewfail);
                PG.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cancel closes the dialog; the launch buttons leave it open behind the
                // started activity.
                mydialog.dismiss();
            }
        });

        mydialog.show();

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are recycled, so every field and the click listener are set on each bind, replacing
        // values from the previous item.
        final PreboardOnlineList listItem = listItems.get(position);

        holder.pb_onlinetop.setText(listItem.getMyrank());
        holder.pb_onlineusername.setText(listItem.getMyusername());
        holder.pb_onlinesessions.setText(listItem.getMysession());
        // A percent sign is appended to the average, so a value of 87 shows as "87%".
        holder.pb_onlineaverage.setText(listItem.getMyaverage() + "%");
        holder.pb_onlinedate.setText(listItem.getMydatetime());

        holder.pblinearpreboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap opens the database through a new dbadapter built on the adapter's
                // context; the tapped item is not used here.
                dbadapter dbhelper = new dbadapter(context);
                dbhelper.openDB();
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();

    }


    /**
     * Holds the row views looked up once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout pblinearpreboard;
        //variables for integers and texts
        public TextView pb_onlinetop;
        public TextView pb_onlineusername;
        public TextView pb_onlinesessions;
        public TextView pb_onlineaverage;
        public TextView pb_onlinedate;



        public ViewHolder(View itemView) {
            super(itemView);

            pblinearpreboard = (LinearLayout) itemView.findViewById(R.id.pb_onlinelistview);
            pb_onlinetop = (TextView) itemView.findViewById(R.id.pb_onlinetop);
            pb_onlineusername = (TextView) itemView.findViewById(R.id.pb_onlineusername);
            pb_onlinesessions = (TextView) itemView.findViewById(R.id.pb_onlinesessions);
            pb_onlineaverage = (TextView) itemView.findViewById(R.id.pb_onlineaverage);
            pb_onlinedate = (TextView) itemView.findViewById(R.id.pb_onlinelastupdate);
        }


    }
}
