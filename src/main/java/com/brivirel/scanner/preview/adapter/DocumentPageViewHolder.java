/*
 * Binds preview card items into a page row: bind keeps the latest item in previewItem, prepareItem
 * narrows the item type, and extractPayloads maps incoming change payloads to the holder's own
 * payload objects.
 */
package com.brivirel.scanner.preview.adapter;

import android.view.View;

import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem;

import java.util.ArrayList;
import java.util.List;

public final class DocumentPageViewHolder extends BindingViewHolder {
    public PreviewCardEmptyCallback previewItem;

    public DocumentPageViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(int position, DiffableItem item) {
        // The cast makes any item other than a PreviewCardEmptyCallback fail here with
        // ClassCastException, and the field is overwritten on every rebind.
        this.previewItem = (PreviewCardEmptyCallback) item;
    }

    @Override
    public final DiffableItem prepareItem(DiffableItem diffableItem) {
        return (PreviewCardEmptyCallback) diffableItem;
    }

    @Override
    public final List extractPayloads(List list) {
        // The returned list has one entry per incoming payload, and the payload values themselves
        // are not inspected.
        Iterable<Object> iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(kotlin.math.a_2.h(iterable, 10));
        
        for (Object next : iterable) {
            arrayList.add(new com.google.android.material.shape.e_2(19));
        }

        return arrayList;
    }
}
