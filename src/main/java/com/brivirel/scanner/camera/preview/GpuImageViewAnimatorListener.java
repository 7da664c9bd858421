/*
 * Calls deleteImage on the view's GPUImage when an animation ends. Both kinds do exactly the same
 * thing, so the value of kind does not change the result. If getGPUImage returns null, nothing
 * happens. A cancelled animation still reaches onAnimationEnd, so the image is cleared in that
 * case too.
 */
package com.brivirel.scanner.camera.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

// Clears the GPU image once the animation ends.
public final class GpuImageViewAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final GPUImageView view;

    public GpuImageViewAnimatorListener(GPUImageView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                GPUImage gpuImage = this.view.getGPUImage();
                if (gpuImage != null) {
                    gpuImage.deleteImage();
                    return;
                }
                return;
            default:
                GPUImage image = this.view.getGPUImage();
                if (image != null) {
                    image.deleteImage();
                    return;
                }
                return;
        }
    }
}
