/*
 * Pairs the item_document_page_preview layout with DocumentPageViewHolder and hands each new
 * holder the same onItemClick function, so every page row reports clicks to one handler.
 */
package com.brivirel.scanner.preview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutItem;
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerViewHolder;

import kotlin.jvm.functions.Function1;

public final class PreviewPageDelegate extends LayoutItem {

    /**
     * Shared by every holder this delegate creates, not copied per row.
     */
    public final Function1 onItemClick;

    public PreviewPageDelegate(Function1 onItemClick) {
        super(R.layout.item_document_page_preview);
        this.onItemClick = onItemClick;
    }

    @Override
    public final RecyclerViewHolder createViewHolder(Context context, ViewGroup parentView) {
        return new DocumentPageViewHolder(inflate(context, parentView), onItemClick);
    }
}
