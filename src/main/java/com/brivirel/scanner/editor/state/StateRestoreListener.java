/*
 * Writes the final values of one coordinate pair into the editor's points array when an animation
 * ends. It then revalidates that pair, refreshes the editor and notifies its callbacks, including
 * the optional finish callback.
 */
package com.brivirel.scanner.editor.state;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class StateRestoreListener extends AnimatorListenerAdapter {

    public final PolygonEditor state;

    public final int firstIndex;
    public final int secondIndex;
    public final float firstValue;
    public final float secondValue;

    public StateRestoreListener(PolygonEditor state, int firstIndex, int secondIndex, float firstValue, float secondValue) {
        this.state = state;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        final float[] points = state.points;
        // Listeners are cleared first so that this end work is not repeated for the same animator.
        animator.removeAllListeners();
        points[firstIndex] = firstValue;
        points[secondIndex] = secondValue;
        state.valid = state.isValidQuad(points, firstIndex);
        state.updateMappedPoints();
        state.refreshOutline();
        state.onChanged.invoke();
        // onFinished is skipped when it is null, but onChanged has no such guard.
        if (state.onFinished != null) {
            state.onFinished.invoke();
        }
    }
}
