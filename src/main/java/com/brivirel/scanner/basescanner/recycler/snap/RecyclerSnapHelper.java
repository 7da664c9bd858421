/*
 * Extends LinearSnapHelper so that it remembers the RecyclerView it is attached to and builds a
 * SnapSmoothScroller for snap animations. attachToRecyclerView must run first, because
 * createScroller takes its Context from the stored view.
 */
package com.brivirel.scanner.basescanner.recycler.snap;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSnapHelper extends LinearSnapHelper {
    public RecyclerView recyclerView;

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        Context context;

        View view = recyclerView;
        if (view != null) {
            context = view.getContext();
        }
        else {
            context = null;
        }

        // Null until a non-null RecyclerView is attached, and also null when the layout manager
        // cannot supply scroll vectors.
        return context == null ? null : (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider ? new SnapSmoothScroller(context, this) : null);
    }
}
