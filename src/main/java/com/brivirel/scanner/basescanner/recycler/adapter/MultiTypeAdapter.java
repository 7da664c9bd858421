package com.brivirel.scanner.basescanner.recycler.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose view holders are created by the {@link ItemBinder} registered for each view type
 */
public abstract class MultiTypeAdapter extends RecyclerView.Adapter {
    public final SparseArray<ItemBinder> factories;
    public final ArrayList<ItemWrapper> items;

    public MultiTypeAdapter(SparseArray<ItemBinder> factories) {
        this.factories = factories;
        items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
        // Every view type returned by getItemViewType needs a registered binder. SparseArray.get
        // returns null for a missing key, so this call would throw.
        return factories.get(viewType).createViewHolder(view.getContext(), view);
    }

    /**
     * An empty payload list means a full bind. Otherwise only the extracted payload is applied.
     * Position must be within items.
     */
    public void bindItem(RecyclerViewHolder holder, int position, List payload) {
        RecyclerItem item = items.get(position).item;

        if (payload.isEmpty()) {
            holder.bind(position, holder.castItem(item));
        } else {
            holder.bindPayload(holder.castItem(item), holder.extractPayload(payload), position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        // Always a full bind. Partial updates arrive only through the payload overload.
        viewHolder.bind(position, viewHolder.castItem(items.get(position).item));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payload) {
        bindItem((RecyclerViewHolder) holder, position, payload);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type comes from the wrapper and must match a key in factories.
        return items.get(position).viewType;
    }
}
