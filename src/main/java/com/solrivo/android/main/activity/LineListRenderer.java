/*
 * Fills a container with score record rows. Records are loaded through
 * WordSearchActivity.loadRecords on whatever thread runs this Runnable, then on the UI thread one
 * record_line row is inflated per record, numbered from #1 and highlighted when it is the
 * activity's current record. With no records a single row shows the list-empty text instead. Rows
 * are styled through activity-wide findViewById lookups, which is why each styled view's id is
 * then set to 0.
 */
package com.solrivo.android.main.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bddroid.android.persian.R;
import com.solrivo.android.main.utility.Util;

import java.util.List;

import format.ScoreFormatter;
import model.ScoreRecord;

class LineListRenderer implements Runnable {
    final WordSearchActivity activity;
    final LinearLayout container;

    LineListRenderer(WordSearchActivity activity, LinearLayout linearLayout) {
        this.activity = activity;
        this.container = linearLayout;
    }

    @Override
    public void run() {
        // Only the view work below is moved to the UI thread; the load itself stays on the calling
        // thread.
        List<ScoreRecord> records = WordSearchActivity.loadRecords(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (records.size() == 0) {
                    // attachToRoot true adds the new row straight into container.
                    LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.record_line,
                            container, true);
                    LinearLayout lyt = (LinearLayout) activity.findViewById(R.id.lineSurface);
                    if (lyt != null) {
                        // The empty-list row follows the theme: white background for light, black
                        // otherwise.
                        if (activity.isLightTheme) {
                            lyt.setBackgroundColor(Color.parseColor("#ffffff"));
                        } else {
                            lyt.setBackgroundColor(Color.parseColor("#000000"));
                        }
                    }
                    TextView attrTxt = (TextView) activity.findViewById(R.id.nomRecord);
                    if (attrTxt != null) {
                        attrTxt.setText(activity.getResources().getString(R.string.listEmpty));
                        attrTxt.setId(0);
                        attrTxt.setTextColor(Util.getTextColor(activity));
                    }
                    return;
                }
                // i runs from 1 so it doubles as the shown rank; records.get(i - 1) maps it back
                // to the zero-based index, so the third record shows #3.
                for (int i = 1; i <= records.size(); i++) {
                    ScoreRecord st = records.get(i - 1);
                    // The row whose record id equals currentRecordId gets the translucent
                    // highlight; every other row gets the near-white color.
                    boolean selected = (st.getId() == activity.currentRecordId);
                    WordSearchActivity word1 = activity;
                    LinearLayout line = container;
                    String name = st.getName();
                    int score = st.getScore();

                    LayoutInflater.from(word1.getApplicationContext()).inflate(R.layout.record_line, line, true);
                    LinearLayout lyt = (LinearLayout) word1.findViewById(R.id.lineSurface);
                    if (lyt != null) {
                        if (selected) {
                            lyt.setBackgroundColor(Color.parseColor("#559acebd"));
                        } else {
                            lyt.setBackgroundColor(Color.rgb(255, 250, 250));
                        }
                        // Clearing the id after styling makes the next iteration's findViewById
                        // reach the newly inflated row's lineSurface instead of this one.
                        lyt.setId(0);
                    }
                    // Unlike the other views, idRecord is not null-checked, so the record_line
                    // layout must contain it.
                    TextView nrTxt = (TextView) word1.findViewById(R.id.idRecord);
                    nrTxt.setTextColor(Util.getTextColor(word1));
                    nrTxt.setText("#" + Integer.toString(i));
                    nrTxt.setId(0);
                    TextView attrTxt = (TextView) word1.findViewById(R.id.nomRecord);
                    if (attrTxt != null) {
                        attrTxt.setText(name);
                        attrTxt.setId(0);
                        attrTxt.setTextColor(Util.getTextColor(word1));
                    }
                    TextView scoreTxt = (TextView) word1.findViewById(R.id.scoreRecord);
                    if (scoreTxt != null) {
                        scoreTxt.setText(ScoreFormatter.format(score, true));
                        scoreTxt.setId(0);
                        scoreTxt.setTextColor(Util.getTextColor(word1));
                    }
                }
            }
        });
    }
}
