package com.brivirel.android;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.brivirel.android.event.db.EventDatabase;
import com.brivirel.bigfoot.BigFoot;
import com.brivirel.bigfoot.permission.PermissionTracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

import unnamed.ActivityTracker;
import unnamed.AdjustAdidSaver;
import unnamed.AnalyticsInitializer;
import unnamed.ApalonSdkConfig;
import unnamed.ConfigListener;
import unnamed.EventBuilder;
import unnamed.PreferenceProvider;
import unnamed.SchedulerProvider;
import unnamed.SessionStateReporter;
import unnamed.StateEvent;

/**
 * Brivirel SDK initializer.
 */
@SuppressLint("CheckResult")
@Keep
public final class BrivirelSdk {

  @Nullable private static ApalonSdkConfig sConfig;
  /**
   * The copy-on-write list lets notifyConfigListeners iterate without a lock while listeners are
   * added.
   */
  @NonNull private static List<ConfigListener> sConfigListeners = new CopyOnWriteArrayList<>();
  @NonNull private static AnalyticsInitializer analyticsInitializer =
      new AnalyticsInitializer();

  private BrivirelSdk() {
    //hidden constructor
  }

  /**
   * Adds the specified config listener.
   * If a config with an instance id is already set, the listener receives
   * a callback with it right away instead of being added to the config listeners.
   *
   * @param configListener the ConfigListener to add, cannot be null
   */
  public static synchronized void addConfigListener(@NonNull ConfigListener configListener) {
    // A listener added once the instance id is known is called once and not kept, so it will not
    // see later setLdTrackId changes.
    if (sConfig != null && sConfig.getInstanceId() != null) {
      configListener.onConfigChanged(sConfig);
    } else {
      sConfigListeners.add(configListener);
    }
  }

  /**
   * Obtains the new instance of {@link ApalonSdkConfig} from {@link Application}
   *
   * @param application instance of application, cannot be null
   * @return instance of {@link ApalonSdkConfig}
   */
  @NonNull
  public static ApalonSdkConfig forApp(@NonNull Application application) {
    return new ApalonSdkConfig(application);
  }

  public static StateEvent getStateEvent(@NonNull String name) {
    Pair<String, Boolean> permissionPair = PermissionTracker.INSTANCE.getPermissionPair(name);
    return new StateEvent(permissionPair.getFirst(), permissionPair.getSecond());
  }

  /**
   * Initialize Brivirel SDK by options specified in {@link ApalonSdkConfig}.
   * Calls after the first one are ignored.
   *
   * @param config final {@link ApalonSdkConfig}
   */
  public static synchronized void init(@NonNull ApalonSdkConfig config) {
    // Only the first config is kept. Later calls, even with a different config, set up no
    // observers and change nothing.
    if (sConfig == null) {
      sConfig = config;
      Application application = sConfig.getApplication();
      observeInstallerPackage(application);
      observeSubscriptionStatus(application);
      observeSubscriptionProcessor(application);
      initStateManager(application);
      observeSessionState(application, config.getAdjustSessionToken());
    }
  }

        private static void initStateManager(@NonNull Context context) {
    EventDatabase.getInstance().init(context);
  }

  private static void notifyConfigListeners(@NonNull ApalonSdkConfig brivirelSdkConfig) {
    for (ConfigListener configListener : sConfigListeners) {
      configListener.onConfigChanged(brivirelSdkConfig);
    }
  }

  private static void observeInstallerPackage(@NonNull Context context) {
    PreferenceProvider.from(context)
        .installerPackage()
        .observe()
        .filter(s -> !TextUtils.isEmpty(s))
        .subscribe(s -> BigFoot.setProperty("Installer", s));
  }

  private static void observeSessionState(@NonNull Context context, @Nullable String adjustToken) {
    SessionStateReporter sessionStateReporter = new SessionStateReporter(context);
    ActivityTracker activityTracker = ActivityTracker.getInstance();
    activityTracker.getStates()
        .subscribeOn(SchedulerProvider.scheduler())
        .filterState(101)
        .delay(activityTracker.getState() == 101 ? 0L : 1L)
        .subscribe(state -> {
          if (state == 101) {
            BigFoot.trackThrowable(new EventBuilder().attach(getStateEvent("Location"))
                .attach(getStateEvent("Notifications"))
                .attach(sessionStateReporter.getCurrentAttributes()));
            // The Adjust session event is sent only when a token was configured.
            if(!TextUtils.isEmpty(adjustToken)){
              Adjust.trackEvent(new AdjustEvent(adjustToken));
            }
          } else if (state == 200) {
            AdjustAdidSaver.saveAdid(Adjust.getAdid());
          }
        });
  }

  private static void observeSubscriptionProcessor(@NonNull Context context) {
    PreferenceProvider.from(context)
        .subscriptionProcessor("")
        .observe()
        .filter(value -> !value.isEmpty())
        .subscribe(processor -> BigFoot.setProperty("Subscription Processor", processor));
  }

  private static void observeSubscriptionStatus(@NonNull Context context) {
    // Defaults to "Free", so the status property has a value even before one is stored.
    PreferenceProvider.from(context)
        .subscriptionStatus("Free")
        .observe()
        .subscribe(status -> BigFoot.setProperty("Subscription Status", status));
  }

  /**
   * Sets the specified LD Track ID <br/>
   * If sConfig is not null, notifies ConfigListeners with new config <br/>
   * if sConfig is null, the change is ignored
   *
   * @param ldTrackId value that should be set. Cannot be null
   */
  public static void setLdTrackId(@NonNull String ldTrackId) {
    // Not synchronized, unlike init. An id set before init is dropped and no listener hears of it.
    if (sConfig != null) {
      sConfig.setLdTrackId(ldTrackId);
      notifyConfigListeners(sConfig);
    }
  }
}
