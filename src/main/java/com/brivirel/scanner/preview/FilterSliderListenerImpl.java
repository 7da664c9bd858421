/*
 * Turns a slider position into a filter choice. The RecyclerView's FilterAdapter maps the position
 * to a Filter, and when that Filter differs from the one in the view model's refreshAdapterEvents,
 * the choice is logged and then published there.
 */
package com.brivirel.scanner.preview;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.imagefilter.gpu.Filter;
import com.brivirel.ktandroid.arch.SingleEventLiveData;
import com.brivirel.scanner.camera.preview.slider.FilterAdapter;
import com.brivirel.scanner.camera.preview.slider.OnPositionSelectedListener;

public final class FilterSliderListenerImpl
  implements OnPositionSelectedListener {

  public final RecyclerView recyclerView;
  public final DocumentPreviewFragment fragment;

  @Override
  public final void onPositionSelected(int position) {
    Filter filter;
    DocumentPreviewViewModel viewModel;

    // The adapter is cast without a check, so the RecyclerView must hold a FilterAdapter; a null
    // from selectFilterAt ends the call with no effect.
    filter = ((FilterAdapter) this.recyclerView.getAdapter()).selectFilterAt(position);

    if (filter != null) {
      viewModel = this.fragment.getViewModel();
      SingleEventLiveData filterEvents = viewModel.refreshAdapterEvents;

      // Only react when the chosen filter differs from the current one
      if (filterEvents.getValue() != filter) {
          // The test compares references, so logging and publishing happen once per real change,
          // and picking the current filter again does neither.
          viewModel.logFilterSelected(filter);
          filterEvents.setValue(filter);
      }
    }
  }

    public FilterSliderListenerImpl(final RecyclerView recyclerView, final DocumentPreviewFragment fragment) {
        this.recyclerView = recyclerView;
        this.fragment = fragment;
    }
}
