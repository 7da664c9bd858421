/*
 * Scrolls the RecyclerView, one step per animation frame, while a dragged item is pushed past its
 * edges. Each run measures how far the selected item, with its decoration insets, lies beyond the
 * padded bounds in the direction of the drag. The callback turns that overshoot into a scroll
 * step. The runnable then scrolls, lets the helper re-check the drop target, and reposts itself.
 * When no step is needed it stops and resets the start time, so the next auto-scroll measures its
 * duration from zero.
 */
package com.brivirel.scanner.library.helper;

import android.graphics.Rect;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class AutoScrollRunnable implements Runnable {

    public final DragDropTouchHelper helper;

    public AutoScrollRunnable(DragDropTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        if (helper.selected != null) {
            final long now = System.currentTimeMillis();
            // Long.MIN_VALUE marks that no auto-scroll is running, so the first frame gets a
            // duration of 0.
            final long scrollDuration = helper.autoScrollStartTime == Long.MIN_VALUE
                    ? 0
                    : now - helper.autoScrollStartTime;
            RecyclerView.LayoutManager lm = helper.recyclerView.getLayoutManager();
            // The rect is created once and reused across frames to hold the item's decoration
            // insets.
            if (helper.tmpRect == null) {
                helper.tmpRect = new Rect();
            }
            int scrollX = 0;
            int scrollY = 0;
            lm.calculateItemDecorationsForChild(helper.selected.itemView, helper.tmpRect);
            if (lm.canScrollHorizontally()) {
                final int curX = (int) (helper.selectedStartX + helper.dX);
                final int leftDiff = curX - helper.tmpRect.left - helper.recyclerView.getPaddingLeft();
                // Only the edge the drag is heading toward is checked. A leftward drag scrolls by
                // its negative overshoot past the left padding.
                if (helper.dX < 0 && leftDiff < 0) {
                    scrollX = leftDiff;
                } else if (helper.dX > 0) {
                    final int rightDiff =
                            curX + helper.selected.itemView.getWidth() + helper.tmpRect.right
                                    - (helper.recyclerView.getWidth()
                                    - helper.recyclerView.getPaddingRight());
                    if (rightDiff > 0) {
                        scrollX = rightDiff;
                    }
                }
            }
            if (lm.canScrollVertically()) {
                final int curY = (int) (helper.selectedStartY + helper.dY);
                final int topDiff = curY - helper.tmpRect.top - helper.recyclerView.getPaddingTop();
                if (helper.dY < 0 && topDiff < 0) {
                    scrollY = topDiff;
                } else if (helper.dY > 0) {
                    // Example: curY 900, height 200, bottom inset 0, RecyclerView height 1000 and
                    // no padding give bottomDiff 100, so scrollY starts at 100 before
                    // interpolation.
                    final int bottomDiff = curY + helper.selected.itemView.getHeight() + helper.tmpRect.bottom
                            - (helper.recyclerView.getHeight()
                            - helper.recyclerView.getPaddingBottom());
                    if (bottomDiff > 0) {
                        scrollY = bottomDiff;
                    }
                }
            }
            if (scrollX != 0) {
                scrollX = helper.callback.interpolateOutOfBoundsScroll(helper.recyclerView,
                        helper.selected.itemView.getWidth(),
                        scrollX,
                        scrollDuration);
            }
            if (scrollY != 0) {
                scrollY = helper.callback.interpolateOutOfBoundsScroll(helper.recyclerView,
                        helper.selected.itemView.getHeight(),
                        scrollY,
                        scrollDuration);
            }
            if (scrollX != 0 || scrollY != 0) {
                if (helper.autoScrollStartTime == Long.MIN_VALUE) {
                    helper.autoScrollStartTime = now;
                }
                helper.recyclerView.scrollBy(scrollX, scrollY);
                if (helper.selected != null) {
                    helper.moveIfNecessary(helper.selected);
                }
                // Pending posts are removed before reposting, so only one run stays queued.
                helper.recyclerView.removeCallbacks(helper.autoScrollRunnable);
                ViewCompat.postOnAnimation(helper.recyclerView, this);
            } else {
                helper.autoScrollStartTime = Long.MIN_VALUE;
            }
        }
    }
}
