/*
 * Turns a filter-slider index selection into a filter event on the preview view model. The
 * slider's FilterAdapter resolves the index to a Filter, and the event is set only when that
 * filter differs from the current value, so selecting the same filter again notifies no one.
 */
package com.brivirel.scanner.preview;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.imagefilter.gpu.Filter;
import com.brivirel.ktandroid.arch.SingleLiveEvent;
import com.brivirel.scanner.camera.preview.slider.FilterAdapter;
import com.brivirel.scanner.camera.preview.slider.OnFilterSelectedListener;

public final class FilterSliderListener implements OnFilterSelectedListener {

    public final RecyclerView recyclerView;
    public final DocumentPreviewFragment fragment;

    public FilterSliderListener(RecyclerView recyclerView, DocumentPreviewFragment fragment) {
        this.recyclerView = recyclerView;
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int index) {
        // The cast requires the RecyclerView's adapter to be a FilterAdapter; a null result from
        // select is ignored.
        final Filter filter = ((FilterAdapter) recyclerView.getAdapter()).select(index);
        if (filter != null) {
            final SingleLiveEvent<Filter> filterEvent = fragment.getViewModel().filterEvents;
            // Compares by reference; if the filter equals the current value, the method returns
            // without setting the event.
            if (filterEvent.getValue() == filter) {
                return;
            }
            filterEvent.setValue(filter);
        }
    }
}
