/*
 * Tracks selected list entries for one owning ScreenshotListItem. setSelected adds or removes a
 * batch of items, then recounts and pushes the count to selectedCountData, which countData refers
 * to as the same object.
 */
package com.brivirel.scanner.screenshot;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.scanner.screenshot.item.GroupDate;

import java.util.ArrayList;
import java.util.List;

public final class ScreenshotSelection {

    public final ScreenshotListItem owner;

    public final ArrayList selectedItems = new ArrayList();

    public final MutableLiveData selectedCountData = new MutableLiveData();
    public final MutableLiveData itemsData = new MutableLiveData();
    public final MutableLiveData countData = selectedCountData;

    public ScreenshotSelection(ScreenshotListItem screenshotListItem) {
        this.owner = screenshotListItem;
    }

    public final void setSelected(List items, boolean value) {
        if (value) {
            for (Object item : items) {
                // The contains check keeps entries unique, so selecting an already selected item
                // does not raise the count.
                if (!this.selectedItems.contains(item)) {
                    this.selectedItems.add(item);
                }
            }
        } else {
            for (Object item : items) {
                if (this.selectedItems.contains(item)) {
                    this.selectedItems.remove(item);
                }
            }
        }
        // Headers may be stored but are left out of the count: two screenshots plus one GroupDate
        // publishes 2.
        ArrayList selectableItems = removeHeaders(selectedItems);
        selectedCountData.setValue(selectableItems.size());
    }

    public static ArrayList removeHeaders(ArrayList items) {
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (!(item instanceof GroupDate)) {
                result.add(item);
            }
        }
        return result;
    }

}
