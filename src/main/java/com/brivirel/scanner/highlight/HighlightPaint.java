/*
 * Anti-aliased, dithered stroke paint with round joins and caps. It starts as the default
 * highlight type, and setType switches its color and transfer mode.
 */
package com.brivirel.scanner.highlight;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.brivirel.scanner.documents.entities.highlight.HighlightType;

/**
 * Rounded stroke paint whose color and transfer mode follow the highlight type.
 */
public final class HighlightPaint extends Paint {

    public static final HighlightType defaultType = HighlightType.Yellow;
    public final HighlightColors colors;
    public HighlightType type;

    public HighlightPaint(float strokeWidth) {

        super();

        colors = new HighlightColors();

        setAntiAlias(true);
        setDither(true);
        // colorOf is static; it is reached here through the instance.
        int color = colors.colorOf(defaultType);

        setColor(color);

        setStyle(Style.STROKE);
        setStrokeJoin(Join.ROUND);
        setStrokeCap(Cap.ROUND);
        setStrokeWidth(strokeWidth);
        type = defaultType;
    }

    public final void setType(HighlightType type) {
        // Repeated calls with the same type do nothing. Color keeps whatever color was set last.
        // Erase clears pixels with CLEAR mode, and every other type removes any xfermode by
        // passing null.
        if (type != this.type) {
            this.type = type;
            if (type != HighlightType.Color) {
                setColor(colors.colorOf(type));
            }
            PorterDuffXfermode porterDuffXfermode = type == HighlightType.Erase
                ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                : null;
            setXfermode(porterDuffXfermode);
        }
    }
}
