/*
 * Drives the preview's loader height from a running animation. On each frame it passes the
 * animated value to the fragment's setLoaderHeight.
 */
package com.brivirel.scanner.preview;

import android.animation.ValueAnimator;

public final class PageAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final DocumentPreviewFragment fragment;

    public PageAnimationUpdateListener(DocumentPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as one built with ValueAnimator.ofInt does. A
        // float-valued animator would make this cast throw.
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        DocumentPreviewFragment.setLoaderHeight(fragment, intValue);
    }
}
