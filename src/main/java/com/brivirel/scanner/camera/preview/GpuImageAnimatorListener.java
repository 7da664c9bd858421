/*
 * When an animation ends, resets state on the GPU image behind a GPUImageView. It queues an e_2
 * built from the image's if_ queue onto that queue, clears the image's case_ field and calls do_.
 * Both kinds run the same steps, and a view without a GPU image is left alone.
 */
package com.brivirel.scanner.camera.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class GpuImageAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final GPUImageView gpuImageView;

    public GpuImageAnimatorListener(GPUImageView gpuImageView, int kind) {
        this.kind = kind;
        this.gpuImageView = gpuImageView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0: {
                jp.co.cyberagent.android.gpuimage.n_2 gpuImage = gpuImageView.getGPUImage();
                if (gpuImage != null) {
                    jp.co.cyberagent.android.gpuimage.p_2 gpuImageGLSurfaceViewQueue = gpuImage.if_;
                    gpuImageGLSurfaceViewQueue.getClass();
                    // The getClass call throws a NullPointerException if the queue is null, before
                    // anything is queued or cleared.
                    gpuImageGLSurfaceViewQueue.new_(new at.favre.lib.hood.view.e_2(gpuImageGLSurfaceViewQueue, 24));
                    // case_ is cleared after the queue entry is added and before do_ runs.
                    gpuImage.case_ = null;
                    gpuImage.do_();
                    return;
                }
                return;
            }
            default: {
                jp.co.cyberagent.android.gpuimage.n_2 gpuImage = gpuImageView.getGPUImage();
                if (gpuImage != null) {
                    jp.co.cyberagent.android.gpuimage.p_2 gpuImageGLSurfaceViewQueue = gpuImage.if_;
                    gpuImageGLSurfaceViewQueue.getClass();
                    gpuImageGLSurfaceViewQueue.new_(new at.favre.lib.hood.view.e_2(gpuImageGLSurfaceViewQueue, 24));
                    gpuImage.case_ = null;
                    gpuImage.do_();
                    return;
                }
                return;
            }
        }
    }
}
