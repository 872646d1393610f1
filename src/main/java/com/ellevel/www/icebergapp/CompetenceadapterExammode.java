/*
 * Lists ListofCompetence4 rows with a visible progress bar. A tap stores a suffix of the
 * competence name in the local database and opens quiz2 with a question count of 0. The tap goes
 * from onBindViewHolder's listener into ShowpPopup. That method first builds a four-button dialog
 * whose buttons would start quiz with 25, 50, 75 or 100 under "mynumber", and it hides the last
 * three buttons when the stored control status is "trial". It then writes the competence and
 * launches quiz2 directly.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CompetenceadapterExammode extends RecyclerView.Adapter<CompetenceadapterExammode.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private List<ListofCompetence4> listItems;
    private Context context;
    private Dialog myDialog;
    private String tvmain;
    public CompetenceadapterExammode(List<ListofCompetence4> listItems, Context context) {
        this.listItems = listItems;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.competencelistview2, parent, false);
        return new ViewHolder(v);
    }

    /**
     * One dbadapter is opened here and reused for both the status read and the competence update,
     * so the database is opened once per tap. mycompetence must be at least 12 characters long
     * because of the substring(12) below.
     */
    public void ShowpPopup(View view, final String mycompetence){

        final Dialog mydialog =new Dialog(context);

        String newStr = mycompetence.substring(1);

        mydialog.setContentView(R.layout.quizselection);


        TextView tvtitle = mydialog.findViewById(R.id.QStvTitle);
        String myc = "COMPETENCE: "+ newStr;
        tvtitle.setText(myc);
        // The names do not follow the id order: button2 (QSBtn1) starts 25 questions, button3
        // (QSBtn2) 50, button4 (QSBtn3) 75 and button5 (QSBtn4) 100.
        Button button2 = mydialog.findViewById(R.id.QSBtn1);
        Button button3 = mydialog.findViewById(R.id.QSBtn2);
        Button button4 = mydialog.findViewById(R.id.QSBtn3);
        Button button5 = mydialog.findViewById(R.id.QSBtn4);
        dbadapter mydb = new dbadapter(context);
        mydb.openDB();
        // ds must be non-null. Only the exact lowercase "trial" hides the 50, 75 and 100 buttons,
        // leaving 25 as the only choice.
        String ds = mydb.loadmycontrolstatus();
        if(ds.equals("trial")){
            button3.setVisibility(View.GONE);
            button4.setVisibility(View.GONE);
            button5.setVisibility(View.GONE);

        }

        final ProgressDialog PG = new ProgressDialog(context);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, quiz.class);
                // The question count travels as an int extra, so the receiving activity must read
                // "mynumber" as an int.
                intent.putExtra("mynumber",25);
                intent.putExtra("mycomp",mycompetence);
                context.startActivity(intent);
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, quiz.class);
                intent.putExtra("mynumber",75);
                intent.putExtra("mycomp",mycompetence);
                context.startActivity(intent);

            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, quiz.class);
                intent.putExtra("mynumber",50);
                intent.putExtra("mycomp",mycompetence);
                context.startActivity(intent);
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, quiz.class);
                intent.putExtra("mynumber",100);
                intent.putExtra("mycomp",mycompetence);
                context.startActivity(intent);

            }
        });


        // The selection dialog is prepared but not shown; the quiz opens directly
        mydb.updatecompetence(mycompetence.substring(12));

        // This writes the name from index 12 onward before quiz2 starts; for a 20-character name
        // that is its last 8 characters.
        Intent intent = new Intent(context, quiz2.class);
        // The count passed here is 0, unlike the 25 to 100 set by the dialog buttons.
        intent.putExtra("mynumber",0);
        intent.putExtra("mycomp",mycompetence);
        context.startActivity(intent);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ListofCompetence4 listItem = listItems.get(position);
        holder.textViewhead.setText(listItem.getCompetence());
        holder.textViewDest.setText(listItem.getHistory());
        holder.textViewStatus.setText(listItem.getStatus());
        holder.Imageviewstatus.setImageResource(listItem.getImage());
        // This holder leaves the bar visible, unlike Competenceadapter2, so each card shows its
        // getRange value.
        holder.ProgressStatus.setProgress(listItem.getRange());

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap runs all of ShowpPopup on the UI thread, including a database open,
                // read and write and an activity launch.
                ShowpPopup(v, listItem.getCompetence());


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
        public ImageView Imageviewstatus;
        public LinearLayout linearLayout;
        public ProgressBar ProgressStatus;

        public ViewHolder(View itemView) {
            super(itemView);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearlistview2);
            textViewhead = (TextView) itemView.findViewById(R.id.textViewCompetenceHead2);
            textViewDest = (TextView) itemView.findViewById(R.id.textViewCompetenceDescription2);
            textViewStatus = (TextView) itemView.findViewById(R.id.textViewStatus2);
            Imageviewstatus = (ImageView) itemView.findViewById(R.id.ImageViewStatus2);
            ProgressStatus = (ProgressBar) itemView.findViewById(R.id.progressBar);

        }
    }
}
