/*
 * Binds a list of ListofCompetence5 rows into RecyclerView cards and sends a tap on a card to
 * another screen. onCreateViewHolder inflates the same card layout for every position. The
 * ViewHolder caches the four display views and the clickable row container. onBindViewHolder
 * copies one item's fields into those views and attaches a click listener. On each tap the
 * listener opens the local database through dbadapter and reads an access setting, and that string
 * decides whether a review screen, the quiz screen or a two-button choice dialog appears, with the
 * tapped competence name passed under "mycomp" in every case.
 */
package com.ellevel.www.icebergapp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

public class Competenceadapter extends RecyclerView.Adapter<Competenceadapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * This is the backing list that onBindViewHolder reads by position and getItemCount measures;
     * it is the caller's list itself, not a copy.
     */
    private List<ListofCompetence5> listItems;
    private Context context;
    private String tvmain;

    public Competenceadapter(List<ListofCompetence5> listItems, Context context) {
        this.listItems = listItems;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every position gets competencelistview; attachToRoot is false
        // because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.competencelistview, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // listItem is final so the anonymous listeners below capture the item bound at this
        // moment, not whatever the holder shows later.
        final ListofCompetence5 listItem = listItems.get(position);

        holder.textViewhead.setText(listItem.getCompetence());
        holder.textViewDest.setText(listItem.getHistory());
        holder.textViewStatus.setText(listItem.getStatus());
        // getImage is used directly as a drawable resource id.
        holder.Imageviewstatus.setImageResource(listItem.getImage());

        // Rebinding a recycled holder replaces its previous listener, so a tap always acts on the
        // item currently displayed.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database is opened on every tap, on the UI thread, and the setting is not
                // cached, so a changed setting takes effect on the next tap.
                dbadapter mydb = new dbadapter(context);
                mydb.openDB();
                String act = mydb.getaccesscompetence();

                // act must be non-null. Only these two exact, case-sensitive strings are matched;
                // any other value, for example "review only" in lower case, falls through to the
                // choice dialog.
                if (act.equals("Review Only")) {
                    Intent intent = new Intent(context, MainViewing.class);
                    intent.putExtra("mytype", tvmain);
                    intent.putExtra("mycomp", listItem.getCompetence());
                    context.startActivity(intent);
                } else if (act.equals("Exam Only")) {
                    Intent intent = new Intent(context, quiz.class);
                    intent.putExtra("mycomp", listItem.getCompetence());
                    context.startActivity(intent);
                } else {
                    // The dialog's cancel button, labelled "VIEW", opens quizreview, and its
                    // confirm button, labelled "QUIZ", opens quiz.
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(listItem.getCompetence())
                            .setContentText("Select your Task")
                            .setCancelText("VIEW")
                            .setConfirmText("QUIZ")
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // cancel() closes the dialog at once, while the confirm path
                                    // closes it with an animation before starting its activity.
                                    sDialog.cancel();
                                    Intent intent = new Intent(context, quizreview.class);
                                    intent.putExtra("mycomp", listItem.getCompetence());
                                    context.startActivity(intent);
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    Intent intent = new Intent(context, quiz.class);
                                    intent.putExtra("mycomp", listItem.getCompetence());
                                    context.startActivity(intent);
                                }
                            })
                            .show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is the list size, so an empty list shows no cards.
        return listItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewhead;
        public TextView textViewDest;
        public TextView textViewStatus;
        public ImageView Imageviewstatus;
        public LinearLayout linearLayout;


        public ViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in competencelistview; otherwise the field stays null and
            // onBindViewHolder throws when it sets text.
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearlistview);
            textViewhead = (TextView) itemView.findViewById(R.id.textViewCompetenceHead);
            textViewDest = (TextView) itemView.findViewById(R.id.textViewCompetenceDescription);
            textViewStatus = (TextView) itemView.findViewById(R.id.textViewStatus);
            Imageviewstatus = (ImageView) itemView.findViewById(R.id.ImageViewStatus);


        }
    }
}
