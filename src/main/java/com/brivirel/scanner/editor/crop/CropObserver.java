/*
 * Reacts to crop-screen LiveData updates for one CropFragment, with the action number chosen at
 * construction selecting the branch: initial crop parameters, the page bitmap, a premium check,
 * progress visibility, a delayed fragment task, a memory-limit dialog, or touch blocking. Each
 * branch reads the fragment's binding at the moment the value arrives and skips view work when the
 * binding or crop view is gone. Actions 1 and 4 post a CropFragmentRunnable with a different
 * argument to the main looper after a 300 ms delay.
 */
package com.brivirel.scanner.editor.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.brivirel.scanner.analytics.event.PremiumSource;
import com.brivirel.scanner.databinding.FragmentPagePreviewCropBinding;
import com.brivirel.scanner.editor.state.InitialParams;
import com.brivirel.scanner.memoryLimit.MemoryLimitDialogFragment;

import kotlin.Unit;

/**
 * Shared observer for several crop-screen LiveData values. The action decides what type value must
 * be. A null value is ignored in every case.
 */
public final class CropObserver implements Observer {
    public final int action;
    public final CropFragment fragment;

    public CropObserver(CropFragment cropFragment, int action) {
        this.action = action;
        this.fragment = cropFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        CropEditorView editorView;
        CropEditorView cropView = null;
        CropFragment cropFragment = this.fragment;
        switch (this.action) {
            case 0:
                if (value != null) {
                    InitialParams initialParams = (InitialParams) value;
                    FragmentPagePreviewCropBinding binding = cropFragment.binding;
                    // Action 0 expects an InitialParams, and the crop view gets them before the
                    // bounds listener is attached.
                    if (binding != null && (editorView = binding.cropView) != null) {
                        editorView.setInitialParams(initialParams);
                    }
                    FragmentPagePreviewCropBinding currentBinding = cropFragment.binding;
                    if (currentBinding != null) {
                        cropView = currentBinding.cropView;
                    }
                    if (cropView != null) {
                        // Every later bounds change on the crop view is forwarded to the
                        // fragment's updateCropZones; the lambda returns Unit because the listener
                        // is a Kotlin function type.
                        cropView.setOnBoundsChangedListener(list -> {
                            cropFragment.updateCropZones(list);
                            return Unit.INSTANCE;
                        });
                    }
                    return;
                }
                return;
            case 1:
                if (value != null) {
                    // Action 1 expects a Bitmap, which Glide loads into the crop view.
                    Bitmap bitmap = (Bitmap) value;
                    FragmentPagePreviewCropBinding binding = cropFragment.binding;
                    CropEditorView bitmapView = binding != null ? binding.cropView : null;
                    if (bitmapView != null) {
                        Context context = bitmapView.getContext();
                        com.bumptech.glide.Glide.with(context).load(bitmap).into(bitmapView);
                    }
                    // The runnable is posted even when the crop view is missing, and runs on the
                    // main thread 300 ms after the bitmap arrives.
                    new Handler(Looper.getMainLooper()).postDelayed(cropFragment.new CropFragmentRunnable(0), 300L);
                    return;
                }
                return;
            case 2:
                if (value == null) {
                    return;
                }
                // Action 2 expects a Boolean: false opens the premium flow with source
                // ReCropMultiPage, and true does nothing.
                if (!((Boolean) value).booleanValue()) {
                    cropFragment.premiumStartHelper.start(PremiumSource.ReCropMultiPage);
                    return;
                }
                return;
            case 3:
                if (value == null) {
                    return;
                }
                // Action 3 expects a Boolean: true shows the progress layout, and false hides it.
                boolean showProgress = ((Boolean) value).booleanValue();
                View progressView = null;
                if (showProgress) {
                    FragmentPagePreviewCropBinding binding = cropFragment.binding;
                    if (binding != null) {
                        progressView = binding.progressLayout;
                    }
                    if (progressView != null) {
                        progressView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                FragmentPagePreviewCropBinding binding = cropFragment.binding;
                if (binding != null) {
                    progressView = binding.progressLayout;
                }
                if (progressView != null) {
                    // View.GONE: the hidden progress view takes no layout space.
                    progressView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 4:
                // Action 4 acts only on true, so null and false are both ignored.
                if (value == null || !((Boolean) value).booleanValue()) {
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(cropFragment.new CropFragmentRunnable(1), 300L);
                return;
            case 5:
                if (value != null) {
                    Unit event = (Unit) value;
                    FragmentManager childFragmentManager = cropFragment.getChildFragmentManager();
                    // Action 5 carries a Unit event. Once the child FragmentManager has saved its
                    // state, a dialog transaction would throw, so the dialog is skipped rather
                    // than shown.
                    if (childFragmentManager.isStateSaved()) {
                        return;
                    }
                    new MemoryLimitDialogFragment().show(childFragmentManager, (String) null);
                    return;
                }
                return;
            default:
                // Any other action expects a Boolean that switches the crop view's ignoring of
                // touch events on or off.
                if (value == null) {
                    return;
                }
                FragmentPagePreviewCropBinding viewBinding = cropFragment.binding;
                if (viewBinding != null) {
                    cropView = viewBinding.cropView;
                }
                if (cropView != null) {
                    cropView.setIgnoreTouchEvents(((Boolean) value).booleanValue());
                    return;
                }
                return;
        }
    }
}
