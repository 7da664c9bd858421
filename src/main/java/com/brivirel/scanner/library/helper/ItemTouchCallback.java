/*
 * Static helpers and scroll pacing for the drag helper. They restore a released card's elevation
 * and translation, and they convert direction flag bits between layout-relative and absolute form.
 * They also size each auto-scroll step from how far the item is out of bounds and how long the
 * scrolling has run.
 */
package com.brivirel.scanner.library.helper;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.R;

public abstract class ItemTouchCallback {

    public static final ScrollInterpolator swipeTimeInterpolator = new ScrollInterpolator(0);
    public static final ScrollInterpolator distanceInterpolator = new ScrollInterpolator(1);

    public int maxDragScroll;

    public static void clearView(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Elevation saved under this tag is restored only if it is a Float. The tag is cleared
        // either way.
        final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag != null && tag instanceof Float) {
            ViewCompat.setElevation(view, (Float) tag);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    public static int convertToRelativeDirection(int flags, int layoutDirection) {
        // Example: flags 4 in LTR become 16, because bit 2 moves to bit 4. In RTL they become 32,
        // because bits 2 and 3 swap on their way to bits 5 and 4.
        int masked = flags & 0xc0c0c;
        if (masked == 0) {
            return flags; // does not have any abs flags, good.
        }
        flags &= ~masked;
        if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            // no change. just OR with 2 bits shifted mask and return
            flags |= masked << 2;
            return flags;
        } else {
            flags |= ((masked << 1) & ~0xc0c0c);
            flags |= (((masked << 1) & 0xc0c0c) << 2);
        }
        return flags;
    }

    public static int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // This is the reverse shift. In LTR, bit 4 returns to bit 2. In RTL, bit 4 goes to bit 3
        // and bit 5 goes to bit 2, and the same holds in each higher byte.
        int masked = flags & 0x303030;
        if (masked == 0) {
            return flags; // does not have any relative flags, good.
        }
        flags &= ~masked;
        if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            // no change. just OR with 2 bits shifted mask and return
            flags |= masked >> 2;
            return flags;
        } else {
            flags |= ((masked >> 1) & ~0x303030);
            flags |= (((masked >> 1) & 0x303030) >> 2);
        }
        return flags;
    }

    public final int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize,
                                                  int viewSizeOutOfBounds, long duration) {
        // A value of -1 makes the per-frame cap load from the
        // item_touch_helper_max_drag_scroll_per_frame dimension.
        if (maxDragScroll == -1) {
            maxDragScroll = recyclerView.getResources().
                    getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
        }
        final int direction = (int) Math.signum(viewSizeOutOfBounds);
        final float outOfBoundsRatio = Math.min(1f, 1f * Math.abs(viewSizeOutOfBounds) / viewSize);
        final int cappedScroll = (int) (direction * maxDragScroll *
                distanceInterpolator.getInterpolation(outOfBoundsRatio));
        final float timeRatio;
        // Example: 500 ms gives a time ratio of 0.25, and anything past 2000 ms is capped at 1.
        if (duration > 2000L) {
            timeRatio = 1f;
        } else {
            timeRatio = duration / 2000.0F;
        }
        final int value = (int) (cappedScroll * swipeTimeInterpolator.getInterpolation(timeRatio));
        // A step that rounds to zero becomes 1 or -1 in the overshoot's direction, so an
        // out-of-bounds drag always scrolls at least one pixel per frame.
        if (value == 0) {
            return viewSizeOutOfBounds > 0 ? 1 : -1;
        }
        return value;
    }
}
