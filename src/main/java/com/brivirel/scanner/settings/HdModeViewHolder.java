/*
 * Row holder for one HDMode in HdModeAdapter. A tap on the row runs onClick, which takes the mode
 * at the holder's current position and, if it differs from the adapter's selection, stores it,
 * redraws every row and tells the listener. Tapping the mode that is already selected does
 * nothing.
 */
package com.brivirel.scanner.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.camera.tools.HDMode;

public final class HdModeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final HdModeAdapter adapter;
    public final TextView nameView;
    public final RadioButton radioButton;
    public final ImageView plusLabelView;
    public static final int initialPosition = 0;

    @Override
    public final void onClick(View v) {
        HdModeAdapter adapter = this.adapter;
        int position = this.getAdapterPosition();
        // NO_POSITION is returned while the holder is detached or its position is pending an
        // update; indexing the array with it would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        HDMode mode = adapter.modes[position];
        if (mode != adapter.selectedMode) {
            adapter.selectedMode = mode;
            // Rebinding every row clears the previously checked radio as well as checking the new
            // one.
            this.adapter.notifyDataSetChanged();
            HdModeListener listener = adapter.listener;
            if (listener != null) {
                listener.onHdModeSelected(mode);
            }
        }

    }

    public HdModeViewHolder(HdModeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        this.nameView = (TextView)itemView.findViewById(R.id.itemName);
        this.radioButton = (RadioButton)itemView.findViewById(R.id.radioBtn);
        this.plusLabelView = (ImageView)itemView.findViewById(R.id.plusLabelView);
        RadioButton button = this.radioButton;
        if (button != null) {
            // The radio button needs its own listener, because a clickable child takes the click
            // and the row listener would not fire.
            button.setOnClickListener(new ClickDispatcher(this, itemView, 19));
        }

    }
}
