/*
 * Connects the filter slider to the preview view model. A selected index is turned into a Filter
 * by the slider's FilterAdapter and then stored in the view model's signatureEvents.
 */
package com.brivirel.scanner.camera.preview;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.imagefilter.gpu.Filter;
import com.brivirel.ktandroid.arch.SingleLiveEvent;
import com.brivirel.scanner.camera.preview.slider.FilterAdapter;
import com.brivirel.scanner.camera.preview.slider.OnFilterSelectedListener;

public final class FilterSelectListener implements OnFilterSelectedListener {

    public final RecyclerView filterSlider;
    public final CameraDocumentPreviewFragment fragment;

    public FilterSelectListener(RecyclerView filterSlider, CameraDocumentPreviewFragment fragment) {
        this.filterSlider = filterSlider;
        this.fragment = fragment;
    }

    @Override
    public final void onIndexSelected(int position) {
        // Assumes the slider's adapter is a FilterAdapter. A null result from select leaves the
        // event untouched.
        Filter selected = ((FilterAdapter) filterSlider.getAdapter()).select(position);
        if (selected != null) {
            SingleLiveEvent signatureEvents = fragment.getViewModel().signatureEvents;
            // Compares by identity, so selecting the filter that is already held does not set the
            // event again.
            if (signatureEvents.getValue() != selected) {
                signatureEvents.setValue(selected);
            }
        }
    }
}
