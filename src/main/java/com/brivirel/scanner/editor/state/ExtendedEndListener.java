/*
 * Snaps two coordinate pairs of the editor's points array to fixed target values when an animation
 * ends. It then revalidates the quad, updates the mapped points and outline, and notifies the
 * editor's callbacks. The four index and value pairs are set at construction, and only those four
 * slots are written.
 */
package com.brivirel.scanner.editor.state;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ExtendedEndListener extends AnimatorListenerAdapter {

    public final PolygonEditor state;

    public final int firstIndex;
    public final int thirdIndex;
    public final int secondIndex;
    public final int fourthIndex;

    public final float firstValue;
    public final float secondValue;

    public final float thirdValue;
    public final float fourthValue;

    /**
     * Arguments come as the first pair's two indices, then its two values, then the same for the
     * second pair, which is not the field order. A float passed where an index goes fails to
     * compile, but an int index passed in a value slot silently widens to float.
     */
    public ExtendedEndListener(final PolygonEditor state,
                               final int firstIndex,
                               final int secondIndex,
                               final float firstValue,
                               final float secondValue,
                               final int thirdIndex,
                               final int fourthIndex,
                               final float thirdValue,
                               final float fourthValue) {
        this.state = state;

        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.firstValue = firstValue;
        this.secondValue = secondValue;

        this.thirdIndex = thirdIndex;
        this.fourthIndex = fourthIndex;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        final float[] points = state.points;
        // Every listener on the animator is removed, this one included, before any state is
        // touched, so this end work runs once for that animator.
        animator.removeAllListeners();
        points[firstIndex] = firstValue;
        points[secondIndex] = secondValue;
        points[thirdIndex] = thirdValue;
        points[fourthIndex] = fourthValue;

        // Each pair is checked by the index of its first slot, and valid is true only when both
        // pass. The flag is written before the refresh calls and onChanged that follow.
        state.valid = state.isValidQuad(points, firstIndex) && state.isValidQuad(points, thirdIndex);
        state.updateMappedPoints();
        state.refreshOutline();
        state.onChanged.invoke();
        // onFinished is optional and runs last, while onChanged is called without a null check and
        // so must be set.
        if (state.onFinished != null) {
            state.onFinished.invoke();
        }
    }
}
