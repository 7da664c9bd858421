package com.brivirel.scanner.basescanner.recycler.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class ItemDiffCallback extends DiffUtil.Callback {

    public final ArrayList<RecyclerItemWrapper> oldItems;
    public final ArrayList<RecyclerItemWrapper> newItems;

    public ItemDiffCallback(
        ArrayList<RecyclerItemWrapper> oldItems,
        List<RecyclerItemWrapper> newItems) {
        // Both lists are copied, so later changes to the caller's lists cannot shift positions
        // during the diff.
        this.oldItems = new ArrayList<>(oldItems);
        this.newItems = new ArrayList<>(newItems);
    }

    /**
     * Counts come from the copies, matching the positions used by the comparisons below.
     */
    @Override
    public final int try_() {
        return oldItems.size();
    }

    @Override
    public final int new_() {
        return newItems.size();
    }

    @Override
    public final boolean do_(
        int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).item
            .areContentsTheSame(newItems.get(newItemPosition).item);
    }

    @Override
    public final Object getChangePayload(
        int oldItemPosition, int newItemPosition) {
        // The old item's payload list becomes the payload passed to the three-argument
        // onBindViewHolder.
        return oldItems.get(oldItemPosition).item
            .getChangePayload(newItems.get(newItemPosition).item);
    }

    @Override
    public final boolean if_(
        int oldItemPosition, int newItemPosition) {
        // Identity check delegates to the old item; every wrapper's item must be non-null.
        return oldItems.get(oldItemPosition).item
            .isSameItem(newItems.get(newItemPosition).item);
    }
}
