// Stand-in for PubMatic's OpenWrap SDK entry point (not served here): the called members only; keeps the app's information.
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;

public final class OpenWrapSDK {
    private static POBApplicationInfo applicationInfo;

    private OpenWrapSDK() {
    }

    public static POBApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public static void setApplicationInfo(POBApplicationInfo info) {
        applicationInfo = info;
    }
}
