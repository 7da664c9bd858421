package com.brivirel.scanner.export.singleFile.settings.pagesSelection.promoImage;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.banner.ui.DispatchClickListener;

import com.brivirel.scanner.analytics.event.TypedFactory;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerItem;
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerViewHolder;
import com.bumptech.glide.m_2;

import java.util.Collections;
import java.util.List;

public final class PromoImageViewHolder extends RecyclerViewHolder {
    public static final int INITIAL_VALUE = 0;

    public final m_2 requestManager;
    public final int imageWidth;
    public final int imageHeight;
    public final ImageView imageView;

    public PromoImageViewHolder(View itemView,
                                m_2 requestManager,
                                int imageWidth,
                                int imageHeight
    ) {
        super(itemView);
        this.requestManager = requestManager;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;

        imageView = (ImageView) itemView.findViewById(R.id.imageView);
    }

    /**
     * Throws ClassCastException if the adapter binds anything but a PromoImageItem to this layout.
     */
    @Override
    public final RecyclerItem castItem(RecyclerItem item) {
        return (PromoImageItem) item;
    }

    @Override
    public final void bind(int position, RecyclerItem item) {
        PromoImageItem promoItem = (PromoImageItem) item;
        Uri imageUri = promoItem.imageUri;
        org.slf4j.helpers.c_2.G(
                imageView,
                requestManager,
                imageUri,
                imageWidth,
                imageHeight
        );

        // The listener is set again on every bind because a recycled holder may now show a
        // different item with its own onClick.
        imageView.setOnClickListener(new DispatchClickListener(promoItem.onClick, 10));
    }

    /**
     * Ignores the incoming payloads and always returns one fixed entry, whatever changed.
     */
    @Override
    public final List filterPayloads(List payloads) {
        return Collections.singletonList(new TypedFactory(17));
    }
}
