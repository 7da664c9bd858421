/*
 * Row view holder for a list of image filters. It finds the name text and radio button in the row,
 * routes row clicks to itself, and sends radio-button clicks through a separate listener. The
 * adapter's filters array, selectedFilter field and optional listener are the state shared by all
 * rows.
 */
package com.brivirel.scanner.settings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.PlacePageNumberClickListener;

public final class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public static final int VIEW_TYPE = 0;

    public final FilterAdapter adapter;
    public final TextView nameView;
    public final RadioButton radioButton;

    public FilterViewHolder(@NonNull FilterAdapter filterAdapter, @NonNull View itemView) {
        super(itemView);
        adapter = filterAdapter;
        itemView.setOnClickListener(this);
        nameView = itemView.findViewById(R.id.itemName);
        radioButton = itemView.findViewById(R.id.radioBtn);
        if (radioButton != null) {
            radioButton.setOnClickListener(new PlacePageNumberClickListener(this, itemView, 2));
        }
    }

    @Override
    public final void onClick(View v) {
        int adapterPos = getAdapterPosition();

        final ImageFilter[] filters = adapter.filters;
        ImageFilter filter = filters[adapterPos];

        // Clicking the row that is already selected does nothing: no refresh and no listener call.
        if (filter != adapter.selectedFilter) {
            adapter.selectedFilter = filter;
            // The whole list is refreshed, so every row binds again against the new
            // selectedFilter.
            adapter.notifyDataSetChanged();

            final FilterListener listener = adapter.listener;
            // With no listener set, only the adapter's selection changes.
            if (listener != null) {
                listener.onFilterSelected(filter);
            }
        }
    }
}
