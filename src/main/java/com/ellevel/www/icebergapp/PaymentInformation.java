/*
 * Offers two ways out of the payment screen. One opens the link in Mainselection.FACEBOOK_URL with
 * an ACTION_VIEW intent; the other opens EmailActivity. Neither finishes this screen, so Back
 * returns here.
 */
package com.ellevel.www.icebergapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// Shows how to buy the full version: the payment is made outside the app, and the contact form tells the back-end.
public class PaymentInformation extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_information);

        TextView linkfacebook = (TextView) findViewById(R.id.payment_information_linkfacebook);
        linkfacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW lets the system choose an app for the link. If no app can handle it,
                // startActivity throws ActivityNotFoundException, which is not caught here.
                Intent vintent = new Intent(Intent.ACTION_VIEW);
                vintent.setData(Uri.parse(Mainselection.FACEBOOK_URL));
                startActivity(vintent);
            }
        });

        Button paymentnotify = (Button) findViewById(R.id.paymentnotify);
        paymentnotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaymentInformation.this, EmailActivity.class));
            }
        });
    }
}
