/*
 * Pairs a PaletteAdapter with the PlacePageNumberDialogFragment it serves, so a palette click can
 * update both the adapter's selection and the fragment's preview.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.placement;

public final class PaletteAdapterHolder {
  public final PaletteAdapter adapter;
  public final PlacePageNumberDialogFragment fragment;

  public PaletteAdapterHolder(
      PaletteAdapter paletteAdapter,
      PlacePageNumberDialogFragment placePageNumberDialogFragment) {
    this.adapter = paletteAdapter;
    this.fragment = placePageNumberDialogFragment;
  }
}
