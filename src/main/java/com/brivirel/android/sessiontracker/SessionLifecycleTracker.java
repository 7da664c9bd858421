package com.brivirel.android.sessiontracker;

import app.banner.ui.TaggedWrapper;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.util.Pair;

import com.brivirel.android.sessiontracker.stats.SessionTrackerStats;
import com.brivirel.android.transaction.manager.db.model.dao.ConsentPayloadHelper;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.h_2;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.apache.commons.collections4.map.ListOrderedMap;

/**
 * Class for tracking session states
 * There are 3 main states
 * * 0x00000065 - resumed
 * * 0x000000C8 - paused
 * * 0x000000CA  - stopped
 * These states are set from the activity lifecycle callback methods
 * Also, state can be changed when the screen turns off or the device is unlocked
 */
public final class SessionLifecycleTracker implements Handler.Callback, Application.ActivityLifecycleCallbacks {

    public static SessionLifecycleTracker instance;

    /**
     * Activity events use their own codes: created 0x64, started 0x65, resumed 0x66, paused 0xC8,
     * stopped 0xC9, destroyed 0xCA.
     */
    public final io.reactivex.subjects.d activityEvents = new io.reactivex.subjects.d();
    public Pair<Integer, Activity> lastTransition = null;
    public final io.reactivex.subjects.d sessionState = new io.reactivex.subjects.d();
    public int state = 0x000000CA;
    public boolean resumed = false;

    public final TaggedWrapper taskRunner = new TaggedWrapper(2);

    public ConsentPayloadHelper currentRecord = null;
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public WeakReference applicationRef = new WeakReference(null);
    public final ListOrderedMap<Integer, WeakReference<Activity>> activities = new ListOrderedMap<>();
    public int startedCount;
    public boolean initialized;
    public h_2 sessionObservable;
    public int resumedCount;
    public boolean changingConfig;
    public boolean appVisible;
    public KeyguardManager keyguardManager;
    public LambdaObserver observer;
    public PowerManager powerManager;
    public WeakReference resumedActivityRef;
    public SessionTrackerStats stats;

    /**
     * Checks again under the class lock, so two racing threads cannot both create an instance.
     */
    public static SessionLifecycleTracker getInstance() {
        SessionLifecycleTracker cachedInstance = instance;
        if (cachedInstance == null) {
            synchronized (SessionLifecycleTracker.class) {
                cachedInstance = instance;
                if (cachedInstance == null) {
                     cachedInstance = new SessionLifecycleTracker();
                     instance = cachedInstance;
                }
            }
        }
        return cachedInstance;
    }

    /**
     * This method contains majority of logical checks for correct stats
     * If state differs from the new state, logging process begins
     * First of all - moving to 0x00000065 requires an interactive, unlocked screen
     * Then we do some additional checks
     * From current state:
     * * 0x00000065 - if new state is 0x000000CA, we pass through 0x000000C8 first
     * * 0x000000C8 - if new state is 0x00000065, we notify 0x000000C9 and return to 0x00000065 without logging
     * * 0x000000CA - moving to 0x000000C8 is ignored
     *
     * Then we log the state with SessionTrackerStats.putSessionEvent
     * After that - we manipulate with handler. (to handle action after some delay)
     * * 0x000000C8 - we post a message with delay of 2000 ms to change to 0x000000CA
     *
     * @param state new session state
     */
    public final synchronized void setState(final int state) {
        // Repeating the current state logs nothing and notifies no one.
        if (this.state == state) {
            return;
        }
        if (state == 0x00000065) {
            boolean isScreenOn = powerManager.isInteractive();
            boolean isLocked = keyguardManager.inKeyguardRestrictedInputMode();
            if (!isScreenOn || isLocked) {
                return;
            }
        }
        // 0xC8 is accepted only after a logged 0x65 and before the next 0xCA, because only those
        // set resumed.
        if (state == 0x000000C8) {
            if (!resumed) {
                return;
            }
        }
        switch (this.state) {
            case 0x00000065:
                if (state == 0x000000CA) {
                    // This intermediate 0xC8 is published but never passed to putSessionEvent.
                    this.state = 0x000000C8;
                    notifyStateChanged();
                }
                break;
            case 0x000000C8:
                if (state == 0x00000065 && resumed) {
                    // Cancels the pending move to 0xCA; the short-lived 0xC9 is published, but
                    // nothing is logged, so a resume within 2000 ms continues the same session.
                    handler.removeMessages(123);
                    this.state = 0x000000C9;
                    notifyStateChanged();
                    this.state = 0x00000065;
                    return;
                }
                break;
            case 0x000000CA:
                if (state == 0x000000C8) {
                    return;
                }
                break;
        }
        this.state = state;
        // Requires stats, so initModule must have run before any state change.
        stats.putSessionEvent(this.state, new Date());
        switch (this.state) {
            case 0x00000065:
                resumed = true;
                break;
            case 0x000000C8:
                // Removing first keeps at most one pending message, so the 2000 ms delay restarts
                // from the latest pause.
                handler.removeMessages(123);
                handler.sendEmptyMessageDelayed(123, 2000L);
                break;
            case 0x000000CA:
                resumed = false;
                break;
        }
        notifyStateChanged();
    }

    public final Activity getCurrentActivity() {
        // Walks from the most recently inserted entry and skips activities already collected.
        for (int i = this.activities.size() - 1; i >= 0; i--) {
            Activity currentActivity = this.activities.getValue(i).get();
            if (currentActivity != null) {
                return currentActivity;
            }
        }
        return null;
    }

    public final Activity getResumedActivity() {
        if (this.resumedActivityRef != null) {
            return (Activity) this.resumedActivityRef.get();
        }
        return null;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 0xDF is 223; it disposes the screen-state observer 5000 ms after the last activity
            // is destroyed.
            case 0x000000DF:
                if (this.observer != null) {
                    DisposableHelper.dispose(this.observer);
                    this.observer = null;
                }
                return false;
            // 0x7B is 123, the message posted 2000 ms after entering 0xC8.
            case 0x0000007B:
                setState(0x000000CA);
                return false;
            default:
                return false;
        }
    }

    /**
     * When the state changed this method is called
     * If SessionTracker logging is enabled, it starts or stops SessionService through TaggedWrapper depending on the state
     * Then it publishes the current state
     */
    public final synchronized void notifyStateChanged() {
        // The service is started or stopped only when the SessionTracker tag is loggable at INFO;
        // states 0xC8 and 0xC9 never toggle it.
        if (Log.isLoggable("SessionTracker", Log.INFO)) {
            switch (state) {
                case 0x00000065:
                    taskRunner.startServiceSafely(new ServiceToggleAction(this, 0));
                    break;
                case 0x000000CA:
                    taskRunner.stopServiceSafely(new ServiceToggleAction(this, 1));
                    break;
            }
        }
        sessionState.if_(this.state);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Keyed by hashCode, so the remove in onActivityDestroyed finds the same entry.
        this.activities.put(Integer.valueOf(activity.hashCode()), new WeakReference(activity));
        if (this.activities.size() == 1) {
            this.handler.removeMessages(0x000000DF);
            // The first activity cancels a pending dispose and recreates the observer if it was
            // already disposed.
            if (this.observer == null) {
                this.observer = this.sessionObservable.this_();
            }
        }
        emitActivityEvent(activity, 0x00000064);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.activities.remove(Integer.valueOf(activity.hashCode()));
        if (this.activities.size() == 0) {
            this.handler.removeMessages(0x000000DF);
            // Removing first restarts the 5000 ms delay each time the last activity goes away.
            this.handler.sendEmptyMessageDelayed(0x000000DF, 5000L);
        }
        emitActivityEvent(activity, 0x000000CA);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.resumedCount--;
        // Clamped so a pause without a counted resume cannot push the count below zero.
        if (this.resumedCount < 0) {
            this.resumedCount = 0;
        }
        this.resumedActivityRef = null;
        emitActivityEvent(activity, 0x000000C8);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.resumedCount++;
        // Null when the activity was not recorded in onActivityCreated.
        this.resumedActivityRef = this.activities.get(Integer.valueOf(activity.hashCode()));
        setState(0x00000065);
        emitActivityEvent(activity, 0x00000066);
    }

    /**
     * It records the {@link SessionTracker.SessionType} and the launch intent data when a session starts
     *
     * @param activity Started activity
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        this.startedCount++;
        // After a configuration change the restarted activity does not count as the app becoming
        // visible again.
        if (this.startedCount == 1 && !this.changingConfig) {
            this.appVisible = true;
        }
        ConsentPayloadHelper currentRecord;
        if (this.activities.size() == 1) {
            // COLD when there is no earlier event or the last one was 0x64, a create; any other
            // last event means HOT.
            SessionTracker.SessionType type = (this.lastTransition == null || this.lastTransition.first.intValue() == 0x00000064) ? SessionTracker.SessionType.COLD : SessionTracker.SessionType.HOT;
            Intent intent = activity.getIntent();
            currentRecord = new ConsentPayloadHelper(type, (intent == null || intent.getData() == null) ? null : intent.getData().toString(), intent != null ? intent.getExtras() : null, 4);
            this.currentRecord = currentRecord;
        } else if (this.state == 0x000000CA) {
            Intent intent = activity.getIntent();
            currentRecord = new ConsentPayloadHelper(SessionTracker.SessionType.HOT, (intent == null || intent.getData() == null) ? null : intent.getData().toString(), intent != null ? intent.getExtras() : null, 4);
            this.currentRecord = currentRecord;
        }
        emitActivityEvent(activity, 0x00000065);
        // The flag set by onActivityStopped applies only to the next start.
        this.changingConfig = false;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.startedCount--;
        if (this.startedCount < 0) {
            this.startedCount = 0;
        }
        // A stop caused by a configuration change does not pause the session.
        this.changingConfig = activity.isChangingConfigurations();
        if (this.startedCount == 0 && !this.changingConfig) {
            this.appVisible = false;
            setState(0x000000C8);
        }
        emitActivityEvent(activity, 0x000000C9);
    }

    public final void emitActivityEvent(Activity activity, int event) {
        if (Log.isLoggable("SessionTracker", Log.INFO)) {
            activity.getClass();
        }
        // lastTransition, which onActivityStarted reads for the session type, is updated only when
        // activityEvents.final_() returns true.
        if (this.activityEvents.final_()) {
            this.lastTransition = new Pair<>(Integer.valueOf(event), activity);
            this.activityEvents.if_(this.lastTransition);
        }
    }
}
