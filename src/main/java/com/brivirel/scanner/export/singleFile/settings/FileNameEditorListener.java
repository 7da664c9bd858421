/*
 * Saves the edited document name when the keyboard's Done action is pressed, passing the text to
 * the export view model's rename call.
 */
package com.brivirel.scanner.export.singleFile.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brivirel.scanner.export.singleFile.DocumentExportViewModel;

public final class FileNameEditorListener implements TextView.OnEditorActionListener {
    public final ExportDocSettingsFragment fragment;
    public final EditText editText;

    public FileNameEditorListener(ExportDocSettingsFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the Done action is handled. For any other action it returns false, which lets the
        // default editor handling run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ((DocumentExportViewModel) fragment.getViewModel()).renameDocument(editText.getText().toString());
            return true;
        }
        return false;
    }
}
