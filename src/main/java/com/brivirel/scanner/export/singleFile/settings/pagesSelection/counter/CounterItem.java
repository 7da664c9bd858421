/*
 * Counter row item for the page selection list, holding a count and a limit flag. It gives the
 * diff machinery its identity rule, its equality rule and a change payload listing which of the
 * two fields differ.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection.counter;

import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem;

import java.util.ArrayList;
import java.util.List;

public final class CounterItem implements DiffableItem {
    public final int count;
    public final boolean hasLimit;

    public CounterItem(int count, boolean hasLimit) {
        this.count = count;
        this.hasLimit = hasLimit;
    }

    @Override
    public boolean isSameItem(DiffableItem diffableItem) {
        // Any two counter items count as the same item, so a change in count or limit arrives as
        // an in-place update rather than a removal and an insertion.
        return diffableItem instanceof CounterItem;
    }

    @Override
    public List getChangePayload(DiffableItem diffableItem) {
        // Returns an empty list when nothing differs or the other item is not a counter. For
        // example, a count of 3 against 4 with the same limit flag gives only CountUpdate.
        ArrayList arrayList = new ArrayList<>();
        if (diffableItem instanceof CounterItem) {
            CounterItem other = (CounterItem) diffableItem;
            if (this.count != other.count) {
                arrayList.add(CounterItemUpdate.CountUpdate);
            }
            if (this.hasLimit != other.hasLimit) {
                arrayList.add(CounterItemUpdate.LimitUpdate);
            }
        }
        return arrayList;
    }

    @Override
    public boolean areContentsTheSame(DiffableItem diffableItem) {
        // Both fields must match. When this is false, the payload above names which of them
        // changed.
        return (diffableItem instanceof CounterItem) && this.count == ((CounterItem) diffableItem).count && this.hasLimit == ((CounterItem) diffableItem).hasLimit;
    }
}
