/*
 * Word-search menu and option screens. onDatabaseReady loads the option label arrays and shows
 * page 0, which wires the four option buttons and renders the score records on a background
 * thread. Any other page lists options as cells and highlights the one whose index is stored under
 * prefKey. options, prefKey and dialogTitle must therefore be set before showPage is called with a
 * non-zero page. Preferences are re-applied after either layout.
 */
package com.solrivo.android.main.activity;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bddroid.android.persian.R;
import com.solrivo.android.main.utility.Util;

import java.util.ArrayList;
import java.util.List;

import model.ScoreRecord;

/** The word search's menu (page 0: option buttons and score records) and its option page (page 2). */
public class WordSearchActivity extends DBhandlerActivityActivity {
    /**
     * Background of the stored option's cell.
     */
    static final int HIGHLIGHT_COLOR = Color.parseColor("#9ACEBD");
    String prefKey;
    String[] options;
    String[] themeOptions;
    String[] difficultyOptions;
    String[] wordListOptions;
    String[] helpOptions;
    String dialogTitle;
    int touchStartX = -1;
    int touchStartY = -1;
    boolean isLightTheme;
    /**
     * The largest record id that loadRecords has seen; it only grows.
     */
    int currentRecordId;

    @Override
    void onDatabaseReady() {
        Resources resources = getResources();
        themeOptions = resources.getStringArray(R.array.theme_options);
        difficultyOptions = resources.getStringArray(R.array.difficulty_options);
        wordListOptions = resources.getStringArray(R.array.word_list_options);
        helpOptions = resources.getStringArray(R.array.help_options);
        showPage(0);
    }

    void showPage(int page) {
        // Preference "b15" equal to 0 means the light theme, as in Util.
        isLightTheme = preferences.getInt("b15", 0) == 0;
        if (page == 0) {
            setContentView(R.layout.word_search_menu);
            findViewById(R.id.difficulty).setOnClickListener(new DifficultyOptionClickListener(this));
            findViewById(R.id.theme).setOnClickListener(new ThemeOptionClickListener(this));
            findViewById(R.id.words).setOnClickListener(new WordListOptionClickListener(this));
            findViewById(R.id.help).setOnClickListener(new HelpOptionClickListener(this));
            new Thread(new LineListRenderer(this, findViewById(R.id.records))).start();
        } else {
            setContentView(R.layout.option_page);
            TextView title = findViewById(R.id.option_title);
            title.setText(dialogTitle);
            title.setTextColor(Util.getTextColor(this));
            LinearLayout cells = findViewById(R.id.option_cells);
            // Defaults to 0, so the first option is highlighted when nothing is stored.
            int savedPosition = preferences.getInt(prefKey, 0);
            for (int position = 0; position < options.length; position++) {
                TextView cell = new TextView(this);
                cell.setText(options[position]);
                cell.setPadding(24, 24, 24, 24);
                cell.setBackgroundColor(position == savedPosition ? HIGHLIGHT_COLOR : Color.WHITE);
                // Clickable, so that the cell receives the whole gesture after the press.
                cell.setClickable(true);
                // Each cell's listener receives its own position, the stored position, the pressed
                // grey and the highlight colour.
                cell.setOnTouchListener(new WordSearchTouchListener(this, Color.LTGRAY, position, savedPosition, HIGHLIGHT_COLOR));
                cells.addView(cell);
            }
        }
        // Runs directly after setContentView, so the new layout gets the theme's background at
        // once.
        new ApplyPreferencesTask(this).run();
    }

    static List<ScoreRecord> loadRecords(WordSearchActivity activity) {
        List<ScoreRecord> records = new ArrayList<>();
        // Highest score first. The loop also raises currentRecordId: ids 3, 7 and 5 leave it at 7,
        // and no rows leave it unchanged.
        Cursor cursor = activity.database.rawQuery("SELECT id, name, score FROM records ORDER BY score DESC", null);
        while (cursor.moveToNext()) {
            records.add(new ScoreRecord(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
            activity.currentRecordId = Math.max(activity.currentRecordId, cursor.getInt(0));
        }
        cursor.close();
        return records;
    }

    @Override
    void onUtteranceDone(String utteranceId) {
    }

    @Override
    void refreshDrawerMenu() {
    }
}
