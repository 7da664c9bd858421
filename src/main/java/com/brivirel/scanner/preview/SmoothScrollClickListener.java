/*
 * Smooth-scrolls a filter RecyclerView to whichever item was clicked, using the clicked child's
 * layout position as the target index.
 */
package com.brivirel.scanner.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.camera.preview.slider.OnFilterClickListener;

public final class SmoothScrollClickListener implements OnFilterClickListener {

    public final RecyclerView recyclerView;

    public SmoothScrollClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onFilterClick(View v) {
        recyclerView.smoothScrollToPosition(recyclerView.getChildLayoutPosition(v));
    }
}
