/*
 * Creates view holders for the business-card placeholder layout. The layout resource id goes to
 * LayoutFactory, and create inflates it into the parent and wraps the view in a
 * PageImageViewHolder with no click handling attached.
 */
package com.brivirel.scanner.businessCard.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutFactory;

public final class BusinessCardPlaceholderFactory extends LayoutFactory {
    public BusinessCardPlaceholderFactory(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final BindingViewHolder create(Context context, ViewGroup parent) {
        return new PageImageViewHolder(inflateView(context, parent));
    }
}
