/*
 * RecyclerView adapter that lists every ImageFilter constant as a radio row with its display name
 * and a start icon. ImageFilterViewHolder rows read selectedFilter while binding and replace it on
 * click, then refresh all rows and call listener.
 */
package com.brivirel.scanner.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;

public final class ImageFilterAdapter extends RecyclerView.Adapter {

    public final ImageFilter[] filters;
    public ImageFilter selectedFilter;
    public ImageFilterListener listener;

    @Override
    public final int getItemCount() {
        return this.filters.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageFilterViewHolder viewHolder = (ImageFilterViewHolder)holder;
        ImageFilter filter = this.filters[position];
        TextView textView;
        if ((textView = viewHolder.nameView) != null) {
            textView.setText(filter.getDisplayName());
            // The icon goes on the start edge, so it moves to the right in right-to-left layouts;
            // the zeros mean no top, end or bottom drawable.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(filter.getImageResId(), 0, 0, 0);
        }

        CompoundButton radioButton = viewHolder.radioButton;
        if (radioButton != null) {
            // Checked is set on each bind so a recycled row never keeps a stale check.
            radioButton.setChecked(filter == viewHolder.adapter.selectedFilter);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageFilterViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pref_with_check, parent, false));
    }

    public ImageFilterAdapter(ImageFilter selectedFilter) {
        // Positions map directly to ImageFilter declaration order.
        this.filters = ImageFilter.values();
        this.selectedFilter = selectedFilter;
    }

}
