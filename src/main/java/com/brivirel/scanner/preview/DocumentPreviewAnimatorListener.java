/*
 * Forwards each animation frame's integer value to DocumentPreviewFragment.applyPageIdAnimation
 * for the stored fragment.
 */
package com.brivirel.scanner.preview;

import android.animation.ValueAnimator;

public final class DocumentPreviewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final DocumentPreviewFragment fragment;

    public DocumentPreviewAnimatorListener(DocumentPreviewFragment documentPreviewFragment) {
        this.fragment = documentPreviewFragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, such as one made with ValueAnimator.ofInt. Any
        // other type throws ClassCastException here.
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        DocumentPreviewFragment.applyPageIdAnimation(this.fragment, intValue);
    }
}
