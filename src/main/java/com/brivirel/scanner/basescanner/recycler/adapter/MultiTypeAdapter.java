/*
 * Renders a list of wrapped items, each carrying its own view type, by looking up a holder factory
 * per type and binding through BindingViewHolder. getItemViewType reads the wrapper's type,
 * RecyclerView hands it to onCreateViewHolder, and binding prepares the wrapped item before a full
 * or payload bind.
 */
package com.brivirel.scanner.basescanner.recycler.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose view holders are created by the {@link ViewHolderFactory} registered for each view type
 */
public abstract class MultiTypeAdapter extends RecyclerView.Adapter {
    public final SparseArray<ViewHolderFactory> factories;
    public final ArrayList<ItemWrapper> items;

    public MultiTypeAdapter(SparseArray<ViewHolderFactory> factories) {
        this.factories = factories;
        items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
        // A view type with no registered factory yields null here and then a NullPointerException.
        return factories.get(viewType).create(view.getContext(), view);
    }

    public void bindItem(BindingViewHolder holder, int position, List payload) {
        DiffableItem item = items.get(position).item;

        // An empty payload list means a full rebind; otherwise only the extracted payloads are
        // applied.
        if (payload.isEmpty()) {
            holder.bind(position, holder.prepareItem(item));
        } else {
            holder.bindWithPayloads(holder.prepareItem(item), holder.extractPayloads(payload), position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder the factories create must be a BindingViewHolder or this cast fails.
        BindingViewHolder viewHolder = (BindingViewHolder) holder;
        viewHolder.bind(position, viewHolder.prepareItem(items.get(position).item));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payload) {
        bindItem((BindingViewHolder) holder, position, payload);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).viewType;
    }
}
