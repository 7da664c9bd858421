/*
 * Tracks selected library items in an ArrayList and publishes the selection count and a
 * SelectionChange through LiveData after each toggle or clear. countLiveData and changesLiveData
 * are the same objects as the mutable fields, exposed under second names. The host must be a
 * LibraryAdapter, since refreshItems casts it to redraw rows. setValue must run on the main
 * thread.
 */
package com.brivirel.scanner.library;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.scanner.library.adapter.LibraryAdapter;
import com.brivirel.scanner.library.adapter.SelectionChange;

import java.util.ArrayList;

public final class LibrarySelectionController {

    public final LibraryHost adapter;
    public final ArrayList selectedItems;
    public final MutableLiveData selectedCountLiveData;
    public final MutableLiveData selectionChangesLiveData;
    public final MutableLiveData countLiveData;
    public final MutableLiveData changesLiveData;

    public LibrarySelectionController(LibraryHost adapter) {
        this.adapter = adapter;
        selectedItems = new ArrayList();
        selectedCountLiveData = new MutableLiveData();
        selectionChangesLiveData = new MutableLiveData();
        countLiveData = selectedCountLiveData;
        changesLiveData = selectionChangesLiveData;
    }

    // Clears the selection and redraws the items that were selected
    public void refreshItems() {
        // The copy is taken before clearing so the items that were selected can still be found and
        // redrawn.
        ArrayList copy = new ArrayList(selectedItems);
        selectedItems.clear();
        selectedCountLiveData.setValue(selectedItems.size());

        selectionChangesLiveData.setValue(new SelectionChange());
        LibraryAdapter libraryAdapter = (LibraryAdapter) adapter;
        for (Object item : copy) {
            // Items no longer displayed give -1 and are skipped.
            int position = libraryAdapter.displayedItems.indexOf(item);
            if (position >= 0) {
                libraryAdapter.notifyItemChanged(position);
            }
        }
    }

    public boolean isSelected(Object item) {
        return selectedItems.contains(item);
    }

    /**
     * A new list is returned, so callers cannot change the selection through it.
     */
    public ArrayList getSelectedItems() {
        return new ArrayList(selectedItems);
    }

    public void toggleSelection(int position, Object item) {
        // Items are matched by equals; the position is used only in the published change.
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }

        selectedCountLiveData.setValue(selectedItems.size());

        // For example, with two items selected, toggling one off leaves one, so
        // SelectionChange(true, position) is sent; toggling the last one off sends the no-argument
        // SelectionChange.
        if (selectedItems.size() > 0) {
            selectionChangesLiveData.setValue(new SelectionChange(true, position));
        } else {
            selectionChangesLiveData.setValue(new SelectionChange());
        }
    }
}
