/*
 * DiffUtil callback over two lists of ItemWrapper that answers each identity, content and payload
 * question by asking the old position's wrapped item about the new position's item.
 */
package com.brivirel.scanner.basescanner.recycler.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class ItemDiffCallback extends DiffUtil.Callback {

    public final ArrayList<ItemWrapper> oldItems;
    public final ArrayList<ItemWrapper> newItems;

    public ItemDiffCallback(
        ArrayList<ItemWrapper> oldItems,
        List<ItemWrapper> newItems) {
        // Copies both lists so changes to the caller's lists cannot shift sizes or positions while
        // the diff runs.
        this.oldItems = new ArrayList<>(oldItems);
        this.newItems = new ArrayList<>(newItems);
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final boolean areContentsTheSame(
        int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).item
            .areContentsTheSame(newItems.get(newItemPosition).item);
    }

    @Override
    public final Object getChangePayload(
        int oldItemPosition, int newItemPosition) {
        // DiffUtil asks for this only for items that are the same but whose contents differ; a
        // null result means no payload.
        return oldItems.get(oldItemPosition).item
            .getChangePayload(newItems.get(newItemPosition).item);
    }

    @Override
    public final boolean areItemsTheSame(
        int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).item
            .isSameItem(newItems.get(newItemPosition).item);
    }
}
