/*
 * Runs the action list tied to whichever alert button was tapped. onClick picks the list from the
 * dialog's action display. performAction then either closes the in-app action, when the list is
 * empty, or hands the list to the global session to run inside the action currently shown.
 */
package com.brivirel.am4.action.alert;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.brivirel.am4.Session;
import com.brivirel.am4.SessionManager;
import com.brivirel.am4.action.ActionController;
import com.brivirel.am4.action.InAppActionActivity;

import java.util.List;

public final class AlertButtonListener implements DialogInterface.OnClickListener {
    public final AlertActionDialog dialog;
    public final int type;

    public AlertButtonListener(AlertActionDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Type 0 means the first button; every other value, not only 1, selects the second
        // button's actions.
        switch (type) {
            case 0:
                performAction(dialog.getActionDisplay().getFirstButtonActions());
                break;
            default:
                performAction(dialog.getActionDisplay().getSecondButtonActions());
                break;
        }
    }

    private void performAction(List actions) {
        FragmentActivity activity = dialog.getActivity();
        InAppActionActivity actionActivity = null;
        if (activity instanceof InAppActionActivity) {
            actionActivity = (InAppActionActivity) activity;
        }
        // Nothing happens when the hosting activity is not an InAppActionActivity, and later
        // nothing happens when there is no current action or no session.
        if (actionActivity != null) {
            if (actions.isEmpty()) {
                actionActivity.closeAction();
            } else {
                ActionController currentAction = actionActivity.getCurrentAction();
                if (currentAction != null) {
                    Session session = SessionManager.session;
                    if (session != null) {
                        session.runInnerAction(actions, currentAction);
                    }
                }
            }
        }
    }
}
