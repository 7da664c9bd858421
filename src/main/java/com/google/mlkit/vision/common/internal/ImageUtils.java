package com.google.mlkit.vision.common.internal;

import android.media.Image;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

/** Contains util methods for detection. */
public final class ImageUtils {
    static {
        new GmsLogger("MLKitImageUtils", "");
    }

    public static final ImageUtils INSTANCE = new ImageUtils();

    /**
     * Converts an {@link com.google.mlkit.vision.common.InputImage} to {@link IObjectWrapper}
     * wrapping of a format that is consumable by the service.
     *
     * @param image an {@link com.google.mlkit.vision.common.InputImage}
     * @return an {@link IObjectWrapper}
     * @throws MlKitException if the image format is not supported.
     */
    public static IObjectWrapper wrapImage(InputImage image) throws MlKitException {
        // Only these four formats are accepted; any other format throws with code 3.
        switch (image.format) {
            case -1: // bitmap
                // checkNotNull throws if the image lacks the payload its format requires.
                return ObjectWrapper.wrap(Preconditions.checkNotNull(image.bitmap));
            case 35: // YUV_420_888
                return ObjectWrapper.wrap(Preconditions.checkNotNull(image.mediaImage));
            case 17: // NV21
            case 842094169: // YV12
                return ObjectWrapper.wrap(Preconditions.checkNotNull(image.byteBuffer));
            default:
                throw new MlKitException(
                        new StringBuilder(37).append("Unsupported image format: ").append(image.format).toString(), 3);
        }
    }

    /**
     * Gets bitmap byte size for an {@link com.google.mlkit.vision.common.InputImage}.
     *
     * @see #wrapImage(InputImage)
     * @param image an {@link com.google.mlkit.vision.common.InputImage}
     * @return the byte size of the input InputImage
     */
    public static int getByteSize(InputImage image) {
        // Sizes follow the payload wrapImage would pass on. Unknown formats report 0 here instead
        // of throwing.
        switch (image.format) {
            case -1:
                // Allocation size can exceed the pixel data when a bitmap reuses a larger buffer.
                return Preconditions.checkNotNull(image.bitmap).getAllocationByteCount();
            case 17:
            case 842094169:
                // limit counts only the readable bytes, not spare capacity, so a 640x480 NV21
                // buffer reports 460800.
                return Preconditions.checkNotNull(image.byteBuffer).limit();
            case 35:
                return ((Image.Plane[]) Preconditions.checkNotNull(image.planes))[0].getBuffer().limit() * 3 / 2;
            default:
                return 0;
        }
    }
}
