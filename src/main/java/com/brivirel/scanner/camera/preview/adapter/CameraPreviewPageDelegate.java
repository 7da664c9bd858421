/*
 * Supplies the camera preview page layout to the multi-type adapter and builds a PageViewHolder
 * for each inflated view, handing it the click callback given at construction.
 */
package com.brivirel.scanner.camera.preview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutFactory;

import kotlin.jvm.functions.Function1;

public final class CameraPreviewPageDelegate extends LayoutFactory {
    public final Function1 onPageClick;

    public CameraPreviewPageDelegate(Function1 onPageClick) {
        super(R.layout.camera_preview_page_item);
        this.onPageClick = onPageClick;
    }

    @Override
    public final BindingViewHolder create(Context context, ViewGroup viewGroup) {
        // The same callback instance is shared by every holder this delegate creates.
        return new PageViewHolder(inflateView(context, viewGroup), onPageClick);
    }
}
