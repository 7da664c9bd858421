/*
 * Pairs a palette adapter with the placement dialog it belongs to, so a swatch click can reach
 * both the colour list and the dialog's preview.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.placement;

public final class PlacementHolder {
    public final PaletteAdapter adapter;
    public final PlacePageNumberDialogFragment fragment;

    public PlacementHolder(PaletteAdapter adapter, PlacePageNumberDialogFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }
}
