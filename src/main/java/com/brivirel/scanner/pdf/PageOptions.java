package com.brivirel.scanner.pdf;

import android.graphics.Rect;

import com.brivirel.scanner.utils.ImageSize;

/**
 * Null fields fall back to PageLayout's default page size and zero margins.
 */
public final class PageOptions {
    /** Size of the page */
    public ImageSize pageSize;
    /** Out margins of the page */
    public Rect margins;
}
