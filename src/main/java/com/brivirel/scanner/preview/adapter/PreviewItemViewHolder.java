/*
 * Holds DocumentAddPageDataItem rows. setItem keeps the bound item and asItem casts to that type.
 * mapItems returns a new list with one TypedFactory(17) for each input element, so the output
 * always has the input's size.
 */
package com.brivirel.scanner.preview.adapter;

import android.view.View;

import com.brivirel.scanner.analytics.event.TypedFactory;
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerItem;
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class PreviewItemViewHolder extends RecyclerViewHolder {

    public DocumentAddPageDataItem item;

    public PreviewItemViewHolder(View v) {
        super(v);
    }

    @Override
    public final void setItem(int position, RecyclerItem item) {
        // The cast throws ClassCastException if this holder is bound to another item type.
        this.item = (DocumentAddPageDataItem) item;
    }

    @Override
    public final RecyclerItem asItem(RecyclerItem i) {
        return (DocumentAddPageDataItem) i;
    }

    @Override
    public final List mapItems(List data) {
        Iterable iterable = (Iterable) data;
        ArrayList mapped = new ArrayList<>(kotlin.math.a_2.O(iterable, 10));
        for (Object element : iterable) {
            // The element's value is never read; only the number of elements matters.
            mapped.add(new TypedFactory(17));
        }
        return mapped;
    }
}
