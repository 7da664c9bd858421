package com.brivirel.scanner.basescanner.recycler.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Registered per view type in MultiTypeAdapter's factories; each call must return a new holder.
 */
public interface ViewHolderFactory {

    /**
     * Create a new ViewHolder
     *
     * @param context  context to inflate views
     * @param viewRoot the root view for root param in {@link
     *                 android.view.LayoutInflater#inflate(int, ViewGroup, boolean)}
     */
    BindingViewHolder create(Context context, ViewGroup viewRoot);
}
