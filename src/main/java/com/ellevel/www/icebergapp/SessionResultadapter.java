/*
 * Feeds a RecyclerView with ListofCompetence5 rows, each shown with the competencelistview layout:
 * a title, a history line, a status text and a status image. Every row gets a click listener on
 * its container that opens a warning dialog. Confirming the dialog starts sessionresultactivity
 * with the row's competence text under the extra "mysession", while cancelling just closes the
 * dialog. ViewHolder looks up the row's views once per inflated row, and onBindViewHolder fills
 * them for each position.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

public class SessionResultadapter extends RecyclerView.Adapter<SessionResultadapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    private static final int TYPE_ITEM = 1;
    private Context context;
    private String tvmain;
    private List<ListofCompetence5> listItems;

    /**
     * The list is stored as passed, not copied, so item count and binding read whatever it holds
     * at that moment.
     */
    public SessionResultadapter(List<ListofCompetence5> listItems, Context context) {
        this.listItems = listItems;
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {  //every row uses the competence list layout
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.competencelistview, parent, false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {   // Here we are setting data to the row
        final ListofCompetence5 listItem = listItems.get(position);
        holder.textViewhead.setText(listItem.getCompetence());
        // The history text goes into the description view, and getImage supplies a drawable
        // resource id for the status icon.
        holder.textViewDest.setText(listItem.getHistory());
        holder.textViewStatus.setText(listItem.getStatus());
        holder.Imageviewstatus.setImageResource(listItem.getImage());

        // A new listener is set on every bind, so a recycled holder acts on the item now shown
        // rather than on an earlier one. listItem is final for capture.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is built from the adapter's context, not the row view's, so that
                // context must be able to show dialogs.
                SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText(listItem.getCompetence())
                .setContentText("Show Result?")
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
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The dialog is dismissed before the result screen is started.
                            sweetAlertDialog.dismissWithAnimation();

                            Intent mainIntent = new Intent(context, sessionresultactivity.class);
                            // Only the competence title is passed, so the result screen must
                            // locate the session from that text.
                            mainIntent.putExtra("mysession",listItem.getCompetence());
                            context.startActivity(mainIntent);

                        }
                    })
                .show();

            }
        });

    }

    public int getItemCount() {
        // Taken from the stored list, so it changes as soon as the caller's list changes.
        return listItems.size();
    }



    /**
     * Holds the five row views, looked up once when the row is inflated so binding avoids repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewhead;
        public TextView textViewDest;
        public TextView textViewStatus;
        public ImageView Imageviewstatus;
        public LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearlistview);
            textViewhead = (TextView) itemView.findViewById(R.id.textViewCompetenceHead);
            textViewDest = (TextView) itemView.findViewById(R.id.textViewCompetenceDescription);
            textViewStatus = (TextView) itemView.findViewById(R.id.textViewStatus);
            Imageviewstatus = (ImageView) itemView.findViewById(R.id.ImageViewStatus);
        }

    }
}
