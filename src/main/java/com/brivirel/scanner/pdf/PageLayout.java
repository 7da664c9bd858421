/*
 * Turns optional PDF page options into a page size and a content area inside the margins, falling
 * back to the default size and zero margins when the options or either field are null.
 */
package com.brivirel.scanner.pdf;

import android.graphics.Rect;

import com.brivirel.scanner.utils.ImageSize;

public final class PageLayout {

    public static final ImageSize defaultPageSize = new ImageSize(1240, 1754);
    public static final Rect emptyMargins = new Rect();

    public final ImageSize pageSize;
    public final int contentWidth;
    public final int contentHeight;

    public PageLayout(PdfPageOptions pdfPageOptions) {
        ImageSize pdfPageSize = pdfPageOptions != null ? pdfPageOptions.pageSize : null;
        this.pageSize = pdfPageSize != null ? pdfPageSize : defaultPageSize;
        Rect pdfMargins = pdfPageOptions != null ? pdfPageOptions.margins : null;
        Rect margins = pdfMargins != null ? pdfMargins : emptyMargins;
        // Margins are not clamped: for example, a width of 1240 with left and right margins of 100
        // gives 1040.
        contentWidth = pageSize.width - margins.left - margins.right;
        contentHeight = pageSize.height - margins.top - margins.bottom;
    }
}
