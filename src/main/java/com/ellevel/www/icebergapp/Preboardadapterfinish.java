/*
 * Shows finished PreboardList rows in which the status column holds an average score. The score is
 * colored green when it reaches the row's total and red otherwise. Tapping a row opens a result
 * popup built from the row's own fields plus a passed count read through dbadapter. ShowpPopup
 * builds the same quiz-selection dialog as the other adapters, launching review, failed-review or
 * quiz activities with the competence as an extra.
 */
package com.ellevel.www.icebergapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Preboardadapterfinish extends RecyclerView.Adapter<Preboardadapterfinish.ViewHolder> {
    /**
     * Stored as passed, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private List<PreboardList> listItems;
    private Context context;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private String tvmain;
    private String competencemain;


    public Preboardadapterfinish(List<PreboardList> listItems, Context context) {
        this.listItems = listItems;
        this.context = context;

    }

    /**
     * Uses the same row layout as Preboardadapter, with viewType ignored.
     */
    @Override
    public Preboardadapterfinish.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.preboardlistview, parent, false);


        return new ViewHolder(view);


    }


    /**
     * The title drops the first character, so "X123" shows "COMPETENCE: 123", while the extras
     * keep the full competence. An empty competence throws StringIndexOutOfBoundsException.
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
        // One progress dialog is shared by the three launching buttons. Each is shown and
        // dismissed within the same click, after startActivity.
        final ProgressDialog PG = new ProgressDialog(context);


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
        Qsbtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.dismiss();
            }
        });

        mydialog.show();

    }


    /**
     * Both total and status get a percent suffix here, because status holds a score rather than a
     * state word.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PreboardList listItem = listItems.get(position);

        holder.pbcolcompetence.setText(listItem.getCompetence());
        holder.pbcoltitle.setText(listItem.getTitle());
        holder.pbcoltotal.setText(listItem.getTotal() + "%");

        holder.pbcolstatus.setText(listItem.getStatus()+ "%");



        // Both strings are parsed as integers. A status of "80" against a total of "75" is green,
        // an equal value is also green, and "60" is red. A non-integer such as "75.5" throws
        // NumberFormatException during binding.
        if(Integer.parseInt(listItem.getStatus())>=Integer.parseInt(listItem.getTotal())){

            holder.pbcolstatus.setTextColor(Color.GREEN);
        }else{
            holder.pbcolstatus.setTextColor(Color.RED);

        }

        holder.pbmycompetence = listItem.getMycompetence();

        // The listener is rebound on each bind, so recycled rows show the result of their current
        // item.
        holder.pblinearpreboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The database is open only long enough to read the passed count, and it is closed
                // before the dialog is shown.
                final dbadapter myDB = new dbadapter(context);
                myDB.openDB();

                final Dialog mydialog;
                mydialog = new Dialog(context);
                mydialog.setContentView(R.layout.activity_popuppreboardresult);


                TextView tvreviewTitle = mydialog.findViewById(R.id.preboard_popup_competence);
                TextView tvreviewtotalpassed = mydialog.findViewById(R.id.preboard_popup_totalpassed);
                TextView tvreviewtotalquestion = mydialog.findViewById(R.id.preboard_popup_totalquestion);
                TextView tvreviewtotalaverage = mydialog.findViewById(R.id.preboard_popup_average);



                tvreviewTitle.setText("COMPETENCE: " + listItem.getMycompetence());
                // The question count comes from the row's title field and the average from its
                // status. Only the passed count is fetched from the database.
                tvreviewtotalquestion.setText("TOTAL QUESTIONS: " + listItem.getTitle());
                // The lookup uses the same key as Preboardadapter's loadpreboardresult:
                // competence, view type and the exam value as a string.
                tvreviewtotalpassed.setText("TOTAL PASSED: " + myDB.loadpreboardresultnumbers(listItem.getMycompetence(),myDB.loadmyviewtype(),myDB.getexam().toString()));
                tvreviewtotalaverage.setText("TOTAL AVERAGE: " + listItem.getStatus()+ "%");
                myDB.closeDB();



                Button btnclose = mydialog.findViewById(R.id.preboard_popup_close);



                // Closing cancels the popup. A new dialog is built on every tap.
                btnclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                            mydialog.cancel();





                    }
                });



                mydialog.show();



            }
        });


    }




    @Override
    public int getItemCount() {
        return listItems.size();
    }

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
