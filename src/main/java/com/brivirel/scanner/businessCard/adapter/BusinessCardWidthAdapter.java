/*
 * Multi-type recycler adapter that binds through its factories and then, when a width is set,
 * forces every bound item view to that width.
 */
package com.brivirel.scanner.businessCard.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.basescanner.recycler.adapter.MultiTypeAdapter;
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;

import java.util.List;

/** Adapter for BusinessCards. */
public final class BusinessCardWidthAdapter extends MultiTypeAdapter {

  /**
   * Null leaves each item's layout width as inflated; a value of 300 sets every item view's layout
   * width to 300 on its next bind.
   */
  public Integer itemWidth;

  public BusinessCardWidthAdapter(@NonNull SparseArray factories) {
    super(factories);
  }

  @Override
  public final void bindItem(
      @NonNull BindingViewHolder holder, int position, @NonNull List payloads) {
    // Base binding runs first, so the width set below is applied after it.
    super.bindItem(holder, position, payloads);

    if (itemWidth != null) {
      int viablerWidth = itemWidth.intValue();
      holder.itemView.getLayoutParams().width = viablerWidth;
    }
  }

  @Override
  public final void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
    // Routes payload binds through bindItem so the width rule also runs on partial updates;
    // holders must be BindingViewHolder.
    bindItem((BindingViewHolder) holder, position, payloads);
  }
}
