/*
 * Factory for selectable page thumbnails that always inflates the selecteble_page_item layout. It
 * holds one Glide RequestManager and the two int values, and passes the same three to every
 * PageImageViewHolder it creates, so all holders share one request manager.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection.pageImage;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutFactory;
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.bumptech.glide.RequestManager;

public final class PageImageViewType extends LayoutFactory {
    public final RequestManager requestManager;
    public final int imageWidth;
    public final int imageHeight;

    public PageImageViewType(RequestManager requestManager, int imageWidth, int imageHeight) {
        super(R.layout.selecteble_page_item);
        this.requestManager = requestManager;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public final BindingViewHolder create(Context context, ViewGroup parent) {
        // Arguments keep the constructor's order, and the values go through unchanged.
        return new PageImageViewHolder(
                inflateView(context, parent),
                requestManager,
                imageWidth,
                imageHeight
        );
    }
}
