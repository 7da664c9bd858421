/*
 * Adapter observer that forwards full data changes, insertions and removals to
 * LibraryRecyclerView.onAdapterDataChanged, ignoring positions and counts.
 */
package com.brivirel.scanner.library;

import androidx.recyclerview.widget.RecyclerView;

public final class LibraryRecyclerViewDataObserver extends RecyclerView.AdapterDataObserver {

  public final LibraryRecyclerView recyclerView;


  public LibraryRecyclerViewDataObserver(LibraryRecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public void onChanged() {
    int classInitMarker = LibraryRecyclerView.classInitMarker;
    recyclerView.onAdapterDataChanged();
  }

  /**
   * Item-range changes and moves are not overridden, so the base class's empty methods handle them
   * and no callback fires.
   */
  @Override
  public void onItemRangeInserted(int positionStart, int itemCount) {
    int classInitMarker = LibraryRecyclerView.classInitMarker;
    recyclerView.onAdapterDataChanged();
  }

  @Override
  public void onItemRangeRemoved(int positionStart, int itemCount) {
    int classInitMarker = LibraryRecyclerView.classInitMarker;
    recyclerView.onAdapterDataChanged();
  }
}
