/*
 * Mirrors checkbox toggles in a multi-choice dialog into the owning fragment's checkedItems.
 */
package com.brivirel.ktandroid.dialog;

import android.content.DialogInterface;

public final class MultiChoiceClickListener implements DialogInterface.OnMultiChoiceClickListener {
   public final MultiChoiceAlertDialogFragment fragment;

   public MultiChoiceClickListener(MultiChoiceAlertDialogFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
      // Checking adds the item index and unchecking removes it, keeping checkedItems in step with
      // the dialog.
      if (isChecked) {
         this.fragment.checkedItems.add(which);
      } else {
         this.fragment.checkedItems.remove(which);
      }
   }
}
