/*
 * Item contract for list diffing: identity, content equality and a change payload.
 */
package com.brivirel.scanner.basescanner.recycler.adapter;

import java.util.List;

public interface DiffableItem {

    boolean isSameItem(DiffableItem newItem);

    List<Object> getChangePayload(DiffableItem newItem);

    boolean areContentsTheSame(DiffableItem newItem);

}
