/*
 * Layout factory that wraps the view inflated from its layout id in a counter view holder for the
 * page selection list.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection.counter;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutFactory;

public final class CounterAdapter extends LayoutFactory {
    @Override
    public BindingViewHolder create(Context context, ViewGroup viewGroup) {
        // The inflation is done by the inherited inflateView, which uses the layout id given to
        // the constructor.
        return new CounterViewHolder(inflateView(context, viewGroup));
    }

    public CounterAdapter(int layoutId) {
        super(layoutId);
    }
}
