/*
 * Moves two coordinate pairs together on every frame of a float animation. Each of the four slots
 * gets a value from a_2.do_, computed from that slot's start, its end and the animator's current
 * value. After the writes, the editor's validity flag, mapped points, outline and change callback
 * are updated. The target array, indices and start and end values are all fixed at construction.
 */
package com.brivirel.scanner.editor.state;

import android.animation.ValueAnimator;

public final class QuadAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final PolygonEditor state;

    public final float endFirst;
    public final float startFirst;

    public final float endSecond;
    public final float startSecond;

    public final float endThird;
    public final float startThird;

    public final float endFourth;
    public final float startFourth;

    public final int firstIndex;
    public final int secondIndex;
    public final int thirdIndex;
    public final int fourthIndex;

    public final float[] values;

    /**
     * Each coordinate is passed as end then start, and the array, the four indices and the state
     * follow the eight floats.
     */
    public QuadAnimationUpdater(
            float endFirst,
            float startFirst,
            float endSecond,
            float startSecond,
            float endThird,
            float startThird,
            float endFourth,
            float startFourth,
            float[] values,
            int firstIndex,
            int secondIndex,
            int thirdIndex,
            int fourthIndex,
            PolygonEditor state) {
        this.endFirst = endFirst;
        this.startFirst = startFirst;
        this.endSecond = endSecond;
        this.startSecond = startSecond;
        this.endThird = endThird;
        this.startThird = startThird;
        this.endFourth = endFourth;
        this.startFourth = startFourth;
        this.values = values;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
        this.fourthIndex = fourthIndex;
        this.state = state;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // Unboxing needs a Float, so any other type or null throws here before any slot changes.
        final float offsetF = (Float) valueAnimator.getAnimatedValue();
        // interpolate each coordinate by the animated fraction
        final float currentPosX1 = androidx.activity.a_2.do_(startFirst, endFirst, offsetF, endFirst);
        final float currentPosY1 = androidx.activity.a_2.do_(startSecond, endSecond, offsetF, endSecond);

        final float currentPosX2 = androidx.activity.a_2.do_(startThird, endThird, offsetF, endThird);
        final float currentPosY2 = androidx.activity.a_2.do_(startFourth, endFourth, offsetF, endFourth);

        // All four slots are written before validation, so isValidQuad sees both moved pairs at
        // once rather than a half-updated set.
        values[firstIndex] = currentPosX1;
        values[secondIndex] = currentPosY1;
        values[thirdIndex] = currentPosX2;
        values[fourthIndex] = currentPosY2;
        // The && short-circuits, so when the first pair fails, the pair at thirdIndex is never
        // checked and valid is false.
        state.valid = state.isValidQuad(values, firstIndex) && state.isValidQuad(values, thirdIndex);
        // Mapping, the outline refresh and onChanged run in this order on every frame. No
        // onFinished call is made here.
        state.updateMappedPoints();
        state.refreshOutline();
        state.onChanged.invoke();
    }

}
