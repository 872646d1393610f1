/*
 * Loads the stored profile into the form, then saves the edits and moves to Mainselection. The
 * spinner is filled from the typeofcourse array and starts on the stored view type. The submit
 * handler refuses an empty name, writes the user data and the chosen course, and finishes, so Back
 * does not return to the form.
 */
package com.ellevel.www.icebergapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

// Where the user sets up the complete name, contact number, e-mail and course.
public class informationActivity extends AppCompatActivity {

    private EditText infocompletename;
    private EditText infocontactnumber;
    private EditText infoemailinfo;
    private Spinner infoselecttype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        infocompletename = (EditText) findViewById(R.id.infocompletename);
        infocontactnumber = (EditText) findViewById(R.id.infocontactnumber);
        infoemailinfo = (EditText) findViewById(R.id.infoemailinfo);
        infoselecttype = (Spinner) findViewById(R.id.infoselecttype);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.typeofcourse));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        infoselecttype.setAdapter(adapter);

        dbadapter db = new dbadapter(this);
        db.openDB();
        // "guest" counts as no name, so the field is left empty and the user has to type one.
        if (!db.loadmycompletename().equals("guest")) {
            infocompletename.setText(db.loadmycompletename());
        }
        infocontactnumber.setText(db.loadmycontactnumber());
        infoemailinfo.setText(db.loadmyemailaddress());
        // getPosition matches with equals, so the stored value is preselected only when it equals
        // an array entry exactly.
        infoselecttype.setSelection(adapter.getPosition(db.loadmyviewtype()));

        Button infosubmitbutton = (Button) findViewById(R.id.infosubmitbutton);
        infosubmitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = infocompletename.getText().toString().trim();
                // Only the name is required. An empty contact number or e-mail is saved as an
                // empty string.
                if (name.equals("")) {
                    infocompletename.setError("Complete Name is required");
                    return;
                }
                dbadapter db = new dbadapter(informationActivity.this);
                db.openDB();
                db.updateuserdata(name, infocontactnumber.getText().toString().trim(),
                        infoemailinfo.getText().toString().trim());
                // The selected item is one of the typeofcourse strings, so the stored view type
                // always equals an entry of that array.
                db.updateviewtype(infoselecttype.getSelectedItem().toString());

                startActivity(new Intent(informationActivity.this, Mainselection.class));
                finish();
            }
        });
    }
}
