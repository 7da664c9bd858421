/*
 * Loads the signature control and trash drawables, keeps their half sizes, and builds a stroke
 * paint and a fill paint whose colors and width come from styled attributes when an attribute set
 * is given. The constructor throws if either drawable cannot be loaded. drawControl centres the
 * control icon on a point by building its bounds from the cached half sizes.
 */
package com.brivirel.scanner.sign.place.view;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.StyleableIds;
import com.brivirel.scanner.highlight.HighlightScaler;
import com.brivirel.scanner.sign.view.paint.SignPaint;

public final class SignControlsRenderer {

    public final HighlightScaler highlight;

    /**
     * Half of the intrinsic width, rounded down by integer division. For example, a 25 px icon
     * gives 12, so the drawn bounds are 24 px wide.
     */
    public final int controlHalfWidth;

    public final int controlHalfHeight;

    public final int trashHalfWidth;

    public final int trashHalfHeight;

    public final Paint strokePaint;

    public final Paint fillPaint;

    public final SignPaint signPaint;

    public final Drawable controlIcon;

    public final Drawable trashIcon;

    /**
     * The larger of the two half sizes. For example, a half width of 12 and a half height of 10
     * give 12.
     */
    public final int trashMaxHalf;

    public final int controlMaxHalf;

    public SignControlsRenderer(final Resources resources,
                                final Resources.Theme theme,
                                final AttributeSet attrs,
                                final HighlightScaler highlight) {
        this.highlight = highlight;

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        final Drawable control = resources.getDrawable(R.drawable.ic_signature_control, theme);
        // getDrawable may return null, and every later size and bound computation needs the
        // drawable, so construction fails here instead.
        if (control == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        controlIcon = control;
        controlHalfWidth = controlIcon.getIntrinsicWidth() / 2;
        controlHalfHeight = controlIcon.getIntrinsicHeight() / 2;

        final Drawable trash = resources.getDrawable(R.drawable.ic_trash_filled, theme);
        if (trash == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        trashIcon = trash;
        trashHalfWidth = trashIcon.getIntrinsicWidth() / 2;
        trashHalfHeight = trashIcon.getIntrinsicHeight() / 2;

        signPaint = new SignPaint();

        trashMaxHalf = Math.max(trashHalfWidth, trashHalfHeight);
        controlMaxHalf = Math.max(controlHalfWidth, controlHalfHeight);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setAntiAlias(true);
        // With no attributes, both paints keep the Paint defaults: black color and a stroke width
        // of 0, which draws a hairline.
        if (attrs != null) {
            final TypedArray a = theme.obtainStyledAttributes(attrs, StyleableIds.EditPageSignImageView, 0, 0);
            try {
                // Reads indices 0, 1 and 2 of the styleable array. The fallbacks are an opaque
                // light blue stroke 8 px wide and a fill of the same blue at alpha 76 of 255,
                // about 30 percent.
                strokePaint.setColor(a.getColor(0, Color.rgb(41, 182, 246)));
                strokePaint.setStrokeWidth(a.getDimension(1, 8));
                fillPaint.setColor(a.getColor(2, Color.argb(76, 41, 182, 246)));
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                a.recycle();
            }
        }
    }

    public final void drawControl(final Canvas canvas,
                                  final float x,
                                  final float y) {
        // x and y are truncated to int before the half sizes are applied. For example, x = 100.7
        // with a half width of 12 gives left 88 and right 112.
        final Rect bounds = new Rect(
                (int) x - controlHalfWidth,
                (int) y - controlHalfHeight,
                (int) x + controlHalfWidth,
                (int) y + controlHalfHeight
        );
        final Drawable controlIcon = this.controlIcon;
        controlIcon.setBounds(bounds);
        controlIcon.draw(canvas);
    }
}
