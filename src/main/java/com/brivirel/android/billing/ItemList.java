/*
 * ProductId subtype pairing a path, passed to the parent, with a list of items.
 */
package com.brivirel.android.billing;

import java.util.ArrayList;
import java.util.List;

public final class ItemList extends ProductId {
    public final List items;

    public ItemList(String path, ArrayList items) {
        super(path);
        this.items = items;
    }
}
