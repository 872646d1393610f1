/*
 * Lets the user pick a promo type from a spinner, shows that promo's details and price, and hands
 * the choice to dbadapter on submit. The spinner listener writes promoname, the detail labels and,
 * for the full promo, costing, and it shows or hides the competence field. The text watcher on
 * that field recomputes costing and the cost label as the user types. The submit button reads
 * whatever promoname, costing and field text the two listeners last left and passes them to
 * updatepromodetails on a newly opened dbadapter.
 */
package com.ellevel.www.icebergapp;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.santalu.maskedittext.MaskEditText;

import java.util.Arrays;
import java.util.List;

public class PromosActivity extends AppCompatActivity {

    private Spinner promoid;
    private MaskEditText promocompetencelist;
    private TextView promoonline;
    private TextView promocost;
    private TextView promoduration;
    private TextView promoquestions;
    private TextView promodescription;
    private Button paymentinstruction;

    /**
     * Price sent on submit: the per-competence total as a decimal string, or "full" for the full
     * promo; as a field it stays null until one of the listeners sets it.
     */
    private String costing;
    /**
     * Promo label sent on submit, set by the spinner listener for positions 0 and 1.
     */
    private String promoname;
    private String competencelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promos);

        //to be able to use the backbutton for the actionbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        promoid             = (Spinner)  findViewById(R.id.infoselecttype);
        promoonline         = (TextView) findViewById(R.id.promoonline);
        promocost           = (TextView) findViewById(R.id.promocost);
        promoduration       = (TextView) findViewById(R.id.promoduration);
        promoquestions      = (TextView) findViewById(R.id.promoquestions);
        promocompetencelist = (MaskEditText) findViewById(R.id.promocompetencelist);
        promodescription    = (TextView) findViewById(R.id.promodescription);

        //create a list of items for the spinner.
        String[] typeofpromo = getResources().getStringArray(R.array.typeofpromo);
        //create an adaptor to describe how the items are displayed, adapters are used in several places in android.
        //There are multiple variations of this, but this is the basic variant.
        ArrayAdapter<String> typepromo = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,typeofpromo);
        //set the spinners adapter to the previously created one.
        typepromo .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        promoid.setAdapter(typepromo);

        paymentinstruction = (Button) findViewById(R.id.promosubmitbutton);

        // Recomputes the per-competence price on each edit; the field is hidden for the full
        // promo, but clearing it there still fires this watcher.
        promocompetencelist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //nothing to change
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().equals("")){
                    promocost.setText("COST: TYPE COMPETENCE FOR PRICE");
                }else{
                    // Counts competences by splitting the field's text on hyphens; split drops
                    // trailing empty pieces, so "A-B-" gives 2 items and text made only of hyphens
                    // gives none.
                    List<String> myselection = Arrays.asList(promocompetencelist.getText().toString().split("-"));

                    //display summary of the list selected
                    if(myselection.size() > 0) {
                        // At 1500 per competence, "A-B-C" gives 3 items, 4500, and the label
                        // "COST: 4500 PHP < 3 Competence"; with zero items the size check skips
                        // this, leaving costing and the label unchanged.
                        int togive = 1500*myselection.size();
                        costing = String.valueOf(togive);
                        promocost.setText("COST: " + String.valueOf(togive) + " PHP < "+ String.valueOf(myselection.size()) + " Competence");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //nothing to change
            }
        });

        promoid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions follow the order of the typeofpromo array; any position other than 0
                // or 1 changes nothing.
                if(i == 0){
                    promoname = "PER COMPETENCE";
                    promoonline.setText("NETWORK ACCESS: ONLINE ONLY");
                    promoduration.setText("PROMO DURATION: UNLIMITED");
                    promoquestions.setText("QUESTIONS: <PER COMPETENCE SELECTED>");
                    promocost.setText("COST: TYPE COMPETENCE FOR PRICE");
                    promodescription.setText("Per competence promo includes all the functions and access to review and quiz." +
                            " you can access the other questions, but questions are limited");
                    promocompetencelist.setVisibility(View.VISIBLE);
                }else if(i == 1){
                    // Clearing the field first matters: it fires the watcher, which writes the
                    // "TYPE COMPETENCE" label, and the cost text set below then overwrites it.
                    promocompetencelist.setText("");
                    promoname = "FULL COMPETENCE";
                    costing = "full";
                    promoonline.setText("NETWORK ACCESS: ONLINE OR OFFLINE");
                    promoduration.setText("PROMO DURATION: UNLIMITED");
                    promoquestions.setText("QUESTIONS: ALL AVAILABLE QUESTIONS");
                    promocost.setText("COST: will be emailed or text");
                    promodescription.setText("all questions are accessable via offline or online, includes all the functions and access to review and quiz");
                    promocompetencelist.setVisibility(View.GONE);
                }
            }

            // Nothing happens here, so the previous promo's values stay in place.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        paymentinstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap opens a new dbadapter and stores the current promo name, cost and raw
                // competence text.
                dbadapter dbhelper = new dbadapter(PromosActivity.this);
                dbhelper.openDB();
                dbhelper.updatepromodetails(promoname,costing,promocompetencelist.getText().toString());
            }
        });
    }
}
