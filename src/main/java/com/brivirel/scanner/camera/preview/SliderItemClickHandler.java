/*
 * Smoothly scrolls the filter slider to the item that was clicked, using that item's layout
 * position. A view that is not attached as a child gives NO_POSITION, which is -1.
 */
package com.brivirel.scanner.camera.preview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.camera.preview.slider.OnFilterClickListener;

public final class SliderItemClickHandler implements OnFilterClickListener {
  public final RecyclerView recyclerView;

  public SliderItemClickHandler(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public void onFilterClick(@NonNull View itemView) {
    recyclerView.smoothScrollToPosition(recyclerView.getChildLayoutPosition(itemView));
  }
}
