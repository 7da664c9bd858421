/*
 * Keeps the library list's empty view in step with the adapter by calling updateEmptyView after a
 * full change, an insertion or a removal. Range-changed and moved notifications keep
 * RecyclerView's empty defaults, so they do not refresh the empty view.
 */
package com.brivirel.scanner.library;

import androidx.recyclerview.widget.RecyclerView;

public final class LibraryRecyclerObserver extends RecyclerView.AdapterDataObserver {

    public final LibraryRecyclerView recyclerView;

    public LibraryRecyclerObserver(LibraryRecyclerView libraryRecyclerView) {
        this.recyclerView = libraryRecyclerView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onChanged() {
        this.recyclerView.updateEmptyView();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        this.recyclerView.updateEmptyView();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        this.recyclerView.updateEmptyView();
    }
}
