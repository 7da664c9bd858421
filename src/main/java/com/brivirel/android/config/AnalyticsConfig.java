/*
 * Holds the Adjust app-launch and event tokens read from adjust_app_launch_token and
 * adjust_event_token. Nothing here checks the NonNull marks, so a JSON object missing a key leaves
 * that field null, and its getter then returns null.
 */
package com.brivirel.android.config;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class AnalyticsConfig {

    @SerializedName("adjust_app_launch_token")
    @NonNull
    String adjustAppLaunchToken;

    @SerializedName("adjust_event_token")
    @NonNull
    String adjustEventToken;

    public String getAdjustAppLaunchToken() {
        return adjustAppLaunchToken;
    }

    public String getAdjustEventToken() {
        return adjustEventToken;
    }

    public void setAdjustAppLaunchToken(String adjustAppLaunchToken) {
        this.adjustAppLaunchToken = adjustAppLaunchToken;
    }

    public void setAdjustEventToken(String adjustEventToken) {
        this.adjustEventToken = adjustEventToken;
    }
}
