package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.AdConfig;
import unnamed.AdLogger;
import unnamed.AdType;
import unnamed.AmazonSdkHelper;
import unnamed.KeywordsTask;
import unnamed.SdkRegistry;
import unnamed.TargetingInfo;

/**
 * Provides Amazon A9 keywords to the MoPub ad view controller. The Amazon A9 SDK is initialized
 * on the first eligible call to {@link #getKeyWords}. Each call returns the keywords of the
 * previous request, if it has finished, and starts a new request.
 */
public class AmazonA9KeywordsLoader implements AdViewController.A9BiddingDataProvider {
    private final Context appContext;
    /** Runs the keyword requests one at a time. */
    private final ExecutorService executor;
    private Pair<Integer, Integer> adSize = new Pair<>(320, 50);
    private Future<String> keywordsFuture;
    private volatile boolean initialized = false;

    AmazonA9KeywordsLoader(Context context, boolean isTablet) {
        appContext = context.getApplicationContext();

        // Tablets use 728x90 instead of 320x50.
        if (isTablet) adSize = new Pair<>(728, 90);
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public String getKeyWords() {
        String keywords = "";
        // Only a finished request is read, so this call never blocks; until one finishes, the
        // empty string is returned.
        if (keywordsFuture != null && keywordsFuture.isDone()) {
            try {
                keywords = keywordsFuture.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        AdConfig config = SdkRegistry.getInstance().services.getConfig();
        // When not eligible, no new request starts, but keywords already fetched are still
        // returned.
        if (!config.isEnabled() || TextUtils.isEmpty(config.getAppId())) {
            AdLogger.logNotEligible();
        } else {
            if (!initialized) {
                // Pass the run-time configuration to the Amazon SDK.
                AdConfig adConfig = SdkRegistry.getInstance().services.getConfig();
                TargetingInfo targetingInfo = SdkRegistry.getInstance().services.getTargeting();
                if (TextUtils.isEmpty(adConfig.getSlotId())) {
                    AdLogger.logMissingSlotId();
                } else {
                    AmazonSdkHelper.initialize(adConfig.getSlotId(), appContext);
                    AmazonSdkHelper.setLocation(targetingInfo.getLocation());
                    AmazonSdkHelper.setAdType(AdType.DEFAULT_TYPE);
                }
                // Set even when the slot id is missing, so initialization is attempted only once
                // per loader.
                initialized = true;
            }

            // The returned keywords come from the previous call's request; this one's result is
            // read on a later call. The single-thread executor runs queued requests in order.
            keywordsFuture = executor.submit(new KeywordsTask(config, adSize));
        }
        String message = "getKeyWords returns " + keywords;
        AdLogger.logKeywordsReturned();
        return keywords;
    }
}
