package com.brivirel.scanner.reorder;

import androidx.recyclerview.widget.RecyclerView;

public final class ReorderScrollListener extends RecyclerView.OnScrollListener {

    public final ReorderFragment fragment;

    public ReorderScrollListener(ReorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is SCROLL_STATE_IDLE, so the tip flag is true only while the list is at rest.
        boolean isIdle = newState == 0;
        this.fragment.getReorderViewModel().setTipShown(isIdle);
    }
}
