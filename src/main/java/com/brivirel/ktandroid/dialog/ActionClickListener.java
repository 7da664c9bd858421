package com.brivirel.ktandroid.dialog;

/**
 * Receives the fragment and the index of the action the user picked.
 */
public interface ActionClickListener {
   void onActionSelected(ActionsAlertDialogFragment fragment, int which);
}
