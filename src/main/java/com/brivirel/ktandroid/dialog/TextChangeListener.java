/*
 * Text watcher whose behaviour depends on kind. For any kind other than 0, each edit is forwarded
 * to a library view model reached through a root-directory toolbar controller. The model receives
 * a search-close event and then the new text as its pending folder value.
 */
package com.brivirel.ktandroid.dialog;

import android.text.Editable;

import com.brivirel.ktandroid.platform.text.EmptyTextWatcher;
import com.brivirel.scanner.library.LibraryViewModel;
import com.brivirel.scanner.library.toolbar.RootDirToolbarController;

import kotlin.s;

public final class TextChangeListener extends EmptyTextWatcher {

    public final int kind;
    public final Object target;

    public TextChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                InputAlertDialogFragment inputAlertDialogFragment = (InputAlertDialogFragment) obj;
                int classId = InputAlertDialogFragment.CLASS_ID;
                inputAlertDialogFragment.getClass();
                return;
            default:
                // String.valueOf copies the current text and gives the text "null" for a null
                // editable instead of throwing.
                String valueOf = String.valueOf(editable);
                // The controller's listener must be a LibraryViewModel, or the cast throws.
                LibraryViewModel libraryViewModel = (LibraryViewModel) ((RootDirToolbarController) this.target).listener;
                s event = s.do_;
                // On every edit, the close event is sent before the folder text.
                libraryViewModel.searchCloseEvent.this_(event);
                libraryViewModel.pendingFolderLiveData.this_(valueOf);
                return;
        }
    }
}
