/*
 * Reacts to edited text by kind. Kind 0 is tied to an input dialog fragment. Any other kind treats
 * the owner as a RootDirToolbarController and pushes events to its LibraryViewModel.
 */
package com.brivirel.ktandroid.dialog;

import android.text.Editable;

import com.brivirel.ktandroid.platform.text.TextWatcherAdapter;
import com.brivirel.scanner.library.LibraryViewModel;
import com.brivirel.scanner.library.toolbar.RootDirToolbarController;

import kotlin.Unit;

public final class SimpleTextWatcher extends TextWatcherAdapter {
   public final int kind;
   public final Object owner;

   public SimpleTextWatcher(Object owner, int kind) {
      super();
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      int kind = this.kind;
      Object owner = this.owner;
      // Nonzero kinds cast the owner to RootDirToolbarController and its libraryState to
      // LibraryViewModel, so a mismatched owner throws ClassCastException.
      switch (kind) {
         case 0 -> {
            InputAlertDialogFragment fragment = (InputAlertDialogFragment) owner;
         }
         default -> {
            // String.valueOf turns a null Editable into the text "null" instead of throwing.
            String q = String.valueOf(editable);
            LibraryViewModel vm = (LibraryViewModel) ((RootDirToolbarController) owner).libraryState;
            Unit searchClosedEvent = Unit.INSTANCE;
            // The unit search-closed event is passed to break_ before the query text goes to
            // selectedItem.
            vm.searchClosedEvent.break_(searchClosedEvent);
            vm.selectedItem.break_(q);
         }
      }
   }
}
