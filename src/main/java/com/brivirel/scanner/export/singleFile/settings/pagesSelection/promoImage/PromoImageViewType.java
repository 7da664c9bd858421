/*
 * Factory for promo tiles that always inflates the promo_page_item layout and gives each
 * PromoImageViewHolder the same Glide RequestManager and the two int values from its constructor.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection.promoImage;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutFactory;
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.bumptech.glide.RequestManager;

public final class PromoImageViewType extends LayoutFactory {
    public final RequestManager requestManager;
    public final int imageWidth;
    public final int imageHeight;

    public PromoImageViewType(RequestManager requestManager, int imageWidth, int imageHeight) {
        super(R.layout.promo_page_item);
        this.requestManager = requestManager;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public final BindingViewHolder create(Context context, ViewGroup parent) {
        // Order matters here: the holder reads imageWidth for the corner transform and imageHeight
        // for the background, so swapping the arguments swaps those roles.
        return new PromoImageViewHolder(
                inflateView(context, parent),
                requestManager,
                imageWidth,
                imageHeight
        );
    }
}
