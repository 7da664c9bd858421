/*
 * Holds the process-wide rewarded-video state: the chosen ad unit id, the loading flag and a
 * single dispatcher. initialize must run before any video counts as ready. It registers the
 * dispatcher and a retry listener once, then starts a load when none is ready. loadRewardedVideo
 * refuses to start while a request is in flight and relies on the dispatcher to clear the flag.
 */
package com.brivirel.scanner.rewarded;

import android.app.Activity;
import android.content.res.Configuration;

import com.brivirel.ads.OptimizerHub;
import com.brivirel.android.PlatformsSdk;
import com.applovin.rewarded.OptimizedRewardedVideos;
import com.applovin.rewarded.RewardedVideoManager;
import com.applovin.rewarded.RewardedVideoManagerConfig;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import timber.log.Timber;

public final class RewardedVideos {

  /**
   * Set only at the end of the first initialize call, so isVideoReady reports false until then.
   */
  public static boolean initialized;

  public static final RewardedVideos instance = new RewardedVideos();

  public static final RewardedVideoDispatcher dispatcher = new RewardedVideoDispatcher();

  public static final AtomicBoolean loading = new AtomicBoolean(false);

  public static String adUnitId;

  // Phone unit id until initialize() picks the one for the device
  static {
    adUnitId = PlatformsSdk.getConfigValue("mopub_rewarded_video_phone_id");
  }

  public static boolean isVideoReady() {
    return initialized && RewardedVideoManager.INSTANCE.hasVideo();
  }

  public void initialize(Activity context) {
    String key = OptimizerHub.instance.configImpl.getRewardedConfig().getKey();
    if (key == null) {
      Configuration configuration = context.getResources().getConfiguration();
      // Large or extra-large screen-size buckets count as tablets. Normal or small screens, or a
      // null configuration, fall back to the phone id.
      boolean isTablet = configuration != null && (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
      if (isTablet) {
        key = PlatformsSdk.getConfigValue("mopub_rewarded_video_tablet_id");
      } else {
        key = PlatformsSdk.getConfigValue("mopub_rewarded_video_phone_id");
      }
    }
    adUnitId = key;

    RewardedVideoManagerConfig config = new RewardedVideoManagerConfig();

    // Later calls still refresh adUnitId and may trigger a load, but they don't add the dispatcher
    // or another retry listener again.
    if (!initialized) {
      RewardedVideoManager rewardedVideoManager = RewardedVideoManager.INSTANCE;
      RewardedVideoDispatcher dispatcher = RewardedVideos.dispatcher;
      rewardedVideoManager.addListener(dispatcher);
      rewardedVideoManager.updateConfig(config);
      rewardedVideoManager.initializeRewardedVideo(context);
      dispatcher.listeners.add(new RewardedRetryListener(() -> {
        loadRewardedVideo();
        return Unit.INSTANCE;
      }));

      initialized = true;
    }

    if (!isVideoReady()) {
      loadRewardedVideo();
    }
  }

  public static void loadRewardedVideo() {
    if (loading.get()) {
      if (Timber.treeCount() > 0) {
        Timber.i("Won't load video, awaiting existing loading request to complete");
      }
      return;
    }
    // The flag stays set until the dispatcher receives a load result, either success or failure.
    loading.set(true);
    OptimizedRewardedVideos.loadRewardedVideo(adUnitId);
  }
}
