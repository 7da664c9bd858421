/*
 * Holds the video settings for one ad request. The placement, linearity and size are fixed at
 * construction, while the ad position and the optional extension array can be changed later. The
 * static arrays list the protocol, API and placement codes and the media types that every instance
 * shares.
 */
package com.pubmatic.sdk.openwrap.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.AdSize;
import com.pubmatic.sdk.video.player.POBVideoPlayer$SupportedMediaType;

import org.json.JSONArray;

public final class AdConfig {

    public static final int[] protocolValues = {2};

    public static final int[] apiValues = {2, 3, 5, 6, 7, 8, 11, 12, 13, 14};

    public static final int[] placementValues = {1, 2, 3};

    public static final String[] mediaTypes = POBVideoPlayer$SupportedMediaType.getStringValues();

    @NonNull
    public final AdSize config;
    @NonNull
    public final POBVideo$Placement placement;
    @NonNull
    public final POBVideo$Linearity linearity;
    @NonNull
    public POBRequest.AdPosition adPosition;
    @Nullable
    public JSONArray extensions;

    public AdConfig(@NonNull POBVideo$Placement placement, @NonNull POBVideo$Linearity linearity, @NonNull AdSize config) {
        // Ad position starts as UNKNOWN and can be reassigned because the field is not final.
        this.adPosition = POBRequest.AdPosition.UNKNOWN;
        this.config = config;
        this.placement = placement;
        this.linearity = linearity;
    }

}
