/*
 * Follows the app's activities through the Application lifecycle callbacks and turns them into a
 * session state: 101 (active), 200 (inactive) or 202 (terminated), starting at 202. A resume asks
 * for 101 and the last stop asks for 200. Entering 200 arms message 123 for 2 seconds, and its
 * expiry asks for 202. Coming back within that window cancels it and keeps the session.
 * updateService emits the state on sessionEvents and, when the tag's INFO logging is on, starts or
 * stops SessionService. Lifecycle events go out on activityEvents as (code, activity) pairs.
 * powerManager, keyguardManager and observable must be set before callbacks arrive.
 */
package com.brivirel.android.sessiontracker;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.util.Pair;

import com.brivirel.android.sessiontracker.stats.SessionEventStore;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Triple;

import timber.log.Timber;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.apache.commons.collections4.map.ListOrderedMap;

public final class SessionTracker implements Handler.Callback, Application.ActivityLifecycleCallbacks {
    // Static properties
    public static SessionTracker instance = null;

    // Context
    public WeakReference contextRef = new WeakReference<Context>(null);

    // Properties
    public KeyguardManager keyguardManager;
    public PowerManager powerManager;

    /**
     * Clamped at 0 on stop. isAppVisible and ScreenEventHandler.test read it.
     */
    public int startedCount;

    public int resumedCount;
    /**
     * Taken from activities on resume and cleared on any pause, even if another activity is still
     * resumed.
     */
    public WeakReference resumedActivity;
    /**
     * Maps an activity's hashCode to a WeakReference in insertion order, which lets
     * getCurrentActivity walk from the newest. Two activities with equal hash codes share one
     * entry.
     */
    public final ListOrderedMap activities;

    public final PublishSubject<Pair<Integer, Activity>> activityEvents = PublishSubject.create();
    /**
     * Last pair emitted on activityEvents. It changes only while the subject has observers, and
     * onActivityStarted uses it to tell COLD from HOT.
     */
    public Pair<Integer, Activity> lastLaunchInfo = null;
    /** How the current session was launched: COLD or HOT, the launch intent's link and its extras. */
    public Triple<SessionTracker$SessionType, String, Bundle> currentRecord = null;

    public int state;
    /**
     * True from entering 101 until 202. While it is false, setState(200) is ignored, and the quick
     * return from 200 to 101 depends on it being true.
     */
    public boolean sessionStartPending;
    public final PublishSubject<Integer> sessionEvents = PublishSubject.create();

    /**
     * Kept apart from handler, so removeCallbacksAndMessages(null) clears delayed service starts
     * without dropping messages 123 and 223.
     */
    public final Handler serviceScheduler;
    /**
     * Delivers messages 123 and 223 to handleMessage on the main thread.
     */
    public final Handler handler;

    public boolean initialized;
    // Screen events stream
    public Observable<?> observable;
    public Disposable observer;

    public SessionEventStore statsStore;

    // Static methods
    public static synchronized SessionTracker getInstance() {
        if (instance == null) {
            instance = new SessionTracker();
        }

        return instance;
    }

    // Constructors
    public SessionTracker() {
        super();

        this.activities = new ListOrderedMap();

        this.state = 202;
        this.sessionStartPending = false;

        this.serviceScheduler = new Handler(Looper.getMainLooper());
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    // Methods: Activities tracking

    public final Activity getCurrentActivity() {
        // Goes from newest to oldest and returns the first activity not yet collected. Cleared
        // references are skipped but stay in the map.
        ListOrderedMap wm = activities;
        for (int i = wm.size() - 1; i >= 0; i--) {
            WeakReference<Activity> ref = (WeakReference) wm.getValue(i);
            Activity activity = ref.get();
            if (activity != null) {
                return activity;
            }
        }

        return null;
    }

    // Methods: Service control

    public final synchronized void updateService() {
        // Service control runs only while INFO logging is enabled for the tag
        if (Log.isLoggable("SessionTracker", 4)) {
            // Only 101 and 202 act on the service; 200 and 201 leave it as it is.
            switch (state) {
                case 101: {
                    // Start service if active, delayed by 700ms on API 26+
                    ServiceStarter starter = new ServiceStarter(this);
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // On API 26 and above the start waits 700 ms on serviceScheduler, and
                            // a 202 that arrives first removes it before it runs.
                            serviceScheduler.postDelayed(() -> {
                                try {
                                    starter.invoke();
                                } catch (Exception e) {
                                    Timber.e(e, "Unable to start service");
                                }
                            }, 700L);
                        } else {
                            try {
                                starter.invoke();
                            } catch (Exception e) {
                                Timber.e(e, "Unable to start service");
                            }
                        }
                    } catch (Exception e) {
                        Timber.e(e, "Unable to start service");
                    }
                }
                break;
                case 202: {
                    // Stop service if terminated
                    Context context = null;
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Drops a delayed start still queued, so it cannot restart the service
                            // after this stop.
                            serviceScheduler.removeCallbacksAndMessages(null);
                        }
                        context = (Context) contextRef.get();
                    } catch (Exception e) {
                        Timber.e(e, "Unable to stop service");
                    }
                    if (context != null) {
                        try {
                            context.stopService(new Intent(context, SessionService.class));
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            }
        }

        // Emitted on every call, even when logging is off and the service is left alone.
        sessionEvents.onNext(state);
    }

    // Methods: Handler

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 123:
                // Inactivity timeout expired
                setState(202);
                break;

            // Sent 5 seconds after the last activity is destroyed. onActivityCreated removes it if
            // a new activity appears first.
            case 223:
                // No activities left: stop listening to screen events
                if (observer != null) {
                    observer.dispose();
                    observer = null;
                }
                break;
        }

        // Returning false leaves the message unclaimed, so the Handler's own handleMessage is also
        // called.
        return false;
    }

    // Methods: activities tracking

    public final void emitActivityEvent(final Activity activity, final int state) {
        if (Log.isLoggable("SessionTracker", 4))
            activity.getClass();
        // With no observers the event is dropped and lastLaunchInfo keeps its old value, which
        // affects the COLD/HOT choice in onActivityStarted.
        if (activityEvents.hasObservers()) {
            activityEvents.onNext(lastLaunchInfo = new Pair<>(state, activity));
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Save activity to the list
        activities.put(activity.hashCode(), new WeakReference<>(activity));

        // Size 1 means this is the only tracked activity. A pending 223 is cancelled, and screen
        // events are subscribed again if that subscription was disposed.
        if (activities.size() == 1) {
            handler.removeMessages(223);
            if (observer == null) {
                observer = observable.subscribe();
            }
        }

        emitActivityEvent(activity, 100);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Remove activity from list
        activities.remove(Integer.valueOf(activity.hashCode()));

        // Start down counter if no activities
        if (activities.size() == 0) {
            // Removing first keeps a single countdown, which restarts at 5 seconds on each
            // emptying.
            handler.removeMessages(223);
            handler.sendEmptyMessageDelayed(223, 5000);
        }

        emitActivityEvent(activity, 202);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        resumedCount--;
        // Clamped so that a pause without a matching resume cannot make the count negative.
        if (resumedCount < 0) {
            resumedCount = 0;
        }
        resumedActivity = null;

        emitActivityEvent(activity, 200);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        resumedCount++;

        int hashCode = activity.hashCode();
        // Null when activities has no entry for this hashCode.
        resumedActivity = (WeakReference) activities.get(Integer.valueOf(hashCode));
        // setState ignores this while the screen is off or the keyguard is shown.
        setState(101);

        emitActivityEvent(activity, 102);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        startedCount++;
        // Example: a fresh start emits created (100) just before this, so the session is COLD, and
        // a null lastLaunchInfo also gives COLD. If the only activity is started again after a
        // stop, the last event is 201, so the session is HOT.
        if (this.activities.size() == 1) {
            SessionTracker$SessionType sessionType = SessionTracker$SessionType.COLD;
            if (lastLaunchInfo != null && lastLaunchInfo.first != 100) {
                sessionType = SessionTracker$SessionType.HOT;
            }

            Intent intent = activity.getIntent();
            String link = null;
            Bundle extras = null;
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    link = data.toString();
                }
                extras = intent.getExtras();
            }
            currentRecord = new Triple<>(sessionType, link, extras);
        } else if (this.state == 202) {
            // With several activities, a new record is made only after the session has terminated,
            // and it is always HOT.
            Intent intent = activity.getIntent();
            String link = null;
            Bundle extras = null;
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    link = data.toString();
                }
                extras = intent.getExtras();
            }
            currentRecord = new Triple<>(SessionTracker$SessionType.HOT, link, extras);
        }

        emitActivityEvent(activity, 101);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount < 0) {
            startedCount = 0;
        }

        // A stop caused by a configuration change does not deactivate the session, since the
        // activity is recreated at once.
        boolean config = activity.isChangingConfigurations();

        // We update state only when all activities are stopped
        if (startedCount == 0 && !config) {
            setState(200);
        }

        emitActivityEvent(activity, 201);
    }

    // Helper: setState

    public final synchronized void setState(int newState) {

        // Same state = nothing to do
        if (state == newState) {
            return;
        }

        // Ignore activation while the phone is locked or not interactive
        if (newState == 101) {
            // Both managers must be set before the first resume, or this line throws a
            // NullPointerException.
            boolean interactive = powerManager.isInteractive();
            boolean keyguard = keyguardManager.inKeyguardRestrictedInputMode();
            if (!interactive || keyguard) {
                return;
            }
        }

        // Deactivate but not active already
        if (newState == 200 && !sessionStartPending) {
            return;
        }

        // Some transitions depend on the current state. Any case that neither returns nor changes
        // state falls through to the common update below.
        switch (state) {
            case 101:
                // Going straight from active to terminated first records 200 and reports it, then
                // continues below to record 202. Subscribers therefore see 200 before 202, and
                // only the 202 is stored in stats.
                if (newState == 202) {
                    state = 200;
                    updateService();
                }
                break;

            case 200:
                if (newState == 101 && sessionStartPending) {
                    // Returning shortly after deactivation: cancel the pending
                    // termination and resume the current session
                    handler.removeMessages(123);
                    // 201 is held only for this updateService call, which leaves the service alone
                    // but emits 201. The state then becomes 101 with no stats entry and no second
                    // emission.
                    state = 201;
                    updateService();
                    state = 101;
                    return;
                }
                break;

            case 202:
                if (newState == 200) {
                    // No transition terminated -> inactive
                    return;
                }
                break;
        }

        // Example: the first resume moves 202 to 101, sets sessionStartPending, stores a stats
        // event and starts the service.
        state = newState;

        // Called on every recorded transition, when a stats store is set (the session stats store is not in the build).
        if (statsStore != null) statsStore.putSessionEvent(state, new Date());

        switch (state) {
            case 101:
                sessionStartPending = true;
                break;

            case 200:
                // Terminate the session if it stays inactive for 2 seconds
                Handler handler = this.handler;
                // Removing first keeps one pending timeout, so each new 200 restarts the 2-second
                // window.
                handler.removeMessages(123);
                handler.sendEmptyMessageDelayed(123, 2000);
                break;

            case 202:
                // Cleared so that a later 200 is ignored until the session is active again.
                sessionStartPending = false;
                break;
        }

        // Update service state now
        updateService();
    }


    // Members read by the app and the SDK modules under these names

    /** The activity in the foreground (resumed), or null. */
    public final Activity getForegroundActivity() {
        // Null before any resume, after a pause, or once the activity has been collected.
        return resumedActivity != null ? (Activity) resumedActivity.get() : null;
    }

    public final Activity getResumedActivity() {
        return getForegroundActivity();
    }

    /** True while some activity of the app is started. */
    public final boolean isAppVisible() {
        return startedCount > 0;
    }

    /**
     * A PublishSubject does not replay, so a new subscriber gets only later states and not the
     * current one.
     */
    public final PublishSubject<Integer> getSessionState() {
        return sessionEvents;
    }

    /** Activity events (state, activity). */
    public final PublishSubject<Pair<Integer, Activity>> getEventSubject() {
        return activityEvents;
    }
}
