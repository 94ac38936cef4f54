/*
 * Base class for the Robolectric screen tests, holding the helpers they share. start and launch
 * build an activity through its full create, start and resume cycle, then poll until the database
 * setup reports done. await, idle and sleep run the main looper and give background work time to
 * post its results. The other helpers read what is on screen: the visible texts, a count query's
 * single number, a word-list click, and the text inside a share chooser.
 */
package com.solrivo.android.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bddroid.android.persian.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import database.SqlDatabase;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The same application context for every helper and test, so preference and file paths match
     * the ones the activities use.
     */
    final Context context = RuntimeEnvironment.getApplication();

    /** Starts the screen and waits for the database setup, if any. */
    static <T extends DBhandlerActivityActivity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // controller already holds a shown screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        await(() -> controller.get().isSetupDone());
        return controller;
    }

    DictionaryActivity launch() {
        // Uses the launcher's intent, so the test also covers which activity the manifest starts.
        return start(DictionaryActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();
    }

    /** Runs the main looper until the condition holds, five seconds at most. */
    static void await(BooleanSupplier condition) {
        // 500 rounds of a looper run plus a 10 ms pause, about five seconds. When the time runs
        // out nothing is thrown; the caller's next assertion reports the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            sleep(10);
        }
        // One more run delivers whatever was posted during the last pause, even when the condition
        // held at once.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void sleep(int millis) {
        // The long multiplication keeps large millisecond counts from overflowing int.
        LockSupport.parkNanos(millis * 1_000_000L);
    }

    /** The texts shown in the view and in its children, a line each. */
    static String texts(View view) {
        // Hidden text views are skipped. The tree is walked depth first, so the lines follow child
        // order.
        String texts = view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    static int count(SqlDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            // Expects the query to return at least one row whose first column is a number, such as
            // a COUNT(*).
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    static void choose(DictionaryActivity activity, int position) {
        ((ListView) activity.findViewById(R.id.word_list)).performItemClick(null, position, 0);
    }

    static String shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing starts a chooser intent, and the actual send intent with its text is wrapped in
        // EXTRA_INTENT.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
