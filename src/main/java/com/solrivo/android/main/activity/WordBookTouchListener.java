/*
 * Touch hook on a RecyclerView that copies the coordinates of every touch event it sees into the
 * activity's lastTouchPoint without consuming any of them.
 */
package com.solrivo.android.main.activity;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

class WordBookTouchListener implements RecyclerView.OnItemTouchListener {
    final WordBookActivity activity;

    WordBookTouchListener(WordBookActivity wordBookActivity) {
        this.activity = wordBookActivity;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        activity.lastTouchPoint.set(motionEvent.getX(), motionEvent.getY());
        // Returning false never intercepts, so scrolling and item touches go on as usual and
        // onTouchEvent here is not called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
