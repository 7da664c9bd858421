package com.pubmatic.sdk.rewardedad;

import androidx.annotation.NonNull;

/**
 * Callbacks about the state of a rewarded ad.
 */
public abstract class b {

    /**
     * Called when the rewarded ad has been loaded and is ready.
     *
     * @param rewardedAd The {@link d} instance that has been loaded.
     */
    public abstract void onAdReceived(@NonNull d rewardedAd);

    /**
     * Called when the rewarded ad fails to load.
     *
     * @param rewardedAd The {@link d} instance that encountered a loading failure.
     * @param error The error describing the loading failure.
     */
    public abstract void onAdFailedToLoad(@NonNull d rewardedAd, @NonNull com.pubmatic.sdk.common.b error);

    /**
     * Called when the rewarded ad fails to display.
     *
     * @param rewardedAd The {@link d} instance that encountered a display failure.
     * @param error The error describing the display failure.
     */
    public abstract void onAdFailedToShow(@NonNull d rewardedAd, @NonNull com.pubmatic.sdk.common.b error);

    /**
     * Called when the rewarded ad is displayed.
     *
     * @param rewardedAd The {@link d} instance that has been displayed.
     */
    public abstract void onAdOpened(@NonNull d rewardedAd);

    /**
     * Called when the rewarded ad has been closed.
     *
     * @param rewardedAd The {@link d} instance that has been closed.
     */
    public abstract void onAdClosed(@NonNull d rewardedAd);

    /**
     * Called when the rewarded ad has expired.
     *
     * @param rewardedAd The {@link d} instance that has expired.
     */
    public void onAdExpired(@NonNull d rewardedAd) {}

    /**
     * Called when the rewarded ad is clicked.
     *
     * @param rewardedAd The {@link d} instance that has been clicked.
     */
    public abstract void onAdClicked(@NonNull d rewardedAd);

    /**
     * Called when the app is about to be left because of the ad.
     *
     * @param rewardedAd The {@link d} instance that caused the app to leave.
     */
    public void onAppLeaving(@NonNull d rewardedAd) {}
}
