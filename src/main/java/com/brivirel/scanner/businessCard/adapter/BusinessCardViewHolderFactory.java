/*
 * Creates clickable business-card view holders. create inflates the layout given to the
 * constructor, wraps it in a BusinessCardViewHolder and attaches a BannerClickListener to the root
 * view, so a tap anywhere on the item goes through that listener.
 */
package com.brivirel.scanner.businessCard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivirel.scanner.ads.banner.BannerClickListener;
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutFactory;

public final class BusinessCardViewHolderFactory extends LayoutFactory {
    public BusinessCardViewHolderFactory(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final BindingViewHolder create(Context context, ViewGroup parent) {
        View view = inflateView(context, parent);
        BusinessCardViewHolder businessCardViewHolder = new BusinessCardViewHolder(view);
        // The holder is created before the listener because the listener is built around that
        // holder.
        view.setOnClickListener(new BannerClickListener(businessCardViewHolder, 1));
        return businessCardViewHolder;
    }
}
