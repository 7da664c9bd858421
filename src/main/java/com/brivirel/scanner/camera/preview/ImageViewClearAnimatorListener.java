/*
 * Removes the drawable from an ImageView when an animation ends, whether it finished or was
 * cancelled. Kind 0 and every other kind do the same thing, so the value passed for kind has no
 * effect.
 */
package com.brivirel.scanner.camera.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

// Clears the image view's drawable once the animation ends.
public final class ImageViewClearAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ImageView imageView;

    public ImageViewClearAnimatorListener(ImageView imageView, int kind) {
        this.kind = kind;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                this.imageView.setImageDrawable(null);
                return;
            default:
                this.imageView.setImageDrawable(null);
                return;
        }
    }
}
