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

    public LibrarySelection(LibraryHost libraryAdapterBase) {
        this.adapter = libraryAdapterBase;
    }

    public final void clearSelection() {
        ArrayList arrayList = this.selected;
        // Copy the selection before clearing it, so the previously selected items can still be
        // redrawn after observers see the new count of 0.
        ArrayList arrayList2 = new ArrayList(arrayList);
        arrayList.clear();
        this.selectionCount.setValue(Integer.valueOf(arrayList.size()));
        this.selectionEvent.setValue(new SelectionChange());
        LibraryHost libraryAdapterBase = this.adapter;
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            int indexOf = ((LibraryAdapter) libraryAdapterBase).displayedItems.indexOf(it.next());
            // Items that are no longer displayed give -1 and are skipped.
            if (indexOf >= 0) {
                ((LibraryAdapter) libraryAdapterBase).notifyItemChanged(indexOf);
            }
        }
    }

    /**
     * Returns a copy, so callers cannot change the selection through it.
     */
    public final ArrayList getSelected() {
        return new ArrayList(this.selected);
    }

    /**
     * If obj is already selected it is removed, otherwise it is added. i is only passed on in the
     * event.
     */
    public final void toggleSelection(int i, Object obj) {
        ArrayList arrayList = this.selected;
        if (arrayList.contains(obj)) {
            arrayList.remove(obj);
        } else {
            arrayList.add(obj);
        }
        this.selectionCount.setValue(Integer.valueOf(arrayList.size()));
        // A non-empty selection reports the toggled position. An empty one sends the no-argument
        // event, the same one clearSelection sends.
        if (arrayList.size() > 0) {
            this.selectionEvent.setValue(new SelectionChange(true, i));
        } else {
            this.selectionEvent.setValue(new SelectionChange());
        }
    }
}
