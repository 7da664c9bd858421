/*
 * Applies view model emissions to FragmentExportSettingsBinding, with kind selecting the value
 * type: 0 is a String title for the file name field, and 1 is a signal to hide the keyboard and
 * drop focus from that field. 2 is a Boolean for the include-settings checkbox and the settings
 * icon, and anything else is a new page list for the pages selection adapter. A null value or a
 * null binding skips the update.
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

import com.brivirel.scanner.basescanner.recycler.adapter.ListDiffCallback;
import com.brivirel.scanner.databinding.FragmentExportSettingsBinding;
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.PagesSelectionAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ExportDocSettingsObserver implements Observer {
  public final int kind;
  public final ExportDocSettingsFragment fragment;

  public ExportDocSettingsObserver(ExportDocSettingsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }


  @Override
  public final void onChanged(final Object t) {

    PagesSelectionAdapter pagesAdapter = null;
    ImageView imageView = null;
    switch (kind) {
      case 0:
        if (t != null) {
          String title = (String) t;
          FragmentExportSettingsBinding binding = fragment.binding;
          if (binding != null) {
            TextView titleText = binding.fileNameText;
            if (titleText != null) {
              titleText.setText(title);
            }
          }
        }
        break;
      case 1:
        // The value itself is not read; any non-null emission triggers the keyboard and focus
        // reset.
        if (t != null) {
          FragmentExportSettingsBinding binding2 = fragment.binding;
          if (binding2 != null) {
            View focusView = binding2.fileNameText;
            if (focusView != null) {
              com.google.mlkit.vision.common.internal.c_2.hideKeyboard(focusView);
              focusView.clearFocus();
            }
          }
        }
        break;
      case 2:
        if (t != null) {
          final boolean checked = (Boolean) t;
          FragmentExportSettingsBinding binding3 = fragment.binding;
          CheckedTextView includeSettingsCheckbox = binding3 != null ? binding3.includeSettingsCheckbox : null;
          if (includeSettingsCheckbox != null) {
            includeSettingsCheckbox.setChecked(checked);
          }
          FragmentExportSettingsBinding binding4 = fragment.binding;
          if (binding4 != null) {
            imageView = binding4.settingsIcon;
          }
          // The icon's enabled state follows the checkbox, so unchecking it disables the icon.
          if (imageView != null) {
            imageView.setEnabled(checked);
          }
        }
        break;
      default:
        if (t != null) {
          List newPages1 = (List) t;
          FragmentExportSettingsBinding binding5 = this.fragment.binding;
          RecyclerView pagesSelectionView = null;
          if (binding5 != null) {
            pagesSelectionView = binding5.pagesSelectionView;
          }
          RecyclerView.Adapter pagesSelectionAdapter = pagesSelectionView != null ? pagesSelectionView.getAdapter() : null;
          // If the RecyclerView is gone or holds another adapter type, the new list is dropped.
          if ( pagesSelectionAdapter instanceof PagesSelectionAdapter) {
            pagesAdapter = (PagesSelectionAdapter)pagesSelectionAdapter;
          }

          PagesSelectionAdapter pagesSelectionAdapter2 = pagesAdapter;
          if (pagesSelectionAdapter2 != null) {
            ArrayList pages1 = pagesSelectionAdapter2.items;
            List newPages2 = newPages1;
            // The diff must run before items is cleared and refilled, because it compares the old
            // contents with the new; refilled first, both sides would match and no change would be
            // sent. items is changed in place so the adapter reads the new list, then
            // dispatchUpdatesTo sends the item notifications. For example, old [A, B, C] and new
            // [A, C] give one removal at position 1 if ListDiffCallback matches A and C as the
            // same items.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(pages1,newPages2));
            pages1.clear();
            pages1.addAll(newPages1);
            diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(pagesSelectionAdapter2));
          }
        }
        break;
    }
  }
}
