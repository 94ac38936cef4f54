/*
 * Lists the word book in a RecyclerView built in code. When the database is ready, the sorted
 * words are read once and bound to light rows. Tapping a row opens a popup with that word's
 * meanings, placed at lastTouchPoint within the list.
 */
package com.solrivo.android.main.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import database.SqlDatabase;

public class WordBookActivity extends DBhandlerActivityActivity {
    /** Light whatever the theme, like the record rows. */
    static final int ROW_COLOR = Color.rgb(255, 250, 250);
    /**
     * Final and changed in place; showMeaning reads it as the tap position relative to the list.
     */
    final PointF lastTouchPoint = new PointF();
    RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addOnItemTouchListener(new WordBookTouchListener(this));
        setContentView(list);
    }

    @Override
    void onDatabaseReady() {
        // A snapshot: words added later appear only after onDatabaseReady runs again.
        List<String> words = wordBook(database);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
                view.setBackgroundColor(ROW_COLOR);
                // The row's own text is the lookup key, so the popup shows the meaning of exactly
                // what is displayed.
                view.setOnClickListener(v -> showMeaning(((TextView) v).getText().toString()));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(words.get(position));
            }

            @Override
            public int getItemCount() {
                return words.size();
            }
        });
    }

    /**
     * Returns the words in alphabetical order; an empty table gives an empty list. The cursor is
     * closed through try-with-resources even if reading throws.
     */
    static List<String> wordBook(SqlDatabase database) {
        List<String> words = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT word FROM wordbook ORDER BY word", null)) {
            while (cursor.moveToNext()) {
                words.add(cursor.getString(0));
            }
        }
        return words;
    }

    void showMeaning(String word) {
        TextView text = new TextView(this);
        text.setText(DictionaryActivity.meaningOf(database, word));
        text.setBackgroundColor(ROW_COLOR);
        text.setPadding(16, 8, 16, 8);
        // Focusable, so the popup takes input focus while it is shown.
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // lastTouchPoint is in the list's coordinates; the popup is placed in the window's.
        int[] origin = new int[2];
        list.getLocationInWindow(origin);
        // Example: a list at window position (0, 120) and a touch at (40, 300) place the popup at
        // (40, 420).
        popup.showAtLocation(list, Gravity.TOP | Gravity.START, origin[0] + (int) lastTouchPoint.x, origin[1] + (int) lastTouchPoint.y);
    }

    @Override
    void onUtteranceDone(String utteranceId) {
    }

    @Override
    void refreshDrawerMenu() {
    }
}
