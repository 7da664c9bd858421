/*
 * RecyclerView holder base whose subclasses decide which of their views receive the click and
 * long-click listeners passed to them.
 */
package com.brivirel.scanner.library.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterViewHolder extends RecyclerView.ViewHolder {

    public AdapterViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setClickListener(View.OnClickListener listener);

    public abstract void setLongClickListener(View.OnLongClickListener listener);
}
