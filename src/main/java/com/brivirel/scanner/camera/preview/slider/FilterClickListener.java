/*
 * Handles clicks on filter slider items, with the int kind choosing the branch. The adapter,
 * holder and pair are stored untyped and cast only inside that branch. For kind 0, the click is
 * passed as the item view to the adapter's cameraState listener. When that listener is null, or
 * the kind is anything else, the click does nothing.
 */
package com.brivirel.scanner.camera.preview.slider;

import android.view.View;

import com.brivirel.imagefilter.gpu.Filter;

import kotlin.Pair;

public final class FilterClickListener implements View.OnClickListener {

    public final Object adapter;
    public final int kind;
    public final Object holder;
    public final Object pair;

    public FilterClickListener(Object adapter, Object holder, Object pair, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.pair = pair;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object pair = this.pair;
        Object holder = this.holder;
        Object adapter = this.adapter;
        switch (kind) {
            case 0:
                FilterAdapter filterAdapter = (FilterAdapter) adapter;
                FilterViewHolder viewHolder = (FilterViewHolder) holder;
                // pair holds a filter with an integer. Only the filter is read here, and it is not
                // passed on to the listener.
                Pair<? extends Filter, Integer> filterPair = (Pair) pair;
                OnFilterClickListener listener = filterAdapter.cameraState;
                if (listener != null) {
                    View itemView = viewHolder.itemView;
                    Filter filter = filterPair.getFirst();
                    // The listener gets the tapped item's whole view, not the filter or its index.
                    listener.onFilterClick(itemView);
                    return;
                }
                return;
            default:
                // The ad SDK's internal branch (its debugger activity) is not served here.
        }
    }
}
