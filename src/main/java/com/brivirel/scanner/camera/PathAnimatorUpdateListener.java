/*
 * Redraws a BoundsView on each frame of a bounds animation, moving quadrilaterals from startBounds
 * toward endBounds. Each update rebuilds animatedBounds with one eight-float array per end bound.
 * Pairs present at both ends are interpolated, and bounds that exist only at the end are copied.
 * It then rebuilds boundsPath from those quads, and innerPath from the view's full rectangle plus
 * the same quads. The listener keeps no state of its own: all lists and paths live on the view and
 * are overwritten every frame.
 */
package com.brivirel.scanner.camera;

import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class PathAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final BoundsView pathView;

    public PathAnimatorUpdateListener(BoundsView pathView) {
        this.pathView = pathView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {

        ArrayList<float[]> startBounds;
        ArrayList<float[]> endBounds;
        ArrayList<float[]> animatedBounds;
        int last;
        int pointIndex;
        int next;
        BoundsView pathView = this.pathView;
        // The animator must produce Float values, as one made with ofFloat does, or this cast
        // throws.
        float fraction = ((Float)animator.getAnimatedValue()).floatValue();
        // Cleared and refilled with new arrays every frame, so no values from the previous frame
        // survive and the list size always equals endCount.
        pathView.animatedBounds.clear();
        endBounds = pathView.endBounds;
        int endCount = endBounds.size();

        for(int i = 0; i < endCount; ++i) {
            pathView.animatedBounds.add(new float[8]);
        }

        animatedBounds = pathView.animatedBounds;
        startBounds = pathView.startBounds;
        int count = animatedBounds.size();
        // Interpolate the corners of bounds present at both ends, copy the ones that only exist at the end
        for(int boundsIndex = 0; boundsIndex < count; ++boundsIndex) {
            // Since count equals the end size, start bounds past that size are dropped, and the
            // else branch only has to catch indexes beyond the start list.
            if(boundsIndex < startBounds.size() && boundsIndex < endBounds.size()) {
                last = com.bumptech.glide.e_2.b(0, animatedBounds.get(boundsIndex).length - 1, 2);
                if(last >= 0) {
                    pointIndex = 0;
                    // Walks the arrays as x,y pairs, two floats per step, stopping once pointIndex
                    // equals last. Start and end arrays must have entries at every index visited,
                    // or indexing throws ArrayIndexOutOfBoundsException.
                    do {
                        next = pointIndex + 1;
                        animatedBounds.get(boundsIndex)[pointIndex] = a.a.a.a.b.h.j0.do_(endBounds.get(boundsIndex)[pointIndex], startBounds.get(boundsIndex)[pointIndex], fraction, startBounds.get(boundsIndex)[pointIndex]);
                        animatedBounds.get(boundsIndex)[next] = a.a.a.a.b.h.j0.do_(endBounds.get(boundsIndex)[next], startBounds.get(boundsIndex)[next], fraction, startBounds.get(boundsIndex)[next]);
                        if(pointIndex == last) {
                            break;
                        }

                        pointIndex = pointIndex + 2;
                    }
                    while(true);
                }
            }
            else if(boundsIndex >= startBounds.size() && boundsIndex < endBounds.size()) {
                last = com.bumptech.glide.e_2.b(0, animatedBounds.get(boundsIndex).length - 1, 2);
                if(last >= 0) {
                    pointIndex = 0;
                    while(true) {
                        next = pointIndex + 1;
                        animatedBounds.get(boundsIndex)[pointIndex] = endBounds.get(boundsIndex)[pointIndex];
                        animatedBounds.get(boundsIndex)[next] = endBounds.get(boundsIndex)[next];
                        if(pointIndex == last) {
                            break;
                        }

                        pointIndex = pointIndex + 2;
                    }
                }
            }
        }

        // Both paths are reset first; otherwise contours from earlier frames would pile up.
        pathView.boundsPath.reset();
        pathView.innerPath.reset();
        // The outer rectangle runs (0,0), (0,h), (w,h), (w,0); a 1080 by 1920 view gives (0,0),
        // (0,1920), (1080,1920), (1080,0).
        pathView.innerPath.moveTo(0.0f, 0.0f);
        pathView.innerPath.lineTo(0.0f, ((float)pathView.getHeight()));
        pathView.innerPath.lineTo(((float)pathView.getWidth()), ((float)pathView.getHeight()));
        pathView.innerPath.lineTo(((float)pathView.getWidth()), 0.0f);
        pathView.innerPath.close();
        // Reads indexes 0 to 7 as four corners, which each new float[8] provides; every quad
        // becomes a closed sub-path in both paths.
        for(float[] bounds : animatedBounds) {
            pathView.boundsPath.moveTo(bounds[0], bounds[1]);
            pathView.boundsPath.lineTo(bounds[2], bounds[3]);
            pathView.boundsPath.lineTo(bounds[4], bounds[5]);
            pathView.boundsPath.lineTo(bounds[6], bounds[7]);
            pathView.boundsPath.close();
            pathView.innerPath.moveTo(bounds[0], bounds[1]);
            pathView.innerPath.lineTo(bounds[2], bounds[3]);
            pathView.innerPath.lineTo(bounds[4], bounds[5]);
            pathView.innerPath.lineTo(bounds[6], bounds[7]);
            pathView.innerPath.close();
        }

        pathView.invalidate();
    }
}
