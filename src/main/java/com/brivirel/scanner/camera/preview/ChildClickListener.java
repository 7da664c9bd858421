package com.brivirel.scanner.camera.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.camera.preview.slider.OnFilterClickListener;

public final class ChildClickListener implements OnFilterClickListener {

    public final RecyclerView recyclerView;

    public ChildClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onFilterClick(View child) {
        // Uses the child's layout position, which can differ from its adapter position while
        // adapter updates are still pending.
        recyclerView.smoothScrollToPosition(recyclerView.getChildLayoutPosition(child));
    }
}
