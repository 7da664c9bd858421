/*
 * Clears the drawable of an ImageView once an animation ends, so the view shows nothing
 * afterwards. Both kinds do the same.
 */
package com.brivirel.scanner.camera.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

public final class ImageViewAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final ImageView imageView;

    public ImageViewAnimatorListener(ImageView imageView, int kind) {
        this.kind = kind;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                // Setting null drops the view's reference to the drawable it was showing.
                imageView.setImageDrawable(null);
                return;
            default:
                imageView.setImageDrawable(null);
                return;
        }
    }
}
