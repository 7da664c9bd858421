package com.brivirel.scanner.camera.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

// Clears the GPU image once the animation ends.
public final class GpuImageViewAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final GPUImageView view;

    public GpuImageViewAnimatorListener(GPUImageView gPUImageView, int kind) {
        this.kind = kind;
        this.view = gPUImageView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Both kinds run identical steps, so kind does not change behavior; an edit to one branch
        // must be mirrored in the other.
        switch (this.kind) {
            case 0:
                GPUImageView gPUImageView = this.view;
                GPUImage gPUImage = gPUImageView.getGPUImage();
                // With no GPU image attached there is nothing to clear, so the listener does
                // nothing.
                if (gPUImage != null) {
                    gPUImage.deleteImage();
                    return;
                }
                return;
            default:
                GPUImageView gPUImageView2 = this.view;
                GPUImage gPUImage2 = gPUImageView2.getGPUImage();
                if (gPUImage2 != null) {
                    gPUImage2.deleteImage();
                    return;
                }
                return;
        }
    }
}
