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
 * Shared observer for several crop-screen LiveData values. The action decides what type obj must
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
    public final void onChanged(Object obj) {
        CropEditorView cropEditorView;
        CropEditorView cropEditorView2 = null;
        CropFragment cropFragment = this.fragment;
        switch (this.action) {
            case 0:
                if (obj != null) {
                    InitialParams initialParams = (InitialParams) obj;
                    FragmentPagePreviewCropBinding fragmentPagePreviewCropBinding = cropFragment.binding;
                    // The binding is read again for each step because the view can be torn down
                    // between reads.
                    if (fragmentPagePreviewCropBinding != null && (cropEditorView = fragmentPagePreviewCropBinding.cropView) != null) {
                        cropEditorView.setInitialParams(initialParams);
                    }
                    FragmentPagePreviewCropBinding fragmentPagePreviewCropBinding2 = cropFragment.binding;
                    if (fragmentPagePreviewCropBinding2 != null) {
                        cropEditorView2 = fragmentPagePreviewCropBinding2.cropView;
                    }
                    if (cropEditorView2 != null) {
                        cropEditorView2.setOnBoundsChangedListener(list -> {
                            cropFragment.updateCropZones(list);
                            return Unit.INSTANCE;
                        });
                    }
                    return;
                }
                return;
            case 1:
                if (obj != null) {
                    Bitmap bitmap = (Bitmap) obj;
                    FragmentPagePreviewCropBinding fragmentPagePreviewCropBinding3 = cropFragment.binding;
                    // The bitmap is shown only while the view exists. The delayed runnable below
                    // is still posted when it doesn't.
                    CropEditorView cropEditorView3 = fragmentPagePreviewCropBinding3 != null ? fragmentPagePreviewCropBinding3.cropView : null;
                    if (cropEditorView3 != null) {
                        Context context = cropEditorView3.getContext();
                        com.bumptech.glide.Glide.with(context).load(bitmap).into(cropEditorView3);
                    }
                    // The runnable runs on the main thread 300 ms later, whether or not the bitmap
                    // was shown.
                    new Handler(Looper.getMainLooper()).postDelayed(cropFragment.new CropFragmentRunnable(0), 300L);
                    return;
                }
                return;
            case 2:
                if (obj == null) {
                    return;
                }
                // Only false starts the premium flow, with source ReCropMultiPage. True does
                // nothing.
                if (!((Boolean) obj).booleanValue()) {
                    cropFragment.premiumStartHelper.start(PremiumSource.ReCropMultiPage);
                    return;
                }
                return;
            case 3:
                if (obj == null) {
                    return;
                }
                boolean booleanValue = ((Boolean) obj).booleanValue();
                View progressView = null;
                if (booleanValue) {
                    FragmentPagePreviewCropBinding fragmentPagePreviewCropBinding4 = cropFragment.binding;
                    if (fragmentPagePreviewCropBinding4 != null) {
                        progressView = fragmentPagePreviewCropBinding4.progressLayout;
                    }
                    if (progressView != null) {
                        // 0 is View.VISIBLE.
                        progressView.setVisibility(0);
                        return;
                    }
                    return;
                }
                FragmentPagePreviewCropBinding fragmentPagePreviewCropBinding5 = cropFragment.binding;
                if (fragmentPagePreviewCropBinding5 != null) {
                    progressView = fragmentPagePreviewCropBinding5.progressLayout;
                }
                if (progressView != null) {
                    // 8 is View.GONE, so the hidden progress view takes no layout space.
                    progressView.setVisibility(8);
                    return;
                }
                return;
            case 4:
                // Only true schedules runnable 1. False and null do nothing.
                if (obj == null || !((Boolean) obj).booleanValue()) {
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(cropFragment.new CropFragmentRunnable(1), 300L);
                return;
            case 5:
                if (obj != null) {
                    // The event's contents are never read. Only the arrival of a value matters.
                    Unit event = (Unit) obj;
                    FragmentManager childFragmentManager = cropFragment.getChildFragmentManager();
                    if (childFragmentManager.isStateSaved()) {
                        return;
                    }
                    // The dialog is shown with a null tag, so later lookups cannot find it by tag.
                    new MemoryLimitDialogFragment().show(childFragmentManager, (String) null);
                    return;
                }
                return;
            default:
                if (obj == null) {
                    return;
                }
                FragmentPagePreviewCropBinding fragmentPagePreviewCropBinding7 = cropFragment.binding;
                if (fragmentPagePreviewCropBinding7 != null) {
                    cropEditorView2 = fragmentPagePreviewCropBinding7.cropView;
                }
                if (cropEditorView2 != null) {
                    cropEditorView2.setIgnoreTouchEvents(((Boolean) obj).booleanValue());
                    return;
                }
                return;
        }
    }
}
