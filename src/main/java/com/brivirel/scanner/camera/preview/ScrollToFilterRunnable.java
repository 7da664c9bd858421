/*
 * Smoothly scrolls the filter slider to the filter named for a page. The string from
 * d.filterName(document) must exactly match a Filter constant, or valueOf throws
 * IllegalArgumentException. The slider's adapter must also be a FilterAdapter.
 */
package com.brivirel.scanner.camera.preview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.imagefilter.gpu.Filter;
import com.brivirel.scanner.camera.preview.slider.FilterAdapter;
import com.brivirel.scanner.documents.entities.Page2;

public final class ScrollToFilterRunnable implements Runnable {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Page2 document;

  public ScrollToFilterRunnable(
      @NonNull RecyclerView recyclerView,
      @NonNull Page2 document
  ) {
    this.recyclerView = recyclerView;
    this.document = document;
  }

  @Override
  public void run() {
    final FilterAdapter filterAdapter = (FilterAdapter) recyclerView.getAdapter();
    final Filter filter = Filter.valueOf(com.bumptech.glide.d.filterName(document));
    final int filterPosition = filterAdapter.findPosition(filter);
    recyclerView.smoothScrollToPosition(filterPosition);
  }
}
