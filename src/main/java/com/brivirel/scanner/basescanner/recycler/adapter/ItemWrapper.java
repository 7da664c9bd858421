package com.brivirel.scanner.basescanner.recycler.adapter;

/**
 * One row of a {@link MultiTypeAdapter}: the item and the view type whose factory builds its holder.
 */
public final class ItemWrapper {
    public final int viewType;
    public final DiffableItem item;

    public ItemWrapper(int viewType, DiffableItem item) {
        this.viewType = viewType;
        this.item = item;
    }
}
