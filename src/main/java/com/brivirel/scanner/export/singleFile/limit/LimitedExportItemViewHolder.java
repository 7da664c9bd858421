/*
 * Holds the three views of one limited export grid item: the thumbnail, the page number and the
 * overlay. They are taken from the binding once at construction, so each bind can fill them
 * without another lookup.
 */
package com.brivirel.scanner.export.singleFile.limit;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.databinding.LimitedExportItemBinding;
import com.brivirel.sos.view.RoundedTextView;

public final class LimitedExportItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final RoundedTextView pageNumber;
    public final ImageView overlay;

    public LimitedExportItemViewHolder(LimitedExportItemBinding binding) {
        super(binding.getRoot());
        this.thumbnail = binding.pageImageView;
        this.pageNumber = binding.numberTextView;
        this.overlay = binding.blockImageView;
    }
}
