/*
 * Shows one swatch in the page-number color palette, and each row acts as its own click listener.
 * A click reads the adapter's holder and stores the color at the row's position as that adapter's
 * selectedColor. It then refreshes every row. Last, if the fragment's binding exists, it pushes
 * the same color to the pageImageView preview.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.placement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentPlacePageNumberBinding;
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberColor;
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.view.NumberPlaceImageView;

public final class PaletteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public final PaletteAdapter adapter;
  public final View colorView;
  public final View selectorView;

  public PaletteViewHolder(PaletteAdapter paletteAdapter, View view) {
    super(view);
    this.adapter = paletteAdapter;
    // The whole row responds to clicks, not just the color swatch.
    view.setOnClickListener(this);
    this.colorView = view.findViewById(R.id.colorView);
    this.selectorView = view.findViewById(R.id.selectorView);
  }

  @Override
  public final void onClick(View view) {
    PaletteAdapterHolder paletteAdapterHolder = this.adapter.holder;
    // With no holder set, a click does nothing: the selection does not change and the preview is
    // not updated.
    if (paletteAdapterHolder != null) {
      int adapterPosition = getAdapterPosition();
      // The adapter reached through the holder is updated here, not this.adapter.
      PaletteAdapter paletteAdapter = paletteAdapterHolder.adapter;
      PageNumberColor pageNumberColor = paletteAdapter.selectedColor =
          (PageNumberColor) paletteAdapter.colors.get(adapterPosition);
      // A full refresh rebinds every row, so the selector on the old swatch can change along with
      // the new one.
      paletteAdapter.notifyDataSetChanged();
      FragmentPlacePageNumberBinding fragmentPlacePageNumberBinding = paletteAdapterHolder.fragment.binding;
      // A null binding or a null pageImageView skips only the preview update; the adapter still
      // keeps the new selection.
      if (fragmentPlacePageNumberBinding != null) {
        NumberPlaceImageView numberPlaceImageView = fragmentPlacePageNumberBinding.pageImageView;
        if (numberPlaceImageView != null) {
          numberPlaceImageView.setNumberColor(pageNumberColor);
        }
      }
    }
  }
}
