/*
 * Glide transformation that shrinks oversized bitmaps by a power-of-two factor until the longer
 * side fits within maxSize. The cache key bytes are built once from maxSize. equals and hashCode
 * compare maxSize only, so two instances with the same limit count as the same transformation.
 */
package com.brivirel.scanner.detector;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

public final class DownscaleTransformation extends BitmapTransformation {

    public final int maxSize;

    public final byte[] cacheKeyBytes;

    public DownscaleTransformation(int maxSize) {
        super();
        this.maxSize = maxSize;
        if (maxSize <= 0) {
            throw new IllegalArgumentException(
                    "`maxSize` must be positive value".toString()
            );
        }
        String cacheKeyStr = String.format("com.brivirel.scanner.detector.DownscaleTransformation(maxSize=%d)", Arrays.copyOf(new Object[]{maxSize}, 1));
        Charset charset = kotlin.text.Charsets.UTF_8;
        this.cacheKeyBytes = cacheKeyStr.getBytes(charset);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // No scaling happens if the bitmap already fits, or if the requested output is between 1
        // and maxSize in both directions. A non-positive requested size fails the lower bound and
        // falls through to the size check.
        if ((toTransform.getWidth() <= this.maxSize && toTransform.getHeight() <= this.maxSize) || 1 <= outWidth && outWidth <= this.maxSize && 1 <= outHeight && outHeight <= this.maxSize) {
            return toTransform;
        } else {
            int maxDim = Math.max(toTransform.getWidth(), toTransform.getHeight());
            // Starts at 2 and doubles. For 3000x2000 with maxSize 1000, 3000/2=1500 is still too
            // big, then 3000/4=750 fits, so the result is 750x500.
            int inSampleSize = 2;
            while (maxDim / inSampleSize > this.maxSize) {
                inSampleSize *= 2;
            }
            return Bitmap.createScaledBitmap(toTransform, toTransform.getWidth() / inSampleSize, toTransform.getHeight() / inSampleSize, true);
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Keeps the disk cache key in step with equals, so keys differ only by maxSize.
        messageDigest.update(this.cacheKeyBytes);
    }

    @Override
    public int hashCode() {
        return this.maxSize;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DownscaleTransformation)) {
            return false;
        } else {
            int otherSize = ((DownscaleTransformation) other).maxSize;
            return this.maxSize == otherSize;
        }
    }
}
