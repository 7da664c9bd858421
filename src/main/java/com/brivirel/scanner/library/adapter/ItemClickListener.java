/*
 * Click handler fixed to one row that hands its item and holder to the adapter's callback, as long
 * as the row was built with a non-negative position.
 */
package com.brivirel.scanner.library.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final int variant;
    public final int position;
    public final LibraryAdapter adapter;
    public final Object item;
    public final AdapterViewHolder holder;

    public ItemClickListener(int position, LibraryAdapter adapter, Object item, AdapterViewHolder holder, int variant) {
        this.variant = variant;
        this.position = position;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // A row built with a negative position never reaches the callback, so the click does
        // nothing.
        if (position >= 0) {
            adapter.callback.onItemClick(item, holder);
        }
    }
}
