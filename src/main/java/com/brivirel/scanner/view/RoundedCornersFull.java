/*
 * Glide transformation that rounds each corner of a bitmap with its own radius, taking the radii
 * in clockwise order from top-left. The disk cache key combines a fixed class id with all four
 * radii, so any change to a radius yields a separate cached result.
 */
package com.brivirel.scanner.view;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RoundedCornersFull extends BitmapTransformation {
    public static final byte[] idBytes = "com.brivirel.scanner.view.RoundedCornersFull".getBytes(Key.CHARSET);

    public final int topLeft;
    public final int bottomLeft;
    public final int topRight;
    public final int bottomRight;

    /**
     * Parameters run clockwise from top-left, which differs from the field declaration order, so
     * callers must pass them in this order.
     */
    public RoundedCornersFull(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
    }

    @Override
    public final boolean equals(Object other) {
        if(other instanceof RoundedCornersFull) {
            RoundedCornersFull otherRounded = (RoundedCornersFull)other;
            return this.topLeft == otherRounded.topLeft && this.bottomLeft == otherRounded.bottomLeft && this.topRight == otherRounded.topRight && this.bottomRight == otherRounded.bottomRight;
        } else {
            return false;
        }
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float topLeftRadius = (float)this.topLeft;
        float topRightRadius = (float)this.topRight;
        float bottomRightRadius = (float)this.bottomRight;
        float bottomLeftRadius = (float)this.bottomLeft;
        return TransformationUtils.roundedCorners(pool, toTransform, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    @Override
    public final int hashCode() {
        // Only topLeft feeds the hash, together with fixed seeds, so instances that are equal by
        // all four radii always hash alike.
        return Util.hashCode(1917262001, Util.hashCode(this.topLeft, 17));
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // Sixteen bytes hold four big-endian 4-byte ints, clockwise from top-left; radii 8, 8, 0,
        // 0 give 00 00 00 08 00 00 00 08 followed by eight zero bytes.
        byte[] radiusData = ByteBuffer.allocate(16).putInt(this.topLeft).putInt(this.topRight).putInt(this.bottomRight).putInt(this.bottomLeft).array();
        messageDigest.update(radiusData);
    }
}
