/*
 * Tracks which library items are selected for the given host. After each change it publishes the
 * selection size and a SelectionChange event through LiveData. The fields ending in LiveData are
 * the same objects as selectionCount and selectionEvent. Because setValue is called directly,
 * every change must happen on the main thread.
 */
package com.brivirel.scanner.library;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.scanner.library.adapter.LibraryAdapter;
import com.brivirel.scanner.library.adapter.SelectionChange;

import java.util.ArrayList;
import java.util.Iterator;

public final class LibrarySelection {
    public final LibraryHost adapter;
    public final ArrayList selected = new ArrayList();
    public final MutableLiveData selectionCount = new MutableLiveData();
    public final MutableLiveData selectionEvent = new MutableLiveData();
    public final MutableLiveData selectionCountLiveData = this.selectionCount;
    public final MutableLiveData selectionEventLiveData = this.selectionEvent;

    public LibrarySelection(LibraryHost adapter) {
        this.adapter = adapter;
    }

    public final void clearSelection() {
        ArrayList selected = this.selected;
        // A copy is taken before clearing, so the items that were selected can still be found and
        // redrawn afterwards.
        ArrayList previouslySelected = new ArrayList(selected);
        selected.clear();
        this.selectionCount.setValue(Integer.valueOf(selected.size()));
        this.selectionEvent.setValue(new SelectionChange());
        LibraryHost adapter = this.adapter;
        Iterator it = previouslySelected.iterator();
        while (it.hasNext()) {
            int indexOf = ((LibraryAdapter) adapter).displayedItems.indexOf(it.next());
            // An item no longer displayed gives -1 and is skipped. When anything was selected, the
            // host must be a LibraryAdapter or the cast fails.
            if (indexOf >= 0) {
                ((LibraryAdapter) adapter).notifyItemChanged(indexOf);
            }
        }
    }

    public final ArrayList getSelected() {
        // Callers get a copy, so changing it does not change the selection.
        return new ArrayList(this.selected);
    }

    /**
     * If item is already selected it is removed, otherwise it is added. position is only passed on
     * in the event.
     */
    public final void toggleSelection(int position, Object item) {
        ArrayList selected = this.selected;
        if (selected.contains(item)) {
            selected.remove(item);
        } else {
            selected.add(item);
        }
        this.selectionCount.setValue(Integer.valueOf(selected.size()));
        // Unlike clearSelection, toggling redraws no rows itself. For example, selecting and then
        // deselecting one item publishes counts 1 and then 0, with a true event carrying the
        // position followed by an empty event.
        if (selected.size() > 0) {
            this.selectionEvent.setValue(new SelectionChange(true, position));
        } else {
            this.selectionEvent.setValue(new SelectionChange());
        }
    }
}
