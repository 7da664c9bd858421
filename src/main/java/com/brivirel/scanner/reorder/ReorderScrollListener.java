package com.brivirel.scanner.reorder;

import androidx.recyclerview.widget.RecyclerView;

public final class ReorderScrollListener extends RecyclerView.OnScrollListener {

    public final ReorderFragment fragment;

    public ReorderScrollListener(ReorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The tip flag is true only while the list is at rest.
        boolean isIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
        this.fragment.getReorderViewModel().setTipShown(isIdle);
    }
}
