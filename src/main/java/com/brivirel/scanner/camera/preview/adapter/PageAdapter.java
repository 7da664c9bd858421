/*
 * Supplies view holders for the camera preview's page list. Each one is inflated from the
 * page-item layout and given the click callback, so a page tap reaches whoever built this factory.
 */
package com.brivirel.scanner.camera.preview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutFactory;

import kotlin.jvm.functions.Function1;

public final class PageAdapter extends LayoutFactory {

    public final Function1 onClick;

    public PageAdapter(Function1 onClick) {
        super(R.layout.camera_preview_page_item);
        this.onClick = onClick;
    }

    @Override
    public final BindingViewHolder create(Context context, ViewGroup parent) {
        // One callback instance is shared by every holder this factory creates.
        return new PageImageViewHolder(inflateView(context, parent), onClick);
    }
}
