/*
 * Dispatches clicks on the settings screen by a fixed action code: 0 reports completion to the
 * fragment's listener, 1 calls onIncludeSettingsClick, and any other code calls onSettingsClick on
 * the fragment's DocumentExportViewModel.
 */
package com.brivirel.scanner.export.singleFile.settings;

import android.view.View;

import com.brivirel.scanner.export.common.ExportCompletionListener;
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel;

public final class ExportDocSettingsClickListener implements View.OnClickListener {
  public final int action;
  public final ExportDocSettingsFragment fragment;

  public ExportDocSettingsClickListener(ExportDocSettingsFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        // A null listener makes action 0 do nothing.
        ExportCompletionListener exportCompletionListener = fragment.listener;
        if (exportCompletionListener != null) {
          exportCompletionListener.onComplete();
          return;
        }
        return;
      case 1:
        ((DocumentExportViewModel) fragment.getViewModel()).onIncludeSettingsClick();
        return;
      default:
        ((DocumentExportViewModel) fragment.getViewModel()).onSettingsClick();
        return;
    }
  }
}
