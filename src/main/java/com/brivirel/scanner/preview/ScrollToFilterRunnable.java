/*
 * Smoothly scrolls a filter RecyclerView to the filter stored for a page. run passes the page to
 * d.filterName, turns the returned string into a Filter with Filter.valueOf, asks the
 * FilterAdapter for that Filter's position and scrolls there.
 */
package com.brivirel.scanner.preview;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.imagefilter.gpu.Filter;
import com.brivirel.scanner.camera.preview.slider.FilterAdapter;
import com.brivirel.scanner.documents.entities.Page2;

public final class ScrollToFilterRunnable implements Runnable {

  public final RecyclerView recyclerView;
  public final Page2 page;

  @Override
  public final void run() {
    // The adapter is cast without a check and used with no null test, so a FilterAdapter must be
    // set by the time run executes.
    FilterAdapter adapter = (FilterAdapter) this.recyclerView.getAdapter();
    String filterName = com.bumptech.glide.d.filterName(this.page);
    RecyclerView recyclerView = this.recyclerView;
    recyclerView.smoothScrollToPosition(adapter.findPosition(Filter.valueOf(filterName)));
  }

  public ScrollToFilterRunnable(RecyclerView recyclerView, Page2 page) {
    this.recyclerView = recyclerView;
    this.page = page;
  }
}
