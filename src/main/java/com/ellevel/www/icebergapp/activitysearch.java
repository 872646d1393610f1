/*
 * Searches the local database for questions in the selected course and shows the matches through a
 * new RecyclerView adapter each time. searchnow runs from the button. It also runs after every
 * text change that leaves the field non-empty, but only while the live-search box is ticked. Each
 * search opens and closes its own dbadapter and copies the cursor rows into memory first, so the
 * adapter never reads a closed cursor.
 */
package com.ellevel.www.icebergapp;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// Searches the current course's questions for the typed words and lists each match with its answer.
public class activitysearch extends AppCompatActivity {

    private EditText etSearchQuestions;
    private CheckBox cbLivesearch;
    private RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        etSearchQuestions = (EditText) findViewById(R.id.etSearchQuestions);
        cbLivesearch = (CheckBox) findViewById(R.id.cbLivesearch);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        Button btnSearchnow = (Button) findViewById(R.id.btnSearchnow);

        btnSearchnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchnow();
            }
        });

        etSearchQuestions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live search skips changes that leave the field empty, so clearing the text does
                // not show the empty-field toast. A field of only spaces still reaches searchnow
                // and gets that toast.
                if (cbLivesearch.isChecked() && s.length() > 0) {
                    searchnow();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void searchnow() {
        String qns = etSearchQuestions.getText().toString().trim();
        // Because of trim, whitespace-only input counts as empty, and the previous results stay on
        // screen.
        if (qns.equals("")) {
            Toast.makeText(this, "Please type the words of the question to search", Toast.LENGTH_SHORT).show();
            return;
        }
        dbadapter db = new dbadapter(this);
        db.openDB();
        final List<String[]> matches = new ArrayList<>();
        Cursor cs = db.retrieve(qns, db.loadmyviewtype());
        // retrieve may return null. In that case matches stays empty, and both the list and the
        // toast report zero results.
        if (cs != null) {
            for (cs.moveToFirst(); !cs.isAfterLast(); cs.moveToNext()) {
                // Each match is stored as {question, "ANSWER: " + C1}. Index 0 goes to tvquestion
                // and index 1 to tvquestioncount.
                matches.add(new String[]{cs.getString(cs.getColumnIndex("QUESTION")), "ANSWER: " + cs.getString(cs.getColumnIndex("C1"))});
            }
            cs.close();
        }
        db.closeDB();
        recyclerview.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
                // row views are looked up again on each bind instead of being kept.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.questionslistview, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tvquestion)).setText(matches.get(position)[0]);
                ((TextView) holder.itemView.findViewById(R.id.tvquestioncount)).setText(matches.get(position)[1]);
            }

            @Override
            public int getItemCount() {
                return matches.size();
            }
        });
        // For example, three rows give "3 QUESTION(S) FOUND". With live search on, this toast
        // appears after every keystroke.
        Toast.makeText(this, matches.size() + " QUESTION(S) FOUND", Toast.LENGTH_SHORT).show();
    }
}
