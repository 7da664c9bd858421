/*
 * Holds one filter item view. bind sets the title from the pair's string resource and loads the
 * same sample bitmap through Glide. That bitmap is center-cropped, then given rounded corners,
 * then passed through the item's filter, in that order. bind also attaches a click listener
 * carrying the adapter, this holder and the pair. FilterAdapter creates each holder with itself as
 * adapter and calls bind on full rebinds; selection changes only touch titleView.
 */
package com.brivirel.scanner.camera.preview.slider;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.imagefilter.gpu.Filter;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.utils.glide.FilterTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Pair;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Matches the 0 that RecyclerView.Adapter.getItemViewType returns by default, since
     * FilterAdapter does not override it.
     */
    public static final int defaultViewType = 0;

    public final FilterAdapter adapter;
    public final ImageView imageView;
    public final TextView titleView;

    public FilterViewHolder(FilterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Both ids must be in the inflated layout; otherwise findViewById returns null and bind
        // fails.
        imageView = itemView.findViewById(R.id.filterImageView);
        titleView = itemView.findViewById(R.id.filterTextView);
    }

    public final void bind(Pair<Filter, Integer> filter) {
        // The pair's second value is unboxed here, so a null id would throw.
        @StringRes int title = filter.component2();
        titleView.setText(title);

        ImageView iv = imageView;
        Resources resources = iv.getRootView()
                .getResources();

        // Each bind decodes the same drawable on the calling thread; only the filter
        // transformation makes items look different.
        Bitmap filterPreview = BitmapFactory.decodeResource(resources, R.drawable.img_filter_original);

        // The sample image is rendered with rounded corners and the item's filter applied
        RequestBuilder<Bitmap> requestBuilder = Glide.with(iv).asBitmap().load(filterPreview)
                .apply(
                        RequestOptions.placeholderOf(R.drawable.img_library_document_preview)
                                .transform(new MultiTransformation<>(new CenterCrop(),
                                        new RoundedCorners(iv.getResources()
                                                .getDimensionPixelOffset(R.dimen.filter_camera_preview_corner_radius)),
                                        new FilterTransformation(iv.getContext(), filter.getFirst()))));
        // The loaded image cross-fades in over 300 ms, replacing the placeholder.
        BitmapTransitionOptions transitionOptions = BitmapTransitionOptions.withCrossFade(300);
        requestBuilder.transition(transitionOptions).into(iv);

        // A View keeps one click listener, so this replaces the one set when a recycled holder was
        // bound before.
        iv.setOnClickListener(new FilterClickListener(adapter, this, filter, 0));
    }
}
