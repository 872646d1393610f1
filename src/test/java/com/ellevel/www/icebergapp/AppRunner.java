package com.ellevel.www.icebergapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

// Test helper: runs the app as Android would, the main looper and the app's background work included.
final class AppRunner {

    static {
        // Turned off so that resources the app leaves open are not reported while the tests run.
        dalvik.system.CloseGuard.setEnabled(false);
    }

    /**
     * Static helpers only; no instances.
     */
    private AppRunner() {
    }

    /** Runs the main looper and the background work until the app starts its next activity. */
    static Intent nextStartedActivity(long timeoutMillis) throws InterruptedException {
        // Idles the main looper every 20 ms, so results that background threads post back get
        // delivered. getNextStartedActivity takes the intent out of the queue. Returns null once
        // the timeout passes.
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the main looper and the background work for a while. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so the intent must name its activity
        // explicitly.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Runs until the app starts an activity of the given type, and creates it. */
    static <T extends Activity> T launchNext(Class<T> type) throws Exception {
        // Other started activities are skipped and dropped. Each wait has its own 15 s, so the
        // whole call can take longer than 15 s.
        Intent next = nextStartedActivity(15000);
        while (next != null && !next.getComponent().getClassName().equals(type.getName())) {
            next = nextStartedActivity(15000);
        }
        if (next == null) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        return launch(next);
    }

    /** Clicks the confirm button of the dialog shown last (SweetAlertDialog). */
    static void confirmLatestDialog() {
        // A dialog must already be shown; the idle then runs the work the click posts.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view out on a tall screen, so that a list binds all its rows and a pager its pages. */
    static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 480 by 8000 pixel measure, so every row fitting within 8000 pixels is bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 8000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and gives its row at the position. */
    static View row(RecyclerView list, int position) {
        layout(list);
        // The holder is null when the row is not bound, for example past the 8000 pixel height,
        // and this line then throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts that the screen shows. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are left out. The order is depth-first, with a parent's text before its
        // children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
