/*
 * View type for the counter row: it inflates whatever layout id it was constructed with and wraps
 * the view in a CounterViewHolder, so that layout must provide the counter and limit text views.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection.counter;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.scanner.basescanner.recycler.adapter.LayoutItem;
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerViewHolder;

public final class CounterViewType extends LayoutItem {

    public CounterViewType(int layoutId) {
        super(layoutId);
    }

    @Override
    public final RecyclerViewHolder createViewHolder(Context context, ViewGroup parent) {
        return new CounterViewHolder(inflate(context, parent));
    }
}
