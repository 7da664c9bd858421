/*
 * Turns a position picked on the filter slider into a filter selection for the preview. It asks
 * the FilterAdapter to select the filter at that position. If the view model's selected filter
 * differs, it notifies the view model and then stores the new filter.
 */
package com.brivirel.scanner.camera.preview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.imagefilter.gpu.Filter;
import androidx.lifecycle.MutableLiveData;
import com.brivirel.scanner.camera.preview.slider.FilterAdapter;
import com.brivirel.scanner.camera.preview.slider.OnPositionSelectedListener;

public final class CameraPreviewFilterListener implements OnPositionSelectedListener {
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final CameraDocumentPreviewFragment fragment;

  public CameraPreviewFilterListener(@NonNull RecyclerView recyclerView, @NonNull CameraDocumentPreviewFragment fragment) {
    this.recyclerView = recyclerView;
    this.fragment = fragment;
  }

  @Override
  public void onPositionSelected(int position) {
    // The slider's adapter must be a FilterAdapter, or this cast throws ClassCastException.
    FilterAdapter filterAdapter = (FilterAdapter) recyclerView.getAdapter();
    Filter filter = filterAdapter.selectFilterAt(position);
    // On a null result neither the view model nor the selected filter is touched.
    if (filter == null) {
      return;
    }

    final CameraDocumentPreviewViewModel viewModel = fragment.getViewModel();

    MutableLiveData<Filter> saveEventsLive = viewModel.getSelectedFilter();
    // The comparison is by reference, so picking the current filter again sends nothing.
    if (saveEventsLive.getValue() == filter) {
      return;
    }

    // The view model is told first; the selected filter is set only after, so the check above
    // compares against the previous filter.
    viewModel.onFilterSelected(filter);
    saveEventsLive.setValue(filter);
  }
}
