package com.brivirel.scanner.basescanner.recycler.snap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.ArraysKt;

public final class FirstItemSnapHelper extends AttachableSnapHelper {

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Per the snap helper contract, index 0 is the x distance and index 1 is the y distance.
        int[] distances = super.calculateDistanceToFinalSnap(layoutManager, targetView);
        Number zero = ArraysKt.getOrNull(distances, 0);
        // Only the x distance is replaced, and only when getOrNull returns non-null. The y distance
        // keeps the parent's value.
        if (zero != null) {
            distances[0] = zero.intValue();
        }
        return distances;
    }
}
