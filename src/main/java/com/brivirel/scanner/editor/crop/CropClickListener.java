/*
 * Handles taps on the crop screen's controls. Action 0 records which crop handles the user touched
 * and saves the crop through the fragment's CropViewModel. Any other action value asks the view
 * model to add a zone by setting its add-zone LiveData to true.
 */
package com.brivirel.scanner.editor.crop;

import android.content.Context;
import android.view.View;

import com.brivirel.imagefilter.gpu.Filter;
import com.brivirel.imagefilter.gpu.BaseAdjustFilter;
import com.brivirel.scanner.analytics.event.PageCroppedEvent;
import com.brivirel.scanner.databinding.FragmentPagePreviewCropBinding;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public final class CropClickListener implements View.OnClickListener {
    public final int action;
    public final CropFragment fragment;

    public CropClickListener(CropFragment cropFragment, int action) {
        this.action = action;
        this.fragment = cropFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CropEditorView cropEditorView;
        int i = this.action;
        CropFragment cropFragment = this.fragment;
        switch (i) {
            case 0:
                FragmentPagePreviewCropBinding fragmentPagePreviewCropBinding = cropFragment.binding;
                // Skipped when the view binding or crop view is gone, in which case no variant is
                // set.
                if (fragmentPagePreviewCropBinding != null && (cropEditorView = fragmentPagePreviewCropBinding.cropView) != null) {
                    // Touching both dots and sticks gives DotsSlider, sticks alone gives Slider,
                    // and anything else, including no touch at all, gives Dots.
                    cropFragment.getCropViewModel().setCropVariant((cropEditorView.getTouchedDots() && cropEditorView.getTouchSticks()) ? PageCroppedEvent.CropVariant.DotsSlider : cropEditorView.getTouchSticks() ? PageCroppedEvent.CropVariant.Slider : PageCroppedEvent.CropVariant.Dots);
                }
                Context context = cropFragment.getContext();
                // Without a context no GPUImage renderer can be built, so nothing is saved.
                if (context != null) {
                    Filter filter = (Filter) cropFragment.getCropViewModel().getFilterLive().getValue();
                    // With no filter chosen yet, the crop is saved with Filter.ORIGINAL.
                    if (filter == null) {
                        filter = Filter.ORIGINAL;
                    }
                    GPUImage imageRenderer = new GPUImage(context);
                    BaseAdjustFilter filterProcessor = com.android.billingclient.ktx.a_2.createGpuFilter(context, filter);
                    CropViewModel cropViewModel = cropFragment.getCropViewModel();
                    cropViewModel.save(imageRenderer, filterProcessor);
                    return;
                }
                return;
            default:
                cropFragment.getCropViewModel().getAddZoneLive().setValue(Boolean.TRUE);
                return;
        }
    }
}
