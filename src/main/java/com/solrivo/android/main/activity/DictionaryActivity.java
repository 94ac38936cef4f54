/*
 * Main dictionary screen. Once the database is ready, it loads the first words into wordList,
 * fills the list on the main thread and builds the drawer with the word-book count. Choosing a
 * word shows its meanings from two tables and adds it to the word book. Speak reads the chosen
 * word aloud, and Share hands the chosen entry to a background task behind a progress dialog.
 */
package com.solrivo.android.main.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bddroid.android.persian.R;
import com.solrivo.android.main.utility.Util;

import database.SqlDatabase;

/** The launcher's screen: words, the chosen one's meaning, Speak, Share and a drawer of screens. */
public class DictionaryActivity extends DBhandlerActivityActivity {
    /**
     * Drawer position i opens SCREENS[i], so this order must match the drawer_items resource
     * array.
     */
    private static final Class<?>[] SCREENS = {WordBookActivity.class, WordSearchActivity.class,
            ActivitySubtitle.class, GDriveTestActivity.class};
    String currentWord;
    String currentMeaning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).addDrawerListener(new DrawerMenuListener(this));
        ((ListView) findViewById(R.id.word_list)).setOnItemClickListener(
                (parent, view, position, id) -> chooseWord(wordList.get(position)));
        ((ListView) findViewById(R.id.drawer_menu)).setOnItemClickListener(
                (parent, view, position, id) -> startActivity(new Intent(this, SCREENS[position])));
        findViewById(R.id.speak).setOnClickListener(v -> {
            v.setEnabled(false);
            // The word doubles as the utterance id; the button stays disabled until
            // onUtteranceDone re-enables it.
            textToSpeech.speak(currentWord, TextToSpeech.QUEUE_FLUSH, null, currentWord);
        });
        findViewById(R.id.share).setOnClickListener(v -> {
            Dialog dialog = ProgressDialog.show(this, null, getString(R.string.share), true);
            new Thread(new ShareWordTask(this, dialog)).start();
        });
    }

    @Override
    void onDatabaseReady() {
        Util.loadWordList(database, null, 0, this);
        Util.refreshUi(this);
        refreshDrawerMenu();
    }

    void chooseWord(String word) {
        currentWord = word;
        currentMeaning = meaningOf(database, word);
        TextView meaning = findViewById(R.id.meaning);
        meaning.setText(word + ": " + currentMeaning);
        meaning.setTextColor(Util.getTextColor(this));
        findViewById(R.id.speak).setEnabled(true);
        // The word is wordbook's primary key, so choosing the same word again adds no second row.
        database.execSQL("INSERT OR IGNORE INTO wordbook(word) VALUES (?)", new Object[]{word});
    }

    static String meaningOf(SqlDatabase database, String word) {
        // An aggregate without GROUP BY always returns exactly one row, so moveToFirst succeeds.
        // group_concat joins the meanings from both tables with the separator and yields NULL when
        // the word is in neither table, which makes the result null. Example: meaning "a" in words
        // and "b" in second gives "a" and "b" joined by the separator.
        Cursor cursor = database.rawQuery("SELECT group_concat(meaning, '، ') FROM (SELECT meaning FROM words WHERE word = ? "
                + "UNION ALL SELECT meaning FROM second WHERE word = ?)", new String[]{word, word});
        cursor.moveToFirst();
        String meaning = cursor.getString(0);
        cursor.close();
        return meaning;
    }

    static String getWordToShare(DictionaryActivity activity) {
        // Returns the same "word: meaning" text that chooseWord shows, or null before any word is
        // chosen.
        return activity.currentWord == null ? null : activity.currentWord + ": " + activity.currentMeaning;
    }

    @Override
    void onUtteranceDone(String utteranceId) {
        // Re-enables Speak on the main thread, whichever thread reports the end.
        runOnUiThread(() -> findViewById(R.id.speak).setEnabled(true));
    }

    @Override
    void refreshDrawerMenu() {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM wordbook", null);
        cursor.moveToFirst();
        String[] items = getResources().getStringArray(R.array.drawer_items);
        // The first entry is a format string, and its placeholder receives the current word-book
        // row count.
        items[0] = String.format(items[0], cursor.getInt(0));
        cursor.close();
        ((ListView) findViewById(R.id.drawer_menu)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }
}
