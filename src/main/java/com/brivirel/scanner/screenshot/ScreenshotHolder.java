package com.brivirel.scanner.screenshot;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Screenshot Holder view that provides click listener access
 *
 * @see RecyclerView.ViewHolder
 */
public abstract class ScreenshotHolder extends RecyclerView.ViewHolder {

    public ScreenshotHolder(View itemView) {
        super(itemView);
    }

    /**
     * Subclasses must attach the listener to the view that should react to taps.
     */
    public abstract void setClickListener(View.OnClickListener listener);
}
