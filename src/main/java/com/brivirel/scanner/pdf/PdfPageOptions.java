/*
 * A mutable holder for an optional page size and margins; either may be null.
 */
package com.brivirel.scanner.pdf;

import android.graphics.Rect;

import com.brivirel.scanner.utils.ImageSize;

public final class PdfPageOptions {
    public ImageSize pageSize;
    public Rect margins;
}
