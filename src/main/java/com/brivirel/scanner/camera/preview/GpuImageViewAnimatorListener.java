package com.brivirel.scanner.camera.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.o;

// Clears the GPU image once the animation ends.
public final class GpuImageViewAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final GPUImageView view;

    public GpuImageViewAnimatorListener(GPUImageView gPUImageView, int i) {
        this.kind = i;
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
                    o gLSurfaceView = gPUImage.if_;
                    gLSurfaceView.new_(new at.favre.lib.hood.view.f(gLSurfaceView, 28));
                    gPUImage.case_ = null;
                    gPUImage.do_();
                    return;
                }
                return;
            default:
                GPUImageView gPUImageView2 = this.view;
                GPUImage gPUImage2 = gPUImageView2.getGPUImage();
                if (gPUImage2 != null) {
                    o gLSurfaceView2 = gPUImage2.if_;
                    gLSurfaceView2.new_(new at.favre.lib.hood.view.f(gLSurfaceView2, 28));
                    gPUImage2.case_ = null;
                    gPUImage2.do_();
                    return;
                }
                return;
        }
    }
}
