/*
 * Keeps direct references to one row's views so each bind need not look them up again. pageImage
 * becomes thumbnail, numberText becomes pageNumber and blockImage becomes selectedMark.
 */
package com.brivirel.scanner.export.singleFile.limit;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.databinding.LimitedExportItemBinding;
import com.brivirel.scanner.view.RoundedTextView;

public final class LimitExportItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final RoundedTextView pageNumber;
    public final ImageView selectedMark;

    public LimitExportItemViewHolder(LimitedExportItemBinding binding) {
        super(binding.getRoot());
        this.thumbnail = binding.pageImage;
        this.pageNumber = binding.numberText;
        this.selectedMark = binding.blockImage;
    }
}
