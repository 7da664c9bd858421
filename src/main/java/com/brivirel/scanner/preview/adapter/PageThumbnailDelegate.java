/*
 * Creates thumbnail holders from the fixed item_document_page_preview layout, handing each holder
 * the onPageClick function given at construction, so all thumbnails share one click handler.
 */
package com.brivirel.scanner.preview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutFactory;

import kotlin.jvm.functions.Function1;

public final class PageThumbnailDelegate extends LayoutFactory {

    public final Function1 onPageClick;


    @Override
    public final BindingViewHolder create(Context context, ViewGroup parent) {
        return new PageThumbnailViewHolder(inflateView(context, parent), onPageClick);
    }

    public PageThumbnailDelegate(Function1 onPageClick) {
        super(R.layout.item_document_page_preview);
        this.onPageClick = onPageClick;
    }
}
