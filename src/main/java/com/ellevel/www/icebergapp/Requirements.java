/*
 * Lets the user pick a certificate level from an image carousel, saves the choice and opens
 * Mainselection. On start, the last chosen carousel position is read back from the database. The
 * return button and a tap on an image run the same steps: when the control status is "trial", the
 * position is turned into a view type name. The position is then stored and the next screen
 * starts.
 */
package com.ellevel.www.icebergapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.tomer.fadingtextview.FadingTextView;

import you.thiago.carouselview.CarouselView;
import you.thiago.carouselview.ImageClickListener;
import you.thiago.carouselview.ImageListener;

public class Requirements extends AppCompatActivity{

    Button returnbutton;


    private FadingTextView FTV;
    CarouselView carouselView;
    /**
     * Carousel page i shows sampleImages[i] and the page count is this array's length, so adding
     * an image adds a page, and the position-to-view-type chains in both handlers must be kept in
     * step with it.
     */
    int[] sampleImages = {R.drawable.rd0, R.drawable.rd1, R.drawable.rd2,R.drawable.re0,R.drawable.re1,R.drawable.re2,R.drawable.rg0};
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            imageView.setImageResource(sampleImages[position]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requirements);

        getSupportActionBar().hide();


        carouselView = (CarouselView) findViewById(R.id.carouselView);
        carouselView.setPageCount(sampleImages.length);

        returnbutton = (Button) findViewById(R.id.Req_ID);


        carouselView.setImageListener(imageListener);
        final dbadapter db = new dbadapter(this);
        db.openDB();

        // An empty stored position is first saved as "0", so the first launch opens on the first
        // image; a stored value that is not a whole number makes parseInt throw.
        if (db.loadlastviewtype().toString().equals(""))
        {
            db.updatelastviewtype("0");
        }

        Integer viewselected = Integer.parseInt(db.loadlastviewtype().toString());

        carouselView.setCurrentItem(viewselected);



        returnbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            int currentpos = carouselView.getCurrentItem();

            dbadapter db = new dbadapter(Requirements.this);
            db.openDB();


            // Only in "trial" status is the view type rewritten; otherwise only the position is
            // saved and the stored view type stays. Positions 1 and 2 share one name, as do 4 and
            // 5, and 6 or any higher value falls to the last branch; e.g. position 4 stores
            // "Engine Management Level".
            if (db.loadmycontrolstatus().equals("trial"))
                {
                    if (currentpos == 0) {
                        db.updateviewtype("Deck Operational Level");
                    } else if (currentpos == 1) {
                        db.updateviewtype("Deck Management Level");
                    } else if (currentpos == 2) {
                        db.updateviewtype("Deck Management Level");
                    } else if (currentpos == 3) {
                        db.updateviewtype("Engine Operational Level");
                    } else if (currentpos == 4) {
                        db.updateviewtype("Engine Management Level");
                    } else if (currentpos == 5) {
                        db.updateviewtype("Engine Management Level");
                    } else {

                        db.updateviewtype("GMDSS Radio Operator");

                    }
                }


                // Saved in every status, so the carousel reopens on this image next time.
                db.updatelastviewtype(String.valueOf(currentpos));

                Intent intent = new Intent(Requirements.this,Mainselection.class);
                startActivity(intent);

            }
        });

        carouselView.setImageClickListener(new ImageClickListener() {
            @Override
            public void onClick(int position) {

                // Reads the carousel's current item rather than the position argument, then
                // repeats the return button's steps; a change to one handler needs the same change
                // in the other.
                int currentpos = carouselView.getCurrentItem();

                dbadapter db = new dbadapter(Requirements.this);
                db.openDB();

                if (db.loadmycontrolstatus().equals("trial"))
                {
                    if (currentpos == 0) {
                        db.updateviewtype("Deck Operational Level");
                    } else if (currentpos == 1) {
                        db.updateviewtype("Deck Management Level");
                    } else if (currentpos == 2) {
                        db.updateviewtype("Deck Management Level");
                    } else if (currentpos == 3) {
                        db.updateviewtype("Engine Operational Level");
                    } else if (currentpos == 4) {
                        db.updateviewtype("Engine Management Level");
                    } else if (currentpos == 5) {
                        db.updateviewtype("Engine Management Level");
                    } else {

                        db.updateviewtype("GMDSS Radio Operator");

                    }
                }


                db.updatelastviewtype(String.valueOf(currentpos));

                Intent intent = new Intent(Requirements.this,Mainselection.class);
                startActivity(intent);

            }
        });

        }

}
