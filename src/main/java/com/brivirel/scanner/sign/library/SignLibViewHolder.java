/*
 * Caches the row's signature drawing view and its delete icon from the inflated binding, so
 * SignLibAdapter can update them on each bind without further lookups.
 */
package com.brivirel.scanner.sign.library;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.databinding.SignLibItemFrameBinding;
import com.brivirel.scanner.sign.view.DisplayView;

public final class SignLibViewHolder extends RecyclerView.ViewHolder {
    public final DisplayView displayView;
    public final ImageView actionView;

    public SignLibViewHolder(SignLibItemFrameBinding binding) {
        super(binding.rootView);
        this.displayView = binding.signDisplayView;
        this.actionView = binding.deleteView;
    }
}
