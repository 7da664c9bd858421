/*
 * Supplies view holders for document page items: create inflates the layout given to the
 * constructor, wraps it in a DocumentPageViewHolder, and routes taps anywhere on the item view to
 * a BannerClickListener built around that holder.
 */
package com.brivirel.scanner.preview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivirel.scanner.ads.banner.BannerClickListener;
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutFactory;

public final class DocumentPageDelegate extends LayoutFactory {
    public DocumentPageDelegate(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public final BindingViewHolder create(Context context, ViewGroup parent) {
        View view;
        DocumentPageViewHolder holder = new DocumentPageViewHolder(view = inflateView(context, parent));
        view.setOnClickListener(new BannerClickListener(holder, 17));
        return holder;
    }
}
