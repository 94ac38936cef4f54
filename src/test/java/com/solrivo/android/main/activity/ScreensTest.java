/*
 * End-to-end tests of the app's screens run under Robolectric: the dictionary, word search options
 * and records, the word book popup, local backups and Drive backups. Each test starts the screens
 * it needs through AppTest's helpers, so the dictionary database is set up first. It then drives
 * the screens with clicks, raw touch events and activity results. It checks the texts shown, the
 * saved preferences, the database rows, the toasts and the intents started. Several checks wait
 * with await because the results arrive from background work.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bddroid.android.persian.R;
import com.solrivo.android.main.utility.AnalyticsTracker;
import com.solrivo.android.main.utility.AppPaths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ScreensTest extends AppTest {
    static String subtitle(DBhandlerActivityActivity activity) {
        return activity.getActionBar().getSubtitle().toString();
    }

    /**
     * The first launch copies in the dictionary database, showing a setup dialog meanwhile. The
     * second launch must reuse that database.
     */
    @Test
    public void firstStartFromTheLauncherSetsUpTheDictionaryAndTheSecondOpensIt() {
        DictionaryActivity activity = launch();
        assertEquals(DictionaryActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        // The setup dialog is gone once setup finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The seeded dictionary holds eight words, and the subtitle reports that count.
        assertEquals("8 words", subtitle(activity));
        // All five tables the app needs exist after setup.
        assertEquals(5, count(activity.database, "SELECT COUNT(*) FROM sqlite_master WHERE name IN "
                + "('b_only', 'words_word', 'second_word', 'wordbook', 'records')"));
        // The second start opens the database without setup.
        Dialog setupDialog = ShadowDialog.getLatestDialog();
        assertEquals("8 words", subtitle(launch()));
        // If the second start had run setup again, a new dialog would be the latest one.
        assertSame(setupDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void setupThatFailsIsReportedOnce() throws Exception {
        // A file where the databases folder belongs: the dictionary cannot be copied.
        File folder = new File(AppPaths.databaseFilePath(context)).getParentFile();
        // delete succeeds only while the folder is empty. Putting a plain file in its place makes
        // the dictionary copy fail.
        assertTrue(folder.delete() && folder.createNewFile());
        DictionaryActivity activity = launch();
        // Gives the background setup time to fail before the looper run delivers its toast.
        sleep(200);
        idle();
        // Exactly one toast proves the failure is not reported more than once.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || activity.isSetupDone());
    }

    @Test
    public void aTappedWordShowsItsMeaningAndTheOpenedDrawerCountsItInTheWordBook() {
        DictionaryActivity activity = launch();
        // Position 4 of the word list is "house", and the meaning pane shows it as "word:
        // meaning".
        choose(activity, 4);
        assertEquals("house: خانه، منزل\n", texts(activity.findViewById(R.id.meaning)));
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        ListView menu = activity.findViewById(R.id.drawer_menu);
        // The first menu item carries the word book count, 1 after the one word tapped above.
        assertEquals("Word book (1)", menu.getItemAtPosition(0));
        menu.performItemClick(null, 1, 0);
        assertEquals(WordSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "fa")
    public void speakSaysTheWordInTheLocalesLanguageAndWaitsUntilDone() {
        DictionaryActivity activity = launch();
        ShadowTextToSpeech tts = shadowOf(activity.textToSpeech);
        // The shadow engine does not report readiness by itself, so the test delivers a successful
        // init.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("fa", tts.getCurrentLanguage().getLanguage());
        choose(activity, 0);
        View speak = activity.findViewById(R.id.speak);
        speak.performClick();
        assertEquals("book", tts.getLastSpokenText());
        // The speak button stays disabled while speaking. The looper run lets the completion
        // callback enable it again.
        assertFalse(speak.isEnabled());
        idle();
        assertTrue(speak.isEnabled());
    }

    @Test
    public void shareSendsTheChosenWordOrSaysThereIsNone() {
        DictionaryActivity activity = launch();
        // No word has been chosen yet, so sharing only shows a toast.
        activity.findViewById(R.id.share).performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("No word to share", ShadowToast.getTextOfLatestToast());
        choose(activity, 0);
        activity.findViewById(R.id.share).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The shared text uses the same "word: meaning" form as the meaning pane.
        assertEquals("book: کتاب", shared(activity));
    }

    @Test
    public void backgroundFollowsTheThemeOnStartAndOnResume() {
        // A "b15" value of 1 selects the dark theme before the screen starts, which gives a black
        // background.
        AnalyticsTracker.putInt(context, "b15", 1);
        ActivityController<DictionaryActivity> controller = start(DictionaryActivity.class, null);
        View root = controller.get().findViewById(android.R.id.content);
        assertEquals(Color.BLACK, color(root));
        AnalyticsTracker.putInt(context, "b15", 0);
        // Pausing and resuming must read the preference again and switch to white.
        controller.pause().resume();
        idle();
        assertEquals(Color.WHITE, color(root));
    }

    @Test
    public void databaseThatCannotBeOpenedIsSetUpAgain() throws Exception {
        launch().finish();
        // Overwriting the database file with plain text makes opening it fail on the next start.
        Files.write(Paths.get(AppPaths.databaseFilePath(context)), "not a database".getBytes());
        // The activity is built without setup so its first instance can be kept for comparison.
        ActivityController<DictionaryActivity> controller = Robolectric.buildActivity(DictionaryActivity.class);
        DictionaryActivity first = controller.get();
        controller.setup();
        // After the reset the controller holds a different activity instance, which must also
        // finish setup.
        await(() -> controller.get() != first && controller.get().isSetupDone());
        assertEquals("Data is corrupted, Trying to reset", ShadowToast.getTextOfLatestToast());
        assertEquals("8 words", subtitle(controller.get()));
    }

    /**
     * The file a local backup writes into the backup folder, shared by the backup tests below.
     */
    final File backup = new File(AppPaths.backupDirectory(context), "wordbook.txt");

    static void touch(View view, int action, int x, int y) {
        // Down time and event time are 0 and there is no meta state. Only the action and position
        // matter to the views.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A press and a release at the same point. */
    static void tap(View view, int x, int y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static View cell(Activity activity, int position) {
        return ((ViewGroup) activity.findViewById(R.id.option_cells)).getChildAt(position);
    }

    WordSearchActivity wordSearch() {
        // The dictionary launches first so its database setup is done before the word search
        // screen opens.
        launch();
        return start(WordSearchActivity.class, null).get();
    }

    @Test
    public void anOptionTappedIsSavedAndADragOf40PixelsSavesNothing() {
        WordSearchActivity activity = wordSearch();
        // Opens the options for the words setting; cell 2 is one of its choices.
        activity.findViewById(R.id.words).performClick();
        touch(cell(activity, 2), MotionEvent.ACTION_DOWN, 10, 10);
        // A 39-pixel move, from 10 to 49, still counts as a tap and saves the choice as 1.
        touch(cell(activity, 2), MotionEvent.ACTION_UP, 49, 10);
        assertEquals(1, activity.preferences.getInt("b17", 0));
        activity.findViewById(R.id.theme).performClick();
        assertEquals("Theme\nLight\nDark\n", texts(activity.findViewById(R.id.option_cells)));
        // Cell 1, "Light", is highlighted as the current theme.
        assertEquals(WordSearchActivity.HIGHLIGHT_COLOR, color(cell(activity, 1)));
        View dark = cell(activity, 2);
        touch(dark, MotionEvent.ACTION_DOWN, 10, 10);
        // The finger travels 40 pixels and back. The release lands on the press point, yet nothing
        // is saved, so the distance moved is what cancels the tap.
        touch(dark, MotionEvent.ACTION_MOVE, 10, 50);
        touch(dark, MotionEvent.ACTION_UP, 10, 10);
        // The cancelled choice stays unhighlighted, with a white background.
        assertEquals(Color.WHITE, color(dark));
        assertFalse(activity.preferences.contains("b15"));
        tap(dark, 10, 10);
        assertEquals(1, activity.preferences.getInt("b15", 0));
        assertFalse(activity.isLightTheme);
    }

    @Test
    public void recordsShowBestFirstWithTheNewestHighlightedOrOneEmptyRow() {
        WordSearchActivity activity = wordSearch();
        ViewGroup empty = activity.findViewById(R.id.records);
        await(() -> empty.getChildCount() > 0);
        assertEquals("No records yet", texts(empty).trim());
        // Three records are inserted, with Sara's 50 last, so hers is the newest row.
        activity.database.execSQL("INSERT INTO records(name, score) VALUES ('Ana', 1234), ('Reza', 98765), ('Sara', 50)");
        // The records page must be rebuilt to show the inserted rows.
        activity.showPage(0);
        ViewGroup rows = activity.findViewById(R.id.records);
        await(() -> rows.getChildCount() == 3);
        // The best score comes first and is shown with a thousands separator: 98765 becomes
        // 98,765.
        assertEquals("#1\nReza\n98,765\n", texts(rows.getChildAt(0)));
        // The third row holds the lowest score, Sara's, and gets the highlight for the newest
        // record.
        assertEquals(Color.parseColor("#559acebd"), color(rows.getChildAt(2)));
    }

    @Test
    public void touchingAWordBookWordShowsItsMeaningWhereTheFingerLanded() {
        // Choosing word 7 puts it in the word book, which the next screen lists.
        choose(launch(), 7);
        WordBookActivity activity = start(WordBookActivity.class, null).get();
        // Five pixels below the top of the first row, so the tap lands inside it.
        int y = activity.list.getChildAt(0).getTop() + 5;
        tap(activity.list, 30, y);
        idle();
        // The popup position comes from the point touched, so the stored y must equal the tap
        // exactly.
        assertEquals(y, activity.lastTouchPoint.y, 0);
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("آب", ((TextView) popup).getText().toString());
    }

    @Test
    public void backupsAreCountedAndTheNewestIsSharedOrOpened() throws Exception {
        // Choosing "book" puts it in the word book, which a backup then writes out.
        choose(launch(), 0);
        File older = new File(backup.getParent(), "old.txt");
        Files.write(older.toPath(), "sun\n".getBytes());
        // An old modification time makes this file older than the backup made below.
        older.setLastModified(1000);
        ActivitySubtitle activity = start(ActivitySubtitle.class, null).get();
        View share = activity.actionsView.findViewById(R.id.share);
        // The share button's tag holds the path of the newest backup once the screen has scanned
        // the folder.
        await(() -> share.getTag() != null);
        activity.findViewById(R.id.backup).performClick();
        // After a new backup the tag points at the file just written.
        await(() -> backup.getPath().equals(share.getTag()));
        // Two backups: the old file and the new one.
        assertEquals("Backups found: 2\n", texts(activity.findViewById(R.id.count_backup)));
        share.performClick();
        // Sharing sends the newest backup's content, the one word "book".
        assertEquals("book\n", shared(activity));
        activity.database.execSQL("DELETE FROM wordbook");
        // Opening the newest backup restores its word into the emptied word book.
        activity.actionsView.findViewById(R.id.open).performClick();
        assertEquals(1, count(activity.database, "SELECT COUNT(*) FROM wordbook WHERE word = 'book'"));
    }

    @Test
    public void signInThenBackUpListsTheBackupOnTheDriveATapRestoresItAndALongTapDeletesIt() throws Exception {
        launch();
        // A local backup with known content, ready to upload.
        Files.write(backup.toPath(), "sun\n".getBytes());
        GDriveTestActivity activity = start(GDriveTestActivity.class, null).get();
        // Without a saved account, starting the screen opens the account picker for a result.
        int request = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        shadowOf(activity).callOnActivityResult(request, Activity.RESULT_CANCELED, null);
        idle();
        // A cancelled pick leaves the screen without a Drive helper.
        assertNull(activity.driveHelper);
        shadowOf(activity).callOnActivityResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, "ana").putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google"));
        await(() -> activity.fileList.getAdapter() != null);
        // The chosen account name is saved under "b47".
        assertEquals("ana", activity.preferences.getString("b47", null));
        activity.findViewById(R.id.backup).performClick();
        // The upload appears as the only file in the Drive list.
        await(() -> activity.fileList.getCount() == 1);
        assertEquals("wordbook.txt", activity.fileList.getItemAtPosition(0));
        // Deleting the local copy proves the tap below recreates it from Drive.
        backup.delete();
        activity.fileList.performItemClick(null, 0, 0);
        await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("sun\n", new String(Files.readAllBytes(backup.toPath())));
        // A long tap deletes the Drive file, leaving the list empty.
        activity.fileList.getOnItemLongClickListener().onItemLongClick(activity.fileList, null, 0, 0);
        await(() -> activity.fileList.getCount() == 0);
        assertEquals(0, activity.fileList.getCount());
        // With the account saved, a new start does not ask for an account again.
        assertNull(shadowOf(start(GDriveTestActivity.class, null).get()).getNextStartedActivityForResult());
    }
}
