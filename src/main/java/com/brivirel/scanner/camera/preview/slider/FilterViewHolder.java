package com.brivirel.scanner.camera.preview.slider;

import adapter.ConsentClickListener;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.imagefilter.gpu.Filter;
import com.brivirel.scanner.ScannerRequestBuilder;
import com.brivirel.scanner.ScannerRequestManager;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.utils.glide.FilterTransformation;
import com.bumptech.glide.load.resource.bitmap.h_2;
import com.bumptech.glide.load.resource.bitmap.x;
import com.bumptech.glide.request.g_2;

import kotlin.Pair;

/**
 * Holds one slider item: a sample image previewed with the item's filter, and the filter's title.
 */
public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultViewType = 0;

    public final FilterAdapter adapter;
    public final ImageView imageView;
    public final TextView titleView;

    public FilterViewHolder(FilterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        imageView = itemView.findViewById(R.id.filterImageView);
        titleView = itemView.findViewById(R.id.filterTextView);
    }

    /**
     * The pair's first element is the filter and its second the title string resource. Each call
     * starts a new image request for this view.
     */
    public final void bind(Pair<Filter, Integer> filter) {
        @StringRes int title = filter.component2();
        titleView.setText(title);

        ImageView iv = imageView;
        Resources resources = iv.getRootView()
                .getResources();

        // The sample drawable is decoded again on every bind, including rebinds of a recycled
        // holder.
        Bitmap filterPreview = BitmapFactory.decodeResource(resources, R.drawable.img_filter_original);

        // The sample image is rendered with rounded corners and the item's filter applied
        ScannerRequestManager requestManager = (ScannerRequestManager) com.bumptech.glide.b.try_(iv);
        ScannerRequestBuilder requestBuilder = requestManager.asBitmapRequest().loadBitmap(filterPreview)
                .applyOptions(
                        g_2.continue_(R.drawable.img_library_document_preview)
                                .extends_(new com.bumptech.glide.load.e_2(new h_2(),
                                        new x(iv.getResources()
                                                .getDimensionPixelOffset(R.dimen.filter_camera_preview_corner_radius)),
                                        new FilterTransformation(iv.getContext(), filter.getFirst()))));
        com.bumptech.glide.a_2 transitionOptions = new com.bumptech.glide.a_2();
        com.bumptech.glide.request.transition.c_2 factory = new com.bumptech.glide.request.transition.c_2(300, false);
        transitionOptions.do_ = new com.bumptech.glide.request.transition.a_2(factory);
        requestBuilder.f(transitionOptions).protected_(iv);

        // The click listener is set on every bind. It replaces any listener left from the item
        // this holder showed before being recycled.
        iv.setOnClickListener(new ConsentClickListener(adapter, this, filter, 2));
    }
}
