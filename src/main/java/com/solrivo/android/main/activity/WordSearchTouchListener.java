/*
 * Touch handler for one cell of an option list. It tints the cell while pressed, counts a press as
 * a tap when the finger stays within 40 pixels of where it went down, and on a tap saves the
 * cell's position under the activity's current prefKey and returns to page 0. The touch start
 * point is kept in the activity and shared by all cells, with -1 marking a press that was
 * cancelled.
 */
package com.solrivo.android.main.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.solrivo.android.main.utility.AnalyticsTracker;

class WordSearchTouchListener implements View.OnTouchListener {
    final WordSearchActivity activity;
    /**
     * This cell's index, which is the value saved as the preference on a tap.
     */
    final int cellPosition;
    final int touchColor;
    final int selectedPosition;
    final int highlightColor;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int act = event.getAction();
        // Coordinates are relative to the touched view, so the 40-pixel test compares positions
        // within this cell.
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Any action but ACTION_DOWN, ACTION_UP and ACTION_MOVE only
        // restores the resting color.
        if (act == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(touchColor);
            activity.touchStartX = x;
            activity.touchStartY = y;
        } else {
            if (act == MotionEvent.ACTION_UP) {
                // The cell at selectedPosition rests at highlightColor; all others rest at white.
                if (cellPosition == selectedPosition) {
                    v.setBackgroundColor(highlightColor);
                } else {
                    v.setBackgroundColor(Color.WHITE);
                }
                // Example: down at (10,10) and up at (45,20) give dx 35 and dy 10, both under 40,
                // so it is a tap; up at (60,20) is not. The -1 checks reject a press already
                // cancelled by a long move.
                if ((Math.abs(x - activity.touchStartX) < 40) && Math.abs(y - activity.touchStartY) < 40 &&
                        activity.touchStartX != -1 && activity.touchStartY != -1) {
                    AnalyticsTracker.putInt(activity, activity.prefKey,
                            cellPosition
                    );
                    activity.showPage(0);
                }
                activity.touchStartX = -1;
                activity.touchStartY = -1;
            } else {
                if (act == MotionEvent.ACTION_MOVE) {
                    // A drift of 40 pixels or more on either axis cancels the press and turns the
                    // cell white, even the highlighted one, until a later event restores its
                    // resting color.
                    if ((Math.abs(x - activity.touchStartX) >= 40) || (Math.abs(y - activity.touchStartY) >= 40)) {
                        v.setBackgroundColor(Color.WHITE);
                        activity.touchStartX = -1;
                        activity.touchStartY = -1;
                    }
                } else {
                    if (cellPosition == selectedPosition) {
                        v.setBackgroundColor(highlightColor);
                    } else {
                        v.setBackgroundColor(Color.WHITE);
                    }
                }
            }
        }
        // Returning false passes the event on to the view's own onTouchEvent; later events of the
        // gesture arrive only if something in the view consumes ACTION_DOWN.
        return false;
    }

    WordSearchTouchListener(WordSearchActivity wordSearchActivity, int touchColor, int cellPosition, int selectedPosition, int highlightColor) {
        this.activity = wordSearchActivity;
        this.touchColor = touchColor;
        this.cellPosition = cellPosition;
        this.selectedPosition = selectedPosition;
        this.highlightColor = highlightColor;
    }
}
