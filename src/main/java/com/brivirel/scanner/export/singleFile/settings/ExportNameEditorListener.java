/*
 * Sends the text of the name field to DocumentExportViewModel when the keyboard's done action
 * fires.
 */
package com.brivirel.scanner.export.singleFile.settings;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.brivirel.scanner.export.singleFile.DocumentExportViewModel;

public final class ExportNameEditorListener implements TextView.OnEditorActionListener {
  public final ExportDocSettingsFragment fragment;
  public final EditText nameInput;

  public ExportNameEditorListener(ExportDocSettingsFragment fragment, EditText nameInput) {
    this.fragment = fragment;
    this.nameInput = nameInput;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // 6 is the "done" IME action
    if (actionId == 6) {
      ((DocumentExportViewModel) fragment.getViewModel()).onFileNameEntered(
        nameInput.getText().toString());
      // Returning true consumes the action, so no default handling runs for it; other actions
      // return false and keep their default handling.
      return true;
    }
    return false;
  }
}
