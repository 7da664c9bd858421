/*
 * Listener contract that receives the dialog fragment and the index of the chosen action.
 */
package com.brivirel.ktandroid.dialog;

public interface ActionClickCallback extends ActionClickListener {
    void onActionSelected(ActionsAlertDialogFragment actionsAlertDialogFragment, int i);

}
