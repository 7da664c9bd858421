/*
 * Long-click handler fixed to one row that passes its item and holder to the adapter's callback
 * when its position is non-negative.
 */
package com.brivirel.scanner.library.adapter;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final int variant;
    public final int position;
    public final LibraryAdapter adapter;
    public final Object item;
    public final AdapterViewHolder holder;

    public ItemLongClickListener(int position, LibraryAdapter adapter, Object item, AdapterViewHolder holder, int variant) {
        this.variant = variant;
        this.position = position;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (position >= 0) {
            adapter.callback.onItemLongClick(item, holder);
            // Returning true consumes the long press, so the view does not also fire a click when
            // the finger lifts.
            return true;
        }
        // For a negative position, returning false leaves the event unconsumed for other handlers.
        return false;
    }
}
