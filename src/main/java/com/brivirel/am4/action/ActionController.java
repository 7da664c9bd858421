/*
 * Runs one Action from setup to screen. start picks a DisplayableAction that matches the action's
 * type, keeps it in display and asks it to evaluate its rules against ruleContext, which may
 * suspend. showInForeground then picks how to show it. If an InAppActionActivity is already
 * resumed, that activity reloads the current action on the main thread. Otherwise a marker, or any
 * action when no activity is resumed, is shown silently and the session is told it was dismissed.
 * Any other action starts InAppActionActivity from the resumed activity. hasInnerAction,
 * onCompleted and close take part in a session's inner-action runs.
 */
package com.brivirel.am4.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.brivirel.am4.Session;
import com.brivirel.am4.SessionManager;
import com.brivirel.am4.action.display.ActionHandler;
import com.brivirel.am4.action.display.ActionMarker;
import com.brivirel.am4.action.display.AlertActionHandler;
import com.brivirel.am4.action.display.DisplayableAction;
import com.brivirel.am4.action.display.InterstitialActionDisplay;
import com.brivirel.am4.action.display.LogEventActionDisplay;
import com.brivirel.am4.action.display.RateReviewActionDisplay;
import com.brivirel.am4.action.display.web.WebViewActionDisplay;
import com.brivirel.am4.core.model.Action;
import com.brivirel.am4.core.model.AlertAction;
import com.brivirel.am4.core.model.GroupVariantAction;
import com.brivirel.am4.core.model.InterstitialAction;
import com.brivirel.am4.core.model.LogEventAction;
import com.brivirel.am4.core.model.MarkerAction;
import com.brivirel.am4.core.model.ModuleTriggerAction;
import com.brivirel.am4.core.model.OpenUrlAction;
import com.brivirel.am4.core.model.RateReviewAction;
import com.brivirel.am4.core.model.SpotAction;
import com.brivirel.am4.core.model.SubScreenAction;
import com.brivirel.am4.core.model.TargetingVariantAction;
import com.brivirel.am4.core.model.UserPropertyAction;
import com.brivirel.am4.core.model.VariantAction;
import com.brivirel.am4.core.model.WebViewAction;
import com.brivirel.am4.core.model.rule.RuleContext;
import com.brivirel.android.sessiontracker.SessionTracker;

import timber.log.Timber;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ActionController {

    public final Action action;
    public final RuleContext ruleContext;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ActionController(Action action, RuleContext ruleContext) {
        this.action = action;
        this.ruleContext = ruleContext;
    }

    /**
     * Null until start runs; showSilently then does nothing, and showInForeground treats the
     * action as not being a marker.
     */
    public DisplayableAction display;

    @androidx.annotation.Nullable
    public final Object start(Continuation continuation) {
        DisplayableAction actionDisplay;

        // ALERT, RATE_REVIEW, INTERSTITIAL, WEB_VIEW and LOG_EVENT each get their own display
        // class; the remaining listed types share ActionHandler.
        switch (action.getType()) {
            case ALERT:
                actionDisplay = new AlertActionHandler((AlertAction) action, this);
                break;
            case RATE_REVIEW:
                actionDisplay = new RateReviewActionDisplay((RateReviewAction) action, this);
                break;
            case INTERSTITIAL:
                actionDisplay = new InterstitialActionDisplay((InterstitialAction) action, this);
                break;
            case WEB_VIEW:
                actionDisplay = new WebViewActionDisplay((WebViewAction) action, this);
                break;
            case LOG_EVENT:
                actionDisplay = new LogEventActionDisplay((LogEventAction) action, this);
                break;

            case OPEN_URL:
                actionDisplay = new ActionHandler((OpenUrlAction) action, this);
                break;
            case SUB_SCREEN:
                actionDisplay = new ActionHandler((SubScreenAction) action, this);
                break;
            case USER_PROPERTY:
                actionDisplay = new ActionHandler((UserPropertyAction) action, this);
                break;
            case SPOT:
                actionDisplay = new ActionHandler((SpotAction) action, this);
                break;
            case MARKER:
                actionDisplay = new ActionHandler((MarkerAction) action, this);
                break;
            case GROUP_VARIANT:
                actionDisplay = new ActionHandler((GroupVariantAction) action, this);
                break;
            case TARGETING_VARIANT:
                actionDisplay = new ActionHandler((TargetingVariantAction) action, this);
                break;
            case ACTION_VARIANT:
                actionDisplay = new ActionHandler((VariantAction) action, this);
                break;
            case MODULE_TRIGGER:
                actionDisplay = new ActionHandler((ModuleTriggerAction) action, this);
                break;
            // A type not listed above gets a RateReviewActionDisplay built from the uncast action.
            default:
                actionDisplay = new RateReviewActionDisplay(action, this);
                break;
        }
        // display is stored before rule evaluation starts, so it is already set if evaluateRules
        // suspends.
        display = actionDisplay;
        Object result = actionDisplay.evaluateRules(ruleContext, continuation);
        // A suspension is passed up unchanged; any other value from evaluateRules is replaced by
        // Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows display without deciding on a screen; any Exception from show is caught and logged, so
     * callers never see it.
     */
    public final void showSilently() {
        try {
            DisplayableAction display = this.display;
            if (display != null) {
                display.show();
            }
        } catch (Exception ee) {
            Action actionTmp;
            Object type;
            DisplayableAction display = this.display;
            // If display, its action or that action's type is null, the log line shows an empty
            // type.
            if (display == null || (actionTmp = display.getAction()) == null || (type = actionTmp.getType()) == null) {
                type = "";
            }
            String message = "Error occurred during silent action showing: type = " + type;
            Object[] argsTmp = new Object[0];
            Timber.Forest forest = Timber.Forest;
            // Timber applies the tag to the next log call, so the tag must be set right before e.
            forest.tag("AppMessages4G");
            forest.e(message, Arrays.copyOf(argsTmp, 0));
        }
    }

    public final void showInForeground( ){
        Activity activity = null;
        InAppActionActivity amActivity = null;
        // The resumed activity may be null when no activity is in the foreground.
        activity = SessionTracker.getInstance().getResumedActivity();
        if (activity instanceof InAppActionActivity) amActivity = (InAppActionActivity) activity;

        if (amActivity != null ) {
            // Off the main thread the reload is posted as ActivityCallTask mode 0, which calls
            // loadCurrentAction on the UI thread; on the main thread it is called directly.
            if(!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
                this.handler.post(new ActivityCallTask(activity, 0));
            } else {
                InAppActionActivity inAppActionActivity = (InAppActionActivity) activity;
                inAppActionActivity.loadCurrentAction();
            }
        } else {
            // A marker never opens a screen: it is shown in place and the session is told of the
            // dismissal at once.
            if (display instanceof ActionMarker) {
                showSilently();
                Session currentSession = SessionManager.session;
                if (currentSession != null) {
                    currentSession.actionDismissed();
                }
            } else {
                // A resumed activity that is not InAppActionActivity starts it by an explicit
                // intent.
                if (activity != null) {
                    startActivityWithLog(
                            activity,
                            new Intent(activity, InAppActionActivity.class)
                    );
                } else {
                    // With no resumed activity the action still runs, silently, and the session is
                    // told it was dismissed.
                    showSilently();
                    Session currentSession = SessionManager.session;
                    if (currentSession != null) {
                        currentSession.actionDismissed();
                    }
                }
            }
        }
    }

    /**
     * Set while Session.runInnerAction runs this controller's inner actions; the session's
     * actionDismissed then leaves its queue alone until onCompleted.
     */
    public boolean hasInnerAction;

    /**
     * Clears the inner-action flag once the inner run ends.
     */
    public final void onCompleted() {
        hasInnerAction = false;
    }

    /**
     * Closes the action screen of this inner action before the next one; with notify the session
     * hears of the dismissal at once.
     */
    public final void close(boolean notify) {
        Activity activity = SessionTracker.getInstance().getResumedActivity();
        if (activity instanceof InAppActionActivity) {
            ((InAppActionActivity) activity).closeAction();
        }
        Session currentSession = SessionManager.session;
        // With notify false, or with no current session, nothing is reported; the screen is still
        // closed if one is showing.
        if (notify && currentSession != null) {
            currentSession.actionDismissed();
        }
    }

    /**
     * Returns without effect on a null intent; otherwise starts it from the given activity.
     */
    public static void startActivityWithLog(Activity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
