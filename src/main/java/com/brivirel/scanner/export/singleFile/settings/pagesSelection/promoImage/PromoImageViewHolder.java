/*
 * Shows a promotional tile in the page-selection list: the item's image is loaded with Glide,
 * clipped by a RoundedCorners transform, over a solid background color. A click forwards the
 * item's action through DispatchClickListener. Partial updates carry no detail, since payload
 * extraction always reports one generic change.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection.promoImage;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.banner.ui.DispatchClickListener;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem;
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.Collections;
import java.util.List;

public final class PromoImageViewHolder extends BindingViewHolder {
    public static final int INITIAL_VALUE = 0;

    public final RequestManager requestManager;
    public final int imageWidth;
    public final int imageHeight;
    public final ImageView imageView;

    public PromoImageViewHolder(View itemView,
                                RequestManager requestManager,
                                int imageWidth,
                                int imageHeight
    ) {
        super(itemView);
        this.requestManager = requestManager;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;

        imageView = (ImageView) itemView.findViewById(R.id.imageView);
    }

    @Override
    public final DiffableItem prepareItem(DiffableItem item) {
        return (PromoImageItem) item;
    }

    @Override
    public final void bind(int position, DiffableItem item) {
        // Throws ClassCastException if the adapter binds any item other than a PromoImageItem to
        // this holder.
        PromoImageItem promoItem = (PromoImageItem) item;
        Uri imageUri = promoItem.getImageUri();
        // imageWidth and imageHeight hold the corner radius and the background color the fragment passes.
        imageView.setBackgroundColor(imageHeight);
        requestManager.load(imageUri).transform(new RoundedCorners(imageWidth)).into(imageView);

        // A new listener replaces the old one on every bind, so a recycled holder dispatches the
        // current item's action.
        imageView.setOnClickListener(new DispatchClickListener(promoItem.getOnClick(), 10));
    }

    @Override
    public final List extractPayloads(List payloads) {
        // The incoming list is ignored; the result always holds exactly one Unit, so it is never
        // empty, whatever changed.
        return Collections.singletonList(kotlin.Unit.INSTANCE);
    }
}
