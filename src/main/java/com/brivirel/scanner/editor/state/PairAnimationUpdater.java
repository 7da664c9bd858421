/*
 * On each frame, turns the animator's current value into new numbers for two slots of a given
 * array, optionally copies them into two fixed slots, then revalidates the editor and notifies it.
 */
package com.brivirel.scanner.editor.state;

import android.animation.ValueAnimator;

public final class PairAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final PolygonEditor state;

    public final float endFirst;
    public final float startFirst;

    public final float endSecond;
    public final float startSecond;

    public final int firstIndex;
    public final int secondIndex;

    public final float[] values;

    public final boolean mirrored;

    /**
     * Each end value comes before its start value, and the target array and editor state come
     * after the four floats.
     */
    public PairAnimationUpdater(
            float endFirst,
            float startFirst,
            float endSecond,
            float startSecond,
            float[] values,
            int firstIndex, int secondIndex, boolean mirrored, PolygonEditor state) {
        this.endFirst = endFirst;
        this.startFirst = startFirst;
        this.endSecond = endSecond;
        this.startSecond = startSecond;
        this.values = values;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.mirrored = mirrored;
        this.state = state;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // getAnimatedValue must yield a Float, as a ValueAnimator built from float values does.
        // Any other type throws ClassCastException here, and null throws on unboxing.
        final float offsetF = (Float) valueAnimator.getAnimatedValue();
        // interpolate each coordinate by the animated fraction
        final float currentPosX = androidx.activity.a_2.do_(startFirst, endFirst, offsetF, endFirst);
        final float currentPosY = androidx.activity.a_2.do_(startSecond, endSecond, offsetF, endSecond);

        values[firstIndex] = currentPosX;
        values[secondIndex] = currentPosY;

        // When mirrored is set, the same x and y also land in slots 2 and 7. With firstIndex 0 and
        // secondIndex 1, slots 0, 1, 2 and 7 all change.
        if (mirrored) {
            values[2] = currentPosX;
            values[7] = currentPosY;
        }

        // Only the pair starting at firstIndex is checked, and it is read from values rather than
        // from the editor's points field.
        state.valid = state.isValidQuad(values, firstIndex);
        state.updateMappedPoints();
        state.refreshOutline();
        state.onChanged.invoke();
    }

}
