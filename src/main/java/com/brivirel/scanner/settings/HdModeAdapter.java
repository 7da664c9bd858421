/*
 * RecyclerView adapter that lists every HDMode constant as a radio row. Its HdModeViewHolder rows
 * read selectedMode and premium while binding. A click in a holder replaces selectedMode,
 * refreshes all rows and calls listener. Paid modes show a plus label unless the user is premium.
 */
package com.brivirel.scanner.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.camera.tools.HDMode;

public final class HdModeAdapter extends RecyclerView.Adapter {

    public final HDMode[] modes;
    public HDMode selectedMode;
    public HdModeListener listener;
    public final boolean premium;

    @Override
    public final int getItemCount() {
        return this.modes.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HdModeViewHolder viewHolder = (HdModeViewHolder)holder;
        HDMode mode = this.modes[position];
        TextView textView;
        if ((textView = viewHolder.nameView) != null) {
            textView.setText(mode.getNameId());
        }

        CompoundButton radioButton = viewHolder.radioButton;
        if (radioButton != null) {
            // Enum constants are compared by identity; a null selectedMode leaves every row
            // unchecked.
            radioButton.setChecked(mode == viewHolder.adapter.selectedMode);
        }

        // The plus label is shown only for paid modes when the user is not premium.
        if (mode.isFree() || viewHolder.adapter.premium) {
            View labelView = viewHolder.plusLabelView;
            if (labelView != null) {
                labelView.setVisibility(View.GONE);
            }

            // Both branches set visibility explicitly because a recycled row keeps whatever
            // visibility it had before; returning here skips the branch that shows the label.
            return;
        }

        View labelView = viewHolder.plusLabelView;
        if (labelView != null) {
            labelView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HdModeViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pref_with_check, parent, false));
    }

    public HdModeAdapter(HDMode selectedMode, boolean premium) {
        // Rows follow HDMode declaration order, and an adapter position indexes straight into this
        // array.
        this.modes = HDMode.values();
        this.selectedMode = selectedMode;
        this.premium = premium;
    }

}
