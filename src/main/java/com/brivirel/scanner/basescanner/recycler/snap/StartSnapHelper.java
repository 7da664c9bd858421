/*
 * A RecyclerSnapHelper whose snap distances come from the LinearSnapHelper calculation. Index 0 is
 * written back from its own value only when getOrNull finds an element there.
 */
package com.brivirel.scanner.basescanner.recycler.snap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.ArraysKt;

public final class StartSnapHelper extends RecyclerSnapHelper {
    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] result = super.calculateDistanceToFinalSnap(layoutManager, targetView);

        Number px0 = ArraysKt.getOrNull(result, 0);
        if (px0 != null) result[0] = px0.intValue();

        return result;
    }
}
