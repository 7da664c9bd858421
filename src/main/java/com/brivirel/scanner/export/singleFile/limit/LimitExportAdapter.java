/*
 * Binds a list of SelectableImage pages into RecyclerView rows that show a page preview.
 * onCreateViewHolder inflates a LimitedExportItemBinding and wraps it in a
 * LimitExportItemViewHolder. onBindViewHolder then fills that holder's thumbnail, page number and
 * mark from the item at the same position. The list, request manager, corner radius and background
 * color are set at construction and shared by every bind.
 */
package com.brivirel.scanner.export.singleFile.limit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.databinding.LimitedExportItemBinding;
import com.brivirel.scanner.export.singleFile.dto.SelectableImage;
import com.bumptech.glide.o;

import java.util.List;

import kotlinx.coroutines.c0;

/**
 * Extends the raw RecyclerView.Adapter type, so each bind casts the holder back to
 * LimitExportItemViewHolder; holders must come from onCreateViewHolder below.
 */
public final class LimitExportAdapter extends RecyclerView.Adapter {
  public final o requestManager;
  public final int cornerRadius;
  public final int backgroundColor;
  public final List<SelectableImage> items;

  public LimitExportAdapter(
      o requestManager,
      int cornerRadius,
      int backgroundColor,
      List<SelectableImage> list) {
    this.requestManager = requestManager;
    this.cornerRadius = cornerRadius;
    this.backgroundColor = backgroundColor;
    // The list is stored as passed, not copied, so getItemCount and each bind read it as it is at
    // that moment.
    this.items = list;
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    LimitExportItemViewHolder limitExportItemViewHolder =
        (LimitExportItemViewHolder) viewHolder;
    SelectableImage selectableImage = this.items.get(i);
    c0.final_(
        limitExportItemViewHolder.thumbnail,
        this.requestManager,
        selectableImage.uri,
        this.cornerRadius,
        this.backgroundColor);
    // Positions are zero-based and labels one-based: position 0 shows "1" and position 4 shows
    // "5".
    limitExportItemViewHolder.pageNumber
        .setText(String.valueOf(i + 1));
    // The mark is shown for an unselected item and hidden for a selected one; GONE also frees the
    // mark's space in the layout.
    limitExportItemViewHolder.selectedMark.setVisibility(
        selectableImage.selected ? View.GONE : View.VISIBLE);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup viewGroup,
      int i) {
    // attachToRoot is false because RecyclerView adds the row itself; the parent is passed only so
    // the row's layout params are resolved against it.
    return new LimitExportItemViewHolder(
        LimitedExportItemBinding.inflate(
            LayoutInflater.from(viewGroup.getContext()),
            viewGroup,
            false));
  }

}
