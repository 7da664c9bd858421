/*
 * Shows the active action of the current session as a dialog inside this activity. The action is
 * read from SessionManager in onCreate and again in onNewIntent, and the activity finishes
 * whenever there is no action or display. Action list updates are forwarded to the current action.
 * The action is released when the activity is destroyed.
 */
package com.brivirel.am4.action;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivirel.am4.Session;
import com.brivirel.am4.SessionManager;
import com.brivirel.am4.core.model.Action;

import java.util.List;

import unnamed.ActivityTracker;
import unnamed.AmLog;
import unnamed.Dismissible;
import unnamed.DialogContent;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.SessionContent;
import unnamed.StringFormatter;

public final class InAppActionActivity extends AppCompatActivity {

    /**
     * Null until onCreate reads the session. It is replaced by loadAction or updateAction and
     * released in onDestroy.
     */
    public SessionContent currentAction = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes2.layout_action_screen);

        Session currentSession = SessionManager.INSTANCE.getSession();
        currentAction = currentSession == null ? null : currentSession.getActiveAction();
        if (currentAction == null) {
            AmLog.INSTANCE.warning("No current action found for inapp action - error state");
            // onCreate calls finish directly, while later paths use finishSafely to defer it.
            finish();
        } else {
            displayAction();
        }
    }

    /**
     * Runs on each new intent. Old views and dismissible fragments are cleared first so the
     * previous action's display does not stay on screen under the new one.
     */
    public void loadAction() {
        clearFragments(getSupportFragmentManager());

        Session currentSession = SessionManager.INSTANCE.getSession();
        currentAction = currentSession == null ? null : currentSession.getActiveAction();
        if (currentAction == null) {
            AmLog.INSTANCE.warning("No current action found for inapp action - error state");
            finishSafely();
        } else {
            displayAction();
        }
    }

    public void finishSafely() {
        // Posts finish to the decor view's message queue, so it runs after the current callback
        // returns rather than in the middle of it.
        getWindow().getDecorView().post(this::finish);
    }

    /**
     * Finishes when there is no display to show. If showing throws, it logs the action type, turns
     * auto tracking back on and finishes.
     */
    public void displayAction() {
        try {
            final DialogContent dialog = currentAction == null ? null : currentAction.getDisplay();
            if (dialog == null) {
                AmLog.INSTANCE.error(StringFormatter.concat("No action display found for ", currentAction.getAction().getType()));

                finishSafely();
            } else {
                dialog.show(this);
            }
        } catch (Exception ex) {
            AmLog.INSTANCE.error(StringFormatter.concat("Error occurred during action displaying: type=", currentAction.getAction().getType()));
            SessionManager.INSTANCE.setAutoTracking(true);
            finishSafely();
        }
    }

    /**
     * Only swaps the reference. The previous action is neither released nor redisplayed here.
     */
    public void updateAction(final Session currentSession) {
        this.currentAction = currentSession.getActiveAction();
    }

    /**
     * An empty list ends the activity. A non-empty list is forwarded to the current action and is
     * dropped if none is set.
     */
    public void handleActions(final List<? extends Action> actions) {
        if (actions.isEmpty()) {
            // nothing to show, finish activity
            finishSafely();
        } else if (currentAction != null) {
            currentAction.updateActions(actions);
        }
    }

    /**
     * Clears every view under the root container, then dismisses only fragments implementing
     * Dismissible. Other fragments stay attached.
     */
    public void clearFragments(FragmentManager fragmentManager) {
        ((ViewGroup) findViewById(IdRes2.root)).removeAllViews();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof Dismissible) {
                ((Dismissible) fragment).dismiss();
            }
        }
    }

    /**
     * Back presses go through finishSafely instead of the default handling.
     */
    @Override
    public void onBackPressed() {
        finishSafely();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // After a configuration change, the activity re-reports itself as resumed to
        // ActivityTracker 300 ms later.
        super.onConfigurationChanged(newConfig);
        // report this activity as resumed again to the activity tracker
        getWindow().getDecorView().postDelayed(() -> ActivityTracker.getInstance().onActivityResumed(this), 300);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A zero animation pair removes the exit transition when the activity is finishing.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onDestroy() {
        // The action is released before super.onDestroy, while the activity is still valid.
        if (currentAction != null) {
            currentAction.release();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance loads the session's current action again instead of keeping the old
        // one.
        loadAction();
    }
}
