/*
 * Creates view holders for the layout resource passed to the constructor. It inflates the view,
 * wraps it in a PreviewItemViewHolder and sets a DispatchClickListener that gets the holder and
 * the constant 23.
 */
package com.brivirel.scanner.preview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.banner.ui.DispatchClickListener;

import com.brivirel.scanner.basescanner.recycler.adapter.LayoutItem;
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerViewHolder;

public final class PreviewItemDelegate extends LayoutItem {

    public PreviewItemDelegate(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final RecyclerViewHolder createViewHolder(Context context, ViewGroup parentView) {
        View view = inflate(context, parentView);
        final PreviewItemViewHolder holder = new PreviewItemViewHolder(view);

        // The listener sits on the inflated root view, so a tap anywhere on the item reaches it.
        view.setOnClickListener(new DispatchClickListener(holder, 23));

        return holder;
    }
}
