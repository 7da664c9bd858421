/*
 * Loads the four OCR selection handle drawables once and works out where a handle image sits
 * around a selection point. getCursorBounds anchors one corner of the handle at the point and
 * extends it left or right, up or down, depending on the cursor position.
 */
package com.brivirel.scanner.preview.ocr.selection;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.brivirel.scanner.app.R;

import kotlin.NoWhenBranchMatchedException;

public final class SelectionHandleDrawables {
    public final Drawable endHandle;
    public final Drawable startHandle;
    public final Drawable topEndHandle;
    public final Drawable topStartHandle;

    /**
     * The case is picked by enum ordinal, so reordering the CursorPosition constants changes the
     * mapping; coordinates are cast to int, which truncates toward zero.
     */
    public final Rect getCursorBounds(float x, float y, SelectionsControlsDrawer.CursorPosition cursorPosition) {
        Drawable drawable;

        switch (cursorPosition.ordinal()) {
            case 0:
                drawable = this.startHandle;
                // Ordinal 0 puts the start handle to the left of and below the point; x 100, y 50
                // with a 20 by 30 handle gives Rect(80, 50, 100, 80).
                return new Rect(((int) x) - drawable.getIntrinsicWidth(), (int) y, (int) x, ((int) y) + drawable.getIntrinsicHeight());
            case 1:
                Drawable drawable2 = this.endHandle;
                // Ordinal 1 puts the end handle to the right of and below the point.
                return new Rect((int) x, (int) y, ((int) x) + drawable2.getIntrinsicWidth(), ((int) y) + drawable2.getIntrinsicHeight());
            case 2:
                drawable = this.startHandle;
                // Ordinal 2 puts the start handle to the left of and above the point, so its
                // bottom-right corner touches it.
                return new Rect(((int) x) - drawable.getIntrinsicWidth(), ((int) y) - drawable.getIntrinsicHeight(), (int) x, (int) y);
            case 3:
                Drawable drawable3 = this.endHandle;
                // Ordinal 3 puts the end handle to the right of and above the point.
                return new Rect((int) x, ((int) y) - drawable3.getIntrinsicHeight(), ((int) x) + drawable3.getIntrinsicWidth(), (int) y);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public SelectionHandleDrawables(Resources res, Resources.Theme theme) {

        Drawable startH = ResourcesCompat.getDrawable(res, R.drawable.ic_ocr_selection_start, theme);

        // A missing resource stops construction with IllegalArgumentException, so every handle
        // field is non-null once the object exists.
        if (startH == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        this.startHandle = startH;

        Drawable startHTop = ResourcesCompat.getDrawable(res, R.drawable.ic_ocr_selection_top_start, theme);

        if (startHTop == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        this.topStartHandle = startHTop;

        Drawable endH = ResourcesCompat.getDrawable(res, R.drawable.ic_ocr_selection_end, theme);

        if (endH == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        this.endHandle = endH;


        Drawable endHTop = ResourcesCompat.getDrawable(res, R.drawable.ic_ocr_selection_top_end, theme);

        if (endHTop == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        this.topEndHandle = endHTop;

    }
}
