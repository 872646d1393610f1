/*
 * Shows the registration layout; the activity adds no behavior beyond inflating that view on
 * creation.
 */
package com.ellevel.www.icebergapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class registrationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
    }
}
