/*
 * Binds one palette swatch and handles its click by making that colour the palette's selection and
 * applying it to the page preview. The click walks from the adapter to its PlacementHolder, which
 * links the palette with the placement dialog, so a click does nothing until that holder is set.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.placement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentPlacePageNumberBinding;
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberColor;
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.view.NumberPlaceImageView;

import java.util.ArrayList;

public final class PaletteColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final PaletteAdapter adapter;

    public final View colorView;
    public final View selectorView;

    public PaletteColorViewHolder(PaletteAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The whole item view is clickable, not only the colour circle.
        itemView.setOnClickListener(this);
        this.colorView = itemView.findViewById(R.id.colorView);
        this.selectorView = itemView.findViewById(R.id.selectorView);
    }

    @Override
    public final void onClick(View view) {
        PlacementHolder placementHolder = this.adapter.holder;
        if (placementHolder != null) {
            int position = this.getAdapterPosition();
            PaletteAdapter paletteAdapter = placementHolder.adapter;
            ArrayList arrayList = paletteAdapter.colors;
            Object item = arrayList.get(position);
            PageNumberColor color = (PageNumberColor) item;
            // The selection is written to the holder's adapter, and the full list is redrawn so
            // the selection background moves from the old swatch to the new one.
            paletteAdapter.selectedColor = color;
            paletteAdapter.notifyDataSetChanged();

            // The preview is updated only while the dialog's binding and its preview view exist.
            // The palette selection above still changes when they do not.
            FragmentPlacePageNumberBinding binding = placementHolder.fragment.binding;
            if (binding != null) {
                NumberPlaceImageView numberPlaceImageView = binding.pageImageView;
                if (numberPlaceImageView != null) {
                    numberPlaceImageView.setColor(color);
                }
            }
        }
    }
}
