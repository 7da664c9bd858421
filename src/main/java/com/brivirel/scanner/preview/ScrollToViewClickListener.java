/*
 * Handles a filter click by finding the clicked view's layout position in the RecyclerView and
 * smooth-scrolling there, which brings the tapped filter into view.
 */
package com.brivirel.scanner.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.camera.preview.slider.OnFilterClickListener;

public final class ScrollToViewClickListener
  implements OnFilterClickListener {

  public final RecyclerView recyclerView;

  @Override
  public final void onFilterClick(View view) {
    // For a view that is not a child, getChildLayoutPosition returns RecyclerView.NO_POSITION
    // (-1), and that value is passed to smoothScrollToPosition as is.
    int childLayoutPosition = this.recyclerView.getChildLayoutPosition(view);
    this.recyclerView.smoothScrollToPosition(childLayoutPosition);
  }

  public ScrollToViewClickListener(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }
}
