/*
 * Smooth scroller that, once its target view is laid out, asks the snap helper how far that view
 * is from its snap position and decelerates over exactly that distance.
 */
package com.brivirel.scanner.basescanner.recycler.snap;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class SnapSmoothScroller extends LinearSmoothScroller {
    public final AttachableSnapHelper snapHelper;

    public SnapSmoothScroller(Context context, AttachableSnapHelper snapHelper) {
        super(context);
        this.snapHelper = snapHelper;
    }

    // Scrolls by the snap helper's distance to the target view
    @Override
    protected final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        RecyclerView recyclerView = snapHelper.recyclerView;
        // Detached or without a layout manager, the action is left unchanged.
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }

        int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(lm, view);
        int dx = snapDistances[0];
        int dy = snapDistances[1];

        // Duration follows the longer axis; with 35 over densityDpi, at 420 dpi a pixel costs
        // about 0.083 ms, so a 300 px snap starts from 25 ms before deceleration stretches it.
        int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
        if (time > 0) {
            action.update(dx, dy, time, mDecelerateInterpolator);
        }
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 35.0F / displayMetrics.densityDpi;
    }
}
