/*
 * Starts BackendStandIn and creates Screen with the app's launcher intent. It then waits up to 15
 * seconds for the activity that Screen starts next, launches it, and prints its class name and
 * every visible text. Nothing is asserted, so the test passes unless an exception is thrown. If no
 * activity starts in time, next is null and launch fails.
 */
package com.ellevel.www.icebergapp;

import android.app.Activity;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

// The README's start command: with the back-end stand-in running, Screen through the launcher intent,
// until the screen it opens next.
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        standin.BackendStandIn.start();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(Screen.class, launcher).setup();
        Intent next = AppRunner.nextStartedActivity(15000);
        Activity reached = AppRunner.launch(next);
        System.out.println("Reached: " + reached.getClass().getSimpleName());
        for (String text : AppRunner.visibleTexts(reached.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        standin.BackendStandIn.stop();
    }
}
