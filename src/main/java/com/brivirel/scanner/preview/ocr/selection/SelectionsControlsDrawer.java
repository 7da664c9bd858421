/*
 * Loads four selection handle drawables once and draws a start or end handle beside a point,
 * choosing for each handle a side and a vertical direction that keep it on the canvas. A start
 * handle sits left of its point unless it would cross the left edge, and an end handle sits right
 * unless it would pass the right edge. Either handle flips above the point when it would pass the
 * bottom edge. boundsFor turns the chosen CursorPosition into a rectangle, and the two hit tests
 * repeat the draw methods' choices so a touch is matched against the rectangle that was drawn.
 */
package com.brivirel.scanner.preview.ocr.selection;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.brivirel.scanner.app.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class SelectionsControlsDrawer {

    public final Drawable startIcon;
    public final Drawable topStartIcon;
    public final Drawable endIcon;
    public final Drawable topEndIcon;

    public SelectionsControlsDrawer(Resources resources, Resources.Theme theme) {
        Drawable icon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_ocr_selection_start,
                theme
        );
        // A missing drawable fails construction at once, so the draw methods never handle a null
        // icon.
        if (icon == null) throw new IllegalArgumentException("Required value was null.".toString());
        startIcon = icon;
        icon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_ocr_selection_top_start,
                theme
        );
        if (icon == null) throw new IllegalArgumentException("Required value was null.".toString());
        topStartIcon = icon;
        icon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_ocr_selection_end,
                theme
        );
        if (icon == null) throw new IllegalArgumentException("Required value was null.".toString());
        endIcon = icon;
        icon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_ocr_selection_top_end,
                theme
        );
        if (icon == null) throw new IllegalArgumentException("Required value was null.".toString());
        topEndIcon = icon;
    }

    /**
     * In boundsFor, START places the icon left of the point and END places it right; BOTTOM places
     * it below and TOP above.
     */
    public enum CursorPosition {
        START_BOTTOM, END_BOTTOM, START_TOP, END_TOP
    }

    /**
     * Coordinates are truncated to int before offsetting. START rectangles take their size from
     * startIcon and END rectangles from endIcon, also for the TOP variants, so the top icons are
     * drawn at those sizes. Example: x=100.7, y=50 with a 40x60 startIcon and START_BOTTOM gives
     * Rect(60, 50, 100, 110). A null position throws NullPointerException at the switch, and the
     * default branch is reached for none of the four values.
     */
    public final Rect boundsFor(
            float x,
            float y,
            CursorPosition cursorPosition
    ) {
        Rect outRect;

        switch (cursorPosition) {
            case START_BOTTOM:
                outRect = new Rect(
                        ((int) x) - startIcon.getIntrinsicWidth(),
                        ((int) y),
                        ((int) x),
                        ((int) y) + startIcon.getIntrinsicHeight()
                );
                break;
            case END_BOTTOM:
                outRect = new Rect(
                        ((int) x),
                        ((int) y),
                        ((int) x) + endIcon.getIntrinsicWidth(),
                        ((int) y) + endIcon.getIntrinsicHeight()
                );
                break;
            case START_TOP:
                outRect = new Rect(
                        ((int) x) - startIcon.getIntrinsicWidth(),
                        ((int) y) - startIcon.getIntrinsicHeight(),
                        (int) x,
                        ((int) y)
                );
                break;
            case END_TOP:
                outRect = new Rect(
                        ((int) x),
                        ((int) y) - endIcon.getIntrinsicHeight(),
                        ((int) x) + endIcon.getIntrinsicWidth(),
                        ((int) y)
                );
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return outRect;
    }

    public final void drawStartControl(
            Canvas canvas,
            float x,
            float y
    ) {
        Pair<CursorPosition, Drawable> pair;
        // Example: with a 40 px wide startIcon and x=30, 30-40 is not above 0, so the handle moves
        // right of the point, and above it too when y+height passes the canvas height.
        if (x - startIcon.getIntrinsicWidth() > 0 && y + startIcon.getIntrinsicHeight() > canvas.getHeight()) {
            // Left + Top
            pair = new Pair<>(CursorPosition.START_TOP, topStartIcon);
        } else if (x - startIcon.getIntrinsicWidth() > 0) {
            // Left + Bottom
            pair = new Pair<>(CursorPosition.START_BOTTOM, startIcon);
        } else if (x - startIcon.getIntrinsicWidth() <= 0 && y + startIcon.getIntrinsicHeight() > canvas.getHeight()) {
            // Right + Top
            pair = new Pair<>(CursorPosition.END_TOP, topEndIcon);
        } else {
            // Right + Bottom
            pair = new Pair<>(CursorPosition.END_BOTTOM, endIcon);
        }

        CursorPosition cursor = pair.getFirst();
        Drawable drawable = pair.getSecond();
        // Bounds are set on the shared drawable before every draw, because the same instance is
        // reused for every call and keeps the last bounds.
        drawable.setBounds(boundsFor(x, y, cursor));
        drawable.draw(canvas);
    }

    public final void drawEndControl(
            Canvas canvas,
            float x,
            float y
    ) {
        Pair<CursorPosition, Drawable> pair;

        // The fit tests here use startIcon's width and height, even when endIcon or topEndIcon is
        // drawn.
        if (x + startIcon.getIntrinsicWidth() > canvas.getWidth() && y + startIcon.getIntrinsicHeight() > canvas.getHeight()) {
            pair = new Pair<>(CursorPosition.START_TOP, topStartIcon);
        } else if (x + startIcon.getIntrinsicWidth() > canvas.getWidth()) {
            pair = new Pair<>(CursorPosition.START_BOTTOM, startIcon);
        } else if (x + startIcon.getIntrinsicWidth() <= canvas.getWidth() && y + startIcon.getIntrinsicHeight() > canvas.getHeight()) {
            pair = new Pair<>(CursorPosition.END_TOP, topEndIcon);
        } else {
            pair = new Pair<>(CursorPosition.END_BOTTOM, endIcon);
        }

        CursorPosition position = pair.getFirst();
        Drawable d = pair.getSecond();
        d.setBounds(boundsFor(x, y, position));
        d.draw(canvas);
    }

    /**
     * Picks the position the same way as drawEndControl, with width and height standing in for the
     * canvas size, so it matches the drawn end handle only when the same size is passed.
     * Rect.contains counts the left and top edges and excludes the right and bottom.
     */
    public final boolean isHitInView(
            float mX,
            float mY,
            PointF point,
            int width,
            int height
    ) {
        CursorPosition cursorPosition = (point.x + startIcon.getIntrinsicWidth() > width && point.y + startIcon.getIntrinsicHeight() > height) ? CursorPosition.START_TOP
                : (point.x + startIcon.getIntrinsicWidth() > width) ? CursorPosition.START_BOTTOM
                : (point.x + startIcon.getIntrinsicWidth() <= width && point.y + startIcon.getIntrinsicHeight() > height) ? CursorPosition.END_TOP
                : CursorPosition.END_BOTTOM;

        return boundsFor(point.x, point.y, cursorPosition).contains((int) mX, (int) mY);
    }

    /**
     * Mirrors drawStartControl's choice; only height is needed because the side test compares
     * against 0.
     */
    public final boolean isHitInBounds(
            float mX,
            float mY,
            PointF point,
            int height
    ) {
        CursorPosition cursorPosition = (point.x - startIcon.getIntrinsicWidth() > 0 && point.y + startIcon.getIntrinsicHeight() > height) ? CursorPosition.START_TOP
                : (point.x - startIcon.getIntrinsicWidth() > 0) ? CursorPosition.START_BOTTOM
                : (point.x - startIcon.getIntrinsicWidth() <= 0 && point.y + startIcon.getIntrinsicHeight() > height) ? CursorPosition.END_TOP
                : CursorPosition.END_BOTTOM;

        return boundsFor(point.x, point.y, cursorPosition).contains((int) mX, (int) mY);
    }
}
