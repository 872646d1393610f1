/*
 * startApp sends the launcher intent to Screen under Robolectric and returns the Mainselection
 * activity that follows; DatabaseTest, MenuTest and StudyTest all begin from it. The tests check
 * the guest and trial labels on the first start. They also check that informationActivity's submit
 * stores the name, number and email so that a second start shows them. Finally, an empty submit
 * must set an error on the name field and leave the stored name unchanged.
 */
package com.ellevel.www.icebergapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The first start: Screen prepares the shipped database and opens Mainselection for the guest in trial.
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    /**
     * Asks the package manager for the launch intent, so Screen gets the same action and category
     * a launcher tap would send.
     */
    static Mainselection startApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() carries Screen through create, start and resume before the next started activity
        // is taken.
        Robolectric.buildActivity(Screen.class, launcher).setup();
        // The result is typed as Mainselection, so every caller depends on Screen opening
        // Mainselection next.
        return AppRunner.launchNext(Mainselection.class);
    }

    @Test
    public void launcherOpensMainselectionAsTheGuestInTrial() throws Exception {
        Mainselection main = startApp();
        assertEquals("guest", ((TextView) main.findViewById(R.id.mscompletename)).getText().toString());
        assertEquals("USER VERSION: TRIAL", ((TextView) main.findViewById(R.id.msversioninfo)).getText().toString());
        assertEquals("ACCESS TO QUESTIONS: 15", ((TextView) main.findViewById(R.id.mstrialrandomsize)).getText().toString());
    }

    @Test
    public void informationScreenStoresTheUserAndASecondStartKeepsIt() throws Exception {
        // The first start has to run before informationActivity is built, so its adapter opens the
        // prepared database.
        startApp();
        informationActivity info = Robolectric.buildActivity(informationActivity.class).setup().get();
        ((EditText) info.findViewById(R.id.infocompletename)).setText("Juan Dela Cruz");
        ((EditText) info.findViewById(R.id.infocontactnumber)).setText("09171234567");
        ((EditText) info.findViewById(R.id.infoemailinfo)).setText("juan@mail.example");
        ((Button) info.findViewById(R.id.infosubmitbutton)).performClick();

        // A second start within the same test must keep what the submit stored, and show the typed
        // name.
        Mainselection main = startApp();
        assertEquals("Juan Dela Cruz", ((TextView) main.findViewById(R.id.mscompletename)).getText().toString());
        // The number and email are read back through a fresh adapter, since Mainselection shows
        // only the name.
        dbadapter db = new dbadapter(main);
        db.openDB();
        assertEquals("09171234567", db.loadmycontactnumber());
        assertEquals("juan@mail.example", db.loadmyemailaddress());
    }

    @Test
    public void informationScreenAsksForTheName() throws Exception {
        startApp();
        informationActivity info = Robolectric.buildActivity(informationActivity.class).setup().get();
        ((Button) info.findViewById(R.id.infosubmitbutton)).performClick();
        assertTrue(((EditText) info.findViewById(R.id.infocompletename)).getError() != null);
        dbadapter db = new dbadapter(info);
        db.openDB();
        // The stored name stays "guest", so an empty submit writes nothing.
        assertEquals("guest", db.loadmycompletename());
    }
}
