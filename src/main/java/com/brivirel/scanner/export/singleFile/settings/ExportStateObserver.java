/*
 * Pushes observed values into the settings fragment's views, with the kind code choosing the
 * target. Kind 0 shows the document name and kind 1 hides the keyboard and drops focus from the
 * name field. Kind 2 mirrors the page-number switch and any other kind replaces the page list in
 * the selection adapter. A null value, or a fragment whose binding field is null, makes the update
 * a no-op: nothing is stored to be applied later.
 */
package com.brivirel.scanner.export.singleFile.settings;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.basescanner.recycler.adapter.ItemDiffCallback;
import com.brivirel.scanner.databinding.FragmentExportSettingsBinding;
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.PagesSelectionAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ExportStateObserver implements Observer {
    public final int kind;
    public final ExportDocSettingsFragment fragment;

    public ExportStateObserver(ExportDocSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The three view locals start as null so that any lookup which fails leaves its step
        // skipped.
        int kind = this.kind;
        CheckedTextView checkedTextView = null;
        PagesSelectionAdapter pagesSelectionAdapter = null;
        ImageView imageView = null;
        ExportDocSettingsFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                if (value != null) {
                    // Kind 0 expects a String; any other type throws ClassCastException here.
                    String name = (String) value;
                    FragmentExportSettingsBinding binding = fragment.binding;
                    if (binding != null) {
                        TextView textView = binding.docNameEditText;
                        if (textView != null) {
                            textView.setText(name);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Kind 1 works as a signal: any non-null value triggers the hide, whatever it
                // holds.
                if (value != null) {
                    FragmentExportSettingsBinding binding = fragment.binding;
                    if (binding != null) {
                        View view = binding.docNameEditText;
                        if (view != null) {
                            // The keyboard is hidden before focus is cleared, and both act on the
                            // name field.
                            com.brivirel.scanner.auth.HideKeyboardKt.hideKeyboard(view);
                            view.clearFocus();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (value != null) {
                    // Unboxing requires a Boolean; another type throws.
                    boolean isChecked = (Boolean) value;
                    FragmentExportSettingsBinding binding = fragment.binding;
                    if (binding != null) {
                        checkedTextView = binding.pageNumbersCheckedTextView;
                    }
                    if (checkedTextView != null) {
                        checkedTextView.setChecked(isChecked);
                    }
                    // The binding is read again for the icon, so the checkbox and the icon are
                    // each updated only if the binding exists at that moment.
                    FragmentExportSettingsBinding currentBinding = fragment.binding;
                    if (currentBinding != null) {
                        imageView = currentBinding.pageNumberTuneImageView;
                    }
                    if (imageView != null) {
                        // The tune icon is enabled exactly when page numbers are on, so placement
                        // can be adjusted only while numbering is active.
                        imageView.setEnabled(isChecked);
                    }
                    return;
                }
                return;
            default:
                if (value != null) {
                    List list = (List) value;
                    FragmentExportSettingsBinding binding = fragment.binding;
                    RecyclerView recyclerView;
                    RecyclerView.Adapter adapter = null;
                    if (binding != null && (recyclerView = binding.pagesRecyclerView) != null) {
                        adapter = recyclerView.getAdapter();
                    }
                    // If the recycler has no adapter or another adapter type, the new list is
                    // dropped.
                    if (adapter instanceof PagesSelectionAdapter) {
                        pagesSelectionAdapter = (PagesSelectionAdapter) adapter;
                    }
                    if (pagesSelectionAdapter != null) {
                        ArrayList items = pagesSelectionAdapter.items;
                        // The diff must be computed before the adapter's list is cleared, because
                        // the callback is given that same list object and would otherwise compare
                        // the new list with itself.
                        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ItemDiffCallback(items, list));
                        items.clear();
                        // The backing list is replaced in place, so the adapter already holds the
                        // new items when the notifications below reach it.
                        items.addAll((Collection) list);
                        // Dispatching after the replacement turns the diff into granular insert,
                        // remove, move and change calls instead of a full refresh.
                        result.dispatchUpdatesTo(new AdapterListUpdateCallback(pagesSelectionAdapter));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
