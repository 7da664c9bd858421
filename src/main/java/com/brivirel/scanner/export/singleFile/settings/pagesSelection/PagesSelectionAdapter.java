/*
 * Thin final adapter for the page-selection list that hands its sparse array of view types
 * unchanged to MultiTypeAdapter.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection;

import android.util.SparseArray;

import com.brivirel.scanner.basescanner.recycler.adapter.MultiTypeAdapter;

public final class PagesSelectionAdapter extends MultiTypeAdapter {
    public PagesSelectionAdapter(SparseArray sparseArray) {
        super(sparseArray);
    }
}
