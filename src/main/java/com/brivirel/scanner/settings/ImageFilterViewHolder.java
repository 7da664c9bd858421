/*
 * Row holder for one ImageFilter in ImageFilterAdapter. A tap on the row runs onClick, which takes
 * the filter at the holder's current adapter position. Only when that filter differs from the
 * adapter's selection does it store it, rebind all rows and tell the listener.
 */
package com.brivirel.scanner.settings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher;
import com.brivirel.scanner.app.R;

public final class ImageFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageFilterAdapter adapter;
    public final TextView nameView;
    public final RadioButton radioButton;
    public static final int initialPosition = 0;

    @Override
    public final void onClick(View v) {
        ImageFilterAdapter adapter = this.adapter;
        int position = this.getAdapterPosition();
        // NO_POSITION means the holder is detached or its position is pending an update; using it
        // as an index would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ImageFilter imageFilter = adapter.filters[position];
        if (imageFilter != adapter.selectedFilter) {
            // The selection is stored before notifying, so the rebind reads the new filter and
            // checks only its row.
            adapter.selectedFilter = imageFilter;
            this.adapter.notifyDataSetChanged();
            ImageFilterListener imageFilterListener = adapter.listener;
            if (imageFilterListener != null) {
                imageFilterListener.onFilterSelected(imageFilter);
            }
        }

    }

    public ImageFilterViewHolder(ImageFilterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        this.nameView = itemView.findViewById(R.id.itemName);
        this.radioButton = (RadioButton)itemView.findViewById(R.id.radioBtn);
        RadioButton button = this.radioButton;
        if (button != null) {
            // The radio button needs its own listener, because a clickable child takes the click
            // and the row listener would not fire.
            button.setOnClickListener(new ClickDispatcher(this, itemView, 18));
        }

    }
}
