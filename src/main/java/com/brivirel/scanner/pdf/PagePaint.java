/*
 * Holds one Paint with bitmap filtering and dithering enabled, for smoother scaled page images.
 */
package com.brivirel.scanner.pdf;

import android.graphics.Paint;

public final class PagePaint {
    public final Paint paint;

    public PagePaint() {
        final var paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        this.paint = paint;
    }
}
