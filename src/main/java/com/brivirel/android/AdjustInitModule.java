/*
 * Sets up the Adjust SDK as an app module and reports LD track IDs to it. initModule builds the
 * config from module credentials and the infrastructure provider, starts Adjust, and adds the LD
 * track ID as a session callback parameter, taken from module config or stored preferences. It
 * then adds device IDs on a background thread. trackLdTrackId sends a one-time event for the first
 * ID and stores it in preferences, and trackSubLdTrackId sends an event on every call.
 */
package com.brivirel.android;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.device.info.DeviceInfo;

import unnamed.ActivityLifecycleLogger;
import unnamed.AdjustCredentials;
import unnamed.AdjustLdTrackReceiver;
import unnamed.ApplicationProvider;
import unnamed.AppLogger;
import unnamed.AttributionListenerProvider;
import unnamed.InfrastructureConfigProvider;
import unnamed.ModuleConfig;
import unnamed.PreferenceProvider;

/**
 * Adjust analytics integration.
 */
@Keep
public class AdjustInitModule implements ModuleInitializer, AdjustLdTrackReceiver {

  /**
   * Runs the ID lookups on a separate thread; any exception is only logged, and a parameter not
   * yet added stays unset.
   */
  private void setupDeviceId() {
    new Thread() {
      @Override
      public void run() {
        try {
          String idfa = DeviceInfo.INSTANCE.getIdfa();
          // device_id prefers the advertising ID and falls back to the mosaic ID when that is
          // null; idfv always carries the mosaic ID.
          Adjust.addSessionCallbackParameter("device_id", idfa == null ?
              DeviceInfo.INSTANCE.getMosaicId() :
              idfa);
          Adjust.addSessionCallbackParameter("idfv", DeviceInfo.INSTANCE.getMosaicId());
        } catch (Exception e) {
          AppLogger.debug("Error during adjust device id setup: %s", e.getMessage());
        }
      }
    }.start();
  }

  @Override
  public void initModule(@NonNull Application application, @NonNull ModuleConfig moduleConfig) {
    InfrastructureConfigProvider infrastructure = PlatformsSdk.infrastructureProvider;
    AdjustCredentials credentials = moduleConfig.getAdjustCredentials();
    // The infrastructure provider picks sandbox or production; sandbox also turns on verbose
    // logging in BrivirelAdjustConfig.
    BrivirelAdjustConfig config = new BrivirelAdjustConfig(application,
        credentials.getAppToken(),
        infrastructure.isSandbox() ?
            AdjustConfig.ENVIRONMENT_SANDBOX :
            AdjustConfig.ENVIRONMENT_PRODUCTION
    );

    // The app secret is set only when the credentials report one; otherwise the config carries no
    // secret.
    if (credentials.hasAppSecret()) {
      config.setAppSecret(credentials.getSecretId(),
          credentials.getInfo1(),
          credentials.getInfo2(),
          credentials.getInfo3(),
          credentials.getInfo4());
    }

    // Attached through the delegate because BrivirelAdjustConfig refuses listeners passed to
    // setOnAttributionChangedListener directly.
    if (infrastructure instanceof AttributionListenerProvider) {
      config.attachOnAttributionChangedListener(
          ((AttributionListenerProvider) infrastructure).getAttributionListener());
    }
    Adjust.onCreate(config);
    String ldtrack = moduleConfig.getLdTrackId();
    // A null or empty ID from module config falls back to the value saved by trackLdTrackId; if
    // both are empty, no ldtrackid parameter is added.
    if (TextUtils.isEmpty(ldtrack)) {
      ldtrack = PreferenceProvider.from(
          ApplicationProvider.INSTANCE.provide().getApplicationContext())
          .asPreference()
          .get();
    }
    if (!TextUtils.isEmpty(ldtrack)) {
      Adjust.addSessionCallbackParameter("ldtrackid", ldtrack);
    }
    setupDeviceId();
    application.registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
  }

  @Override
  public void trackLdTrackId(@NonNull String id, @NonNull ModuleConfig moduleConfig) {
    AppLogger.debug("tracking %s to adjust", id);
    ApplicationProvider applicationProvider = ApplicationProvider.INSTANCE;
    String currentId =
        PreferenceProvider.from(applicationProvider.provide().getApplicationContext())
            .asPreference()
            .get();
    // Only the first ID is tracked: once a non-empty ID is saved in preferences, later calls only
    // log.
    if (TextUtils.isEmpty(currentId)) {
      Adjust.addSessionCallbackParameter("ldtrackid", id);
      AdjustEvent event = new AdjustEvent(moduleConfig.getEventTokens().getLdTrackEventToken());
      event.addCallbackParameter("ldtrackid", id);
      Adjust.trackEvent(event);
      // Saving the ID makes later calls skip tracking and lets initModule restore the parameter on
      // the next start.
      PreferenceProvider.from(applicationProvider.provide().getApplicationContext())
          .asPreference()
          .set(id);
    }
  }

  @Override
  public void trackSubLdTrackId(@NonNull String id, @NonNull ModuleConfig moduleConfig) {
    AppLogger.debug("tracking subldtrack %s to adjust", id);
    // Unlike trackLdTrackId, this sends an event on every call, with no stored-state check.
    AdjustEvent event = new AdjustEvent(moduleConfig.getEventTokens().getSubLdTrackEventToken());
    event.addCallbackParameter("subldtrackid", id);
    Adjust.trackEvent(event);
  }
}
