/*
 * Glide bitmap transformation that redraws any bitmap whose config is neither ARGB_8888 nor
 * RGB_565 into a new ARGB_8888 bitmap of the same size. Bitmaps in either of those two configs are
 * returned unchanged.
 */
package com.brivirel.scanner.detector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class Argb8888Transformation extends BitmapTransformation {

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @NonNull
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = toTransform;
        if (source.getConfig() != Bitmap.Config.ARGB_8888 && source.getConfig() != Bitmap.Config.RGB_565) {
            Bitmap argbBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(argbBitmap);
            Rect bounds = new Rect(0, 0, source.getWidth(), source.getHeight());
            // The source and destination rectangles are the same, so pixels are copied one to one
            // without scaling. A null paint draws with default settings.
            canvas.drawBitmap(source, bounds, bounds, null);
            source = argbBitmap;
        }
        return source;
    }
}
