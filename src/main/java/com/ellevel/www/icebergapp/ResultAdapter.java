/*
 * Fills a RecyclerView with one row per ListofCompetence entry and reuses its fields for a
 * question result. getCompetence is shown as the question, getImage as the status, and getHistory
 * and getStatus as the two answer lines. A row whose status is PASSED gets a green status box; any
 * other status gets a red box and one extra line. Tapping any row opens a dialog that shows
 * getStatus as the correct answer.
 */
package com.ellevel.www.icebergapp;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {

    private List<ListofCompetence> listItems;
    private Context context;
    private String tvmain;


    public ResultAdapter(List<ListofCompetence> listItems, Context context) {
        this.listItems = listItems;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.competencelistview, parent, false);



        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Captured by the click listener, so the dialog shows the entry bound here; the listener
        // is replaced on every bind, so a reused holder never shows an old entry.
        final ListofCompetence listItem = listItems.get(position);
        holder.textViewhead.setText("Q: " + listItem.getCompetence());

        // Only the exact text "PASSED" takes the first branch; any other status, including a
        // lower-case one, is shown as a failure, and a null status makes equals throw.
        String getstatus = listItem.getImage();


        if (getstatus.equals("PASSED")) {
            // Row numbers are 1-based: position 0 with status PASSED shows "NO:1 PASSED".
            holder.Mainstatus.setText("NO:"+String.valueOf(position+1)+" "+listItem.getImage());
            holder.textViewDest.setText("A: " + listItem.getHistory());
            holder.Mainstatus.setBackgroundColor(Color.GREEN);
            // Both branches set the extra line's visibility because RecyclerView reuses holders;
            // without the VISIBLE call, a failed row bound to a holder last used by a passed row
            // would keep the line hidden.
            holder.textViewStatus.setVisibility(View.GONE);

        } else {
            holder.textViewDest.setText("C: " + listItem.getHistory());
            holder.Mainstatus.setText("NO:"+String.valueOf(position+1)+" "+listItem.getImage());
            holder.Mainstatus.setBackgroundColor(Color.RED);

            holder.textViewStatus.setVisibility(View.VISIBLE);
            holder.textViewStatus.setText("A: " + listItem.getStatus());
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                pDialog.setTitleText("The Correct Answer is");
                pDialog.setContentText(listItem.getStatus());
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The confirm button only closes the dialog; nothing else is saved or
                        // changed.
                        pDialog.dismissWithAnimation();
                    }
                });
                pDialog.show();


            }
        });




    }




    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewhead;
        public TextView textViewDest;
        public TextView textViewStatus;
        public TextView Mainstatus;
        public LinearLayout linearLayout;


        public ViewHolder(View itemView) {
            super(itemView);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearlistview);
            textViewhead = (TextView) itemView.findViewById(R.id.textViewCompetenceHead);
            textViewDest = (TextView) itemView.findViewById(R.id.textViewCompetenceDescription);
            textViewStatus = (TextView) itemView.findViewById(R.id.textViewStatus);
            Mainstatus = (TextView) itemView.findViewById(R.id.TVMainstatus);
        }
    }



}
