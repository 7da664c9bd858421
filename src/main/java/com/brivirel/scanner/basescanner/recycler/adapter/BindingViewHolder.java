/*
 * Base view holder bound to a DiffableItem. By default a payload bind ignores the payloads and
 * does a full bind, so subclasses override bindWithPayloads for partial updates.
 */
package com.brivirel.scanner.basescanner.recycler.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BindingViewHolder extends RecyclerView.ViewHolder {

    public BindingViewHolder(View root) {
        super(root);
    }

    public abstract DiffableItem prepareItem(DiffableItem item);

    public abstract List extractPayloads(List payloads);

    public void bindWithPayloads(
        DiffableItem item, List pairs, int adapterPosition) {
        bind(adapterPosition, item);
    }

    public abstract void bind(int adapterPosition, DiffableItem item);
}
