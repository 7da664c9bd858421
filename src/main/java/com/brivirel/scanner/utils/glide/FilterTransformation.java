/*
 * Glide bitmap transformation that passes each loaded bitmap through an image filter and
 * identifies itself only by that filter. equals, hashCode and updateDiskCacheKey all derive from
 * the filter, so Glide's memory and disk caches keep results for different filters apart and share
 * them between equal ones.
 */
package com.brivirel.scanner.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivirel.imagefilter.gpu.Filter;
import com.brivirel.imagefilter.gpu.FilterSwitchMap;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.Arrays;

import kotlin.text.Charsets;

public final class FilterTransformation extends BitmapTransformation {
    public final Context context;
    public final Filter filter;

    public FilterTransformation(Context context, Filter filter) {
        this.context = context;
        this.filter = filter;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof FilterTransformation)) {
            return false;
        } else {
            FilterTransformation o = (FilterTransformation)other;
            // Only the filter is compared, so two instances built with different contexts but the
            // same filter are equal and share cache entries.
            return this.filter == o.filter;
        }
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // The filter's ordinal is mapped through the switch table, and the filter mapped to case 1
        // gets the input bitmap back untouched.
        switch(FilterSwitchMap.$SwitchMap$com$brivirel$imagefilter$gpu$Filter[this.filter.ordinal()]) {
            case 1:
                return bitmap;
            default:
                // Applies the filter to the bitmap in place
                com.android.billingclient.ktx.a_2.applyFilter(bitmap, this.context, this.filter, 0.0F, 1.0F, 2.0F);
        }
        // The same bitmap object is returned whether or not a filter ran.
        return bitmap;
    }

    @Override
    public final int hashCode() {
        Object[] formatArgs = new Object[]{this.filter.name()};
        // The key text embeds the filter's enum name, so equal filters always give equal hashes,
        // matching equals.
        String key = String.format("com.brivirel.scanner.utils.glide.FilterTransformation(%s)", Arrays.copyOf(formatArgs, formatArgs.length));
        return key.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        Object[] formatArgs = new Object[]{this.filter.name()};
        String key = String.format("com.brivirel.scanner.utils.glide.FilterTransformation(%s)", Arrays.copyOf(formatArgs, formatArgs.length));
        byte[] bytes = key.getBytes(Charsets.UTF_8);
        messageDigest.update(bytes);
    }
}
