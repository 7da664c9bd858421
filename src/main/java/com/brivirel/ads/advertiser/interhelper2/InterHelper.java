/*
 * Decides whether interstitials may show during a session, as a singleton that initialize()
 * creates and getInstance() returns, or null before that. A CommandProcessor, built with a
 * condition checker from the optimizer's config, runs a ShowAdCommand for an event. The processor
 * runs at most one command at a time and checks the shared InterHelperState. Session events from
 * SessionManager reset that state and turn fullscreen ads on or off. On event 101 the code waits
 * 200 ms and then, on the main thread, shows the configured start spot if one is set.
 */
package com.brivirel.ads.advertiser.interhelper2;

import android.annotation.SuppressLint;
import android.support.annotation.Keep;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import unnamed.AdCommand;
import unnamed.AdOptimizer;
import unnamed.CommandExecutor;
import unnamed.CommandProcessor;
import unnamed.ConditionChecker;
import unnamed.InterHelperConfig;
import unnamed.InterHelperState;
import unnamed.RxAndroidSchedulers;
import unnamed.RxFunction;
import unnamed.RxFunctions;
import unnamed.RxObserveOnSingle;
import unnamed.RxPlugins;
import unnamed.RxPreconditions;
import unnamed.RxScheduler;
import unnamed.RxSchedulers;
import unnamed.RxSingle;
import unnamed.RxTimerSingle;
import unnamed.SessionManager;
import unnamed.ShowAdCommand;

/**
 * Ad manager used for showing interstitials during user sessions.
 */
@SuppressLint("CheckResult")
@Keep
public class InterHelper {

    /**
     * Delay in milliseconds between event 101 and the attempt to show the start spot.
     */
    private static final int MAGIC_DELAY = 200;

    private static InterHelper sInstance = null;

    private final CommandProcessor mCommandProcessor;
    private final InterHelperState mState = new InterHelperState();
    private String mSessionStartCustomSpot;
    /**
     * Remembers a disable requested before the session started, so that the state reset on event
     * 101 can apply it again once.
     */
    private boolean mWasDisabledProperly;

    public static InterHelper getInstance() {
        return sInstance;
    }

    public static void initialize() {
        // The class-level lock makes concurrent first calls create a single instance.
        synchronized (InterHelper.class) {
            if (sInstance == null) {
                sInstance = new InterHelper();
            }
        }
    }

    private InterHelper() {
        // Reads the config from AdOptimizer's configManager, so AdOptimizer must be set up before
        // initialize().
        InterHelperConfig config = AdOptimizer.getInstance().configManager.getInterHelperConfig();

        mCommandProcessor = new CommandProcessor(mState, new CommandExecutor(), new ConditionChecker(config));

        // Observe session events
        SessionManager.getInstance().sessionEvents.subscribe(this::onSessionEvent,
                RxFunctions.ERROR_CONSUMER, RxFunctions.EMPTY_ACTION, RxFunctions.emptyConsumer());
    }

    public void setCustomSpotOnSessionStart(String customSpot) {
        mSessionStartCustomSpot = customSpot;
    }

    /**
     * Has effect only before the session starts. Once sessionStarted is true, the call only logs.
     */
    public void disableForCurrentSession() {
        if (SessionManager.getInstance().sessionStarted) {
            InterHelperLogger.debug("you should [disable] InterHelper before Session start");
        } else {
            InterHelperLogger.debug("[disable] for current session");
            mWasDisabledProperly = true;
            mState.disable();
        }
    }

    /**
     * Enforces pause.
     */
    @SuppressWarnings("WeakerAccess")
    public void pause() {
        InterHelperLogger.debug("[pause]");
        mState.setPaused(true);
    }

    public void resume() {
        InterHelperLogger.debug("[resume]");
        mState.setPaused(false);
    }

    public void showFullscreenAd(String event) {
        // Locking on this keeps the in-progress check and process() from interleaving between
        // threads. An event that arrives while the state is blocked or a command is running is
        // dropped, not queued.
        synchronized(this) {
            if (!mState.blocked) {
                AdCommand command = new ShowAdCommand();

                CommandProcessor commandProcessor = mCommandProcessor;
                AdCommand inProgress = commandProcessor.currentCommand.get();

                if (inProgress != null) {
                    InterHelperLogger.debug("[CommandProcessor] can't process [command = %s] - command %s in progress", command.getName(), inProgress.getName());
                } else {
                    commandProcessor.process(event, command);
                }
            } else {
                InterHelperLogger.debug("can't process [event = %s] because of current state", event);
                InterHelperLogger.logState(mState);
            }
        }
    }

    public void incrementAdsStats() {
        mState.incrementAdsStats();
    }

    public boolean shouldShowFullscreenAd() {
        return mState.shouldShowFullscreenAd();
    }

    public void setPremium(boolean enabled) {
        mState.setPremium(enabled);
    }

    private void onSessionEvent(int event) {
        switch (event) {
            // Resets the state and allows fullscreen ads, then applies a disable that was
            // requested before the session and clears the request.
            case 101:
                mState.reset();
                mState.setFullscreenAdAllowed(true);

                // restore state
                if (mWasDisabledProperly) {
                    InterHelperLogger.debug("restore [disable] for current session");

                    mState.disable();
                    mWasDisabledProperly = false;
                }

                // after a short delay, continue on the main thread
                TimeUnit unit = TimeUnit.MILLISECONDS;
                RxScheduler timerScheduler = RxSchedulers.computation();
                RxPreconditions.requireNonNull(unit, "unit is null");
                RxPreconditions.requireNonNull(timerScheduler, "scheduler is null");
                RxSingle timer = new RxTimerSingle(MAGIC_DELAY, unit, timerScheduler);
                RxFunction timerHook = RxPlugins.onSingleAssembly;
                RxSingle delayed = timerHook != null ? (RxSingle) RxPlugins.apply(timerHook, timer) : timer;
                RxScheduler mainScheduler = RxAndroidSchedulers.mainThread();
                RxPreconditions.requireNonNull(mainScheduler, "scheduler is null");
                RxSingle observed = new RxObserveOnSingle(delayed, mainScheduler);
                RxFunction observeHook = RxPlugins.onSingleAssembly;
                (observeHook != null ? (RxSingle) RxPlugins.apply(observeHook, observed) : observed)
                        .subscribe(delay -> {
                            // if [start] spot exists - show it
                            showSessionStartSpot();
                        });
                break;
            // Events 200 and 202 forbid fullscreen ads and 201 allows them again. Other codes
            // leave the state unchanged.
            case 200:
                mState.setFullscreenAdAllowed(false);
                break;
            case 201:
                mState.setFullscreenAdAllowed(true);
                break;
            case 202:
                mState.setFullscreenAdAllowed(false);
                break;
            default:
                break;
        }
    }

    private void showSessionStartSpot() {
        // A null or empty spot shows nothing. A set spot goes through showFullscreenAd, so the
        // blocked and in-progress checks still apply.
        if (!TextUtils.isEmpty(mSessionStartCustomSpot)) {
            showFullscreenAd(mSessionStartCustomSpot);
        }
    }
}
