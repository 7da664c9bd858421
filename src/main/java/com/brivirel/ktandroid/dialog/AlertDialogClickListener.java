/*
 * Routes dialog clicks by kind. Kind 0 forwards the index to the fragment's action listener. Any
 * other kind records the index on a single-choice fragment and may dismiss it.
 */
package com.brivirel.ktandroid.dialog;

import android.content.DialogInterface;

public final class AlertDialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final ActionsAlertDialogFragment fragment;

   public AlertDialogClickListener(ActionsAlertDialogFragment fragment, int kind) {
      super();
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ActionsAlertDialogFragment fragment = this.fragment;
      switch (this.kind) {
         case 0 -> {
            ActionClickListener listener = fragment.getListener();
            // With no listener set, the click is dropped.
            if (listener != null) {
               listener.onActionSelected(fragment, which);
            }
         }
         // Any nonzero kind casts to SingleChoiceAlertDialogFragment, so pairing it with another
         // fragment type throws ClassCastException.
         default -> {
            SingleChoiceAlertDialogFragment choiceFragment = (SingleChoiceAlertDialogFragment) fragment;
            choiceFragment.setCheckedItem(which);
            // dismissAllowingStateLoss does not throw if the fragment's state has already been
            // saved.
            if (choiceFragment.getDismissOnItemSelected()) {
               choiceFragment.dismissAllowingStateLoss();
            }
         }
      }
   }
}
