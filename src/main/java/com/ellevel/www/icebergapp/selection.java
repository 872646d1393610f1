/*
 * Lets the user pick one of four levels, deck or engine at management or operational level, and
 * then opens Mainselection. Each button first stores its level name through
 * dbadapter.updateviewtype and only then starts the next screen. The choice therefore travels
 * through the database, not through Intent extras. The four handlers differ only in the string
 * they store.
 */
package com.ellevel.www.icebergapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class selection extends AppCompatActivity {

    private Button btnD1, btnD3, btnE1, btnE3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);

        // Declared final so the anonymous listeners can use it. It is opened once and is not
        // closed in this class, so it stays open for any later click.
        final dbadapter da = new dbadapter(this);
        da.openDB();

        btnD1 = (Button) findViewById(R.id.btnSelD1);
        btnD3 = (Button) findViewById(R.id.btnSelD3);
        btnE1 = (Button) findViewById(R.id.btnSelE1);
        btnE3 = (Button) findViewById(R.id.btnSelE3);

        btnD1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The literal is stored exactly as written. It is written before startActivity, so
                // the value is already in place when Mainselection is created.
                da.updateviewtype("Deck Management Level");
                Intent dashboard = new Intent(selection.this, Mainselection.class);

                startActivity(dashboard);
            }
        });
        btnD3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                da.updateviewtype("Deck Operational Level");
                Intent dashboard = new Intent(selection.this, Mainselection.class);

                startActivity(dashboard);
            }
        });
        btnE1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                da.updateviewtype("Engine Management Level");
                Intent dashboard = new Intent(selection.this, Mainselection.class);

                startActivity(dashboard);
            }
        });
        btnE3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                da.updateviewtype("Engine Operational Level");
                Intent dashboard = new Intent(selection.this, Mainselection.class);

                startActivity(dashboard);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because the activity finishes whenever it is paused, Back from Mainselection cannot
        // return to this instance.
        finish();
    }
}
