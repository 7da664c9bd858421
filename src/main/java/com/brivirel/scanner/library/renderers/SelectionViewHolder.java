/*
 * Row holder that shows selection by toggling one marker view, found once at construction, and
 * sets click listeners on the whole row.
 */
package com.brivirel.scanner.library.renderers;

import android.view.View;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.library.adapter.AdapterViewHolder;
import com.brivirel.scanner.library.itemsContracts.SelectionHolder;

public final class SelectionViewHolder extends AdapterViewHolder implements SelectionHolder {
  public final View dropSelectionView;

  public SelectionViewHolder(View itemView) {
    super(itemView);
    dropSelectionView =  itemView.findViewById(R.id.dropSelectionView);
  }

  @Override
  public final void setSelectedState(boolean selected) {
    // GONE rather than INVISIBLE takes the marker out of layout when unselected, so it occupies no
    // space.
    int visibility = selected ? View.VISIBLE : View.GONE;
    dropSelectionView.setVisibility(visibility);
  }

  @Override
  public final void setClickListener(View.OnClickListener listener) {
    itemView.setOnClickListener(listener);
  }

  @Override
  public final void setLongClickListener(View.OnLongClickListener listener) {
  }
}
