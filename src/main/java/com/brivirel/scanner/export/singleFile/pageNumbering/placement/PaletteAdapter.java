/*
 * Shows the page number colours as a palette of swatches. Each swatch is drawn as a transparency
 * drawable or as a filled circle in the colour's background colour. The swatch equal to
 * selectedColor gets a selection background. The list, the selection and the holder are public
 * mutable fields set from outside. A swatch click in PaletteColorViewHolder writes selectedColor
 * and calls notifyDataSetChanged, so every swatch rebinds.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.placement;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberColor;

import java.util.ArrayList;

public final class PaletteAdapter extends RecyclerView.Adapter {
    public ArrayList colors;
    public PageNumberColor selectedColor;
    /**
     * This links the palette back to the placement screen, and while it is null, swatch clicks do
     * nothing.
     */
    public PlacementHolder holder;

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PaletteColorViewHolder paletteHolder = (PaletteColorViewHolder) viewHolder;
        Object item = this.colors.get(position);
        PageNumberColor color = (PageNumberColor) item;
        PaletteAdapter ownerAdapter = paletteHolder.adapter;

        // This serves only as a null check on the adapter that the holder was created with.
        ownerAdapter.getClass();
        View colorView = paletteHolder.colorView;
        if (colorView != null) {

            Drawable background;
            // Transparent has no fill colour to draw, so it gets its own drawable instead of a
            // circle.
            if (color == PageNumberColor.Transparent) {
                background = ContextCompat.getDrawable(colorView.getContext(), R.drawable.ic_transparent);
            } else {
                ShapeDrawable circle = new ShapeDrawable(new OvalShape());
                // The circle is filled with the colour's background colour resource, the same one
                // PageNumberView uses behind the number.
                circle.getPaint().setColor(ContextCompat.getColor(colorView.getContext(), color.getBack()));
                background = circle;
            }

            colorView.setBackground(background);
        }

        View selectorView = paletteHolder.selectorView;
        if (selectorView != null) {
            Drawable background;
            // Swatches that are not selected get a null background. This matters because recycled
            // views may still carry the selection drawable from an earlier bind.
            if (color == ownerAdapter.selectedColor) {
                background = ContextCompat.getDrawable(selectorView.getContext(), R.drawable.bgr_palette_selected);
            } else {
                background = null;
            }

            selectorView.setBackground(background);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_palette, parent, false);
        return new PaletteColorViewHolder(this, itemView);
    }
}
