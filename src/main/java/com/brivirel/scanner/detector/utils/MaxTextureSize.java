/*
 * Holds the maximum texture size in a Kotlin Lazy and unboxes it to an int on every read.
 */
package com.brivirel.scanner.detector.utils;

import kotlin.Lazy;
import kotlin.g_2;

public abstract class MaxTextureSize {
    public static final Lazy maxTextureSize = g_2.for_(GlUtilsKt$maxTextureSize$2.INSTANCE);

    public static final int getMaxTextureSize() {
        return ((Number) maxTextureSize.getValue()).intValue();
    }
}
