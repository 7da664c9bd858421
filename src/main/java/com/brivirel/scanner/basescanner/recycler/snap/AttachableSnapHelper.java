/*
 * Remembers the RecyclerView it snaps, so smooth scrollers can be built from its context and can
 * look up its layout manager later.
 */
package com.brivirel.scanner.basescanner.recycler.snap;

import android.content.Context;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AttachableSnapHelper extends LinearSnapHelper {
    public RecyclerView recyclerView;

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        RecyclerView view = this.recyclerView;
        Context c = view != null ? view.getContext() : null;
        // No scroller is made while detached, or when the layout manager cannot report scroll
        // vectors.
        if (c == null) {
            return null;
        }
        return layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider ? new SnapSmoothScroller(c, this) : null;
    }
}
