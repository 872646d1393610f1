/*
 * Lists every stored question of one competence with its answer, numbered from 1 in cursor order.
 * onCreate cuts the competence code from the "mycomp" extra and reads the title and rows from the
 * local database once. An anonymous adapter then binds listofViewings to activity_viewinglist rows
 * through ViewHolder.
 */
package com.ellevel.www.icebergapp;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// Shows a competence's questions with their answers (extras "mytype" and "mycomp").
public class MainViewing extends AppCompatActivity {

    /**
     * Filled once in onCreate before the adapter is set and never changed afterwards, so the
     * adapter's size and positions stay stable.
     */
    private List<ListofViewing> listofViewings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewing);

        // The extra must exist and be at least 12 characters long, because substring(12) keeps
        // only what follows the first 12. For example, a 14-character value ending in "05" gives
        // "05". A missing extra throws a NullPointerException.
        String mycomp = getIntent().getExtras().getString("mycomp").substring(12);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycleviewviewingTEST);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        TextView tvviewingtitle = (TextView) findViewById(R.id.tvviewingtitle);
        TextView tvviewingbtnreturn = (TextView) findViewById(R.id.tvviewingbtnreturn);
        tvviewingbtnreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish goes back to the screen that started this one instead of launching a new
                // one.
                finish();
            }
        });

        dbadapter db = new dbadapter(this);
        db.openDB();
        // The title joins "C", the code and the full name, so code "05" gives "C05 - " followed by
        // the name.
        tvviewingtitle.setText("C" + mycomp + " - " + db.loadCompetenceCompletename(mycomp, db.loadmyviewtype()));

        listofViewings = new ArrayList<>();
        // The code is wrapped in single quotes here, so myviewinglist receives it already quoted.
        Cursor cursor = db.myviewinglist(db.loadmyviewtype(), "'" + mycomp + "'");
        int number = 0;
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // number is increased before it is used, so the first row gets 1.
            number++;
            listofViewings.add(new ListofViewing(String.valueOf(number),
                    cursor.getString(cursor.getColumnIndex("QUESTION")),
                    cursor.getString(cursor.getColumnIndex("C1")),
                    cursor.getString(cursor.getColumnIndex("STATUS"))));
        }
        cursor.close();
        db.closeDB();

        recyclerView.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_viewinglist, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ListofViewing listItem = listofViewings.get(position);
                holder.tvViewingNumber.setText("NO: " + listItem.getViewquestionno());
                holder.tvViewingQuestion.setText(listItem.getViewquestion());
                holder.tvViewingAnswer.setText("ANSWER: " + listItem.getViewanswer());
                holder.tvViewingHistory.setText(listItem.getViewhistory());
            }

            @Override
            public int getItemCount() {
                return listofViewings.size();
            }
        });
    }

    /**
     * Keeps the four TextViews of one row, so onBindViewHolder does not have to look them up on
     * every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvViewingNumber;
        TextView tvViewingQuestion;
        TextView tvViewingAnswer;
        TextView tvViewingHistory;

        ViewHolder(View itemView) {
            super(itemView);
            tvViewingNumber = (TextView) itemView.findViewById(R.id.tvViewingNumber);
            tvViewingQuestion = (TextView) itemView.findViewById(R.id.tvViewingQuestion);
            tvViewingAnswer = (TextView) itemView.findViewById(R.id.tvViewingAnswer);
            tvViewingHistory = (TextView) itemView.findViewById(R.id.tvViewingHistory);
        }
    }
}
