package com.brivirel.scanner.export.singleFile.settings.pagesSelection.promoImage;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutItem;
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerViewHolder;
import com.bumptech.glide.m_2;

public final class PromoImageViewType extends LayoutItem {
    public final m_2 requestManager;
    public final int imageWidth;
    public final int imageHeight;

    public PromoImageViewType(m_2 requestManager, int imageWidth, int imageHeight) {
        // Always inflates promo_page_item. Every promo holder gets the same size and request
        // manager.
        super(R.layout.promo_page_item);
        this.requestManager = requestManager;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public final RecyclerViewHolder createViewHolder(Context context, ViewGroup parent) {
        return new PromoImageViewHolder(
                inflate(context, parent),
                requestManager,
                imageWidth,
                imageHeight
        );
    }
}
