/*
 * Builds three lookup tables that turn video error types, player states and video ad event types
 * into fixed case numbers for switch statements. Each table is sized by its enum's values().length
 * and indexed by ordinal, so a switch keeps its case numbers even if the enum's order changes.
 * Constants not listed keep the default 0. Each entry is set in its own try block, so a constant
 * missing from the enum at run time leaves only that entry 0.
 */
package com.pubmatic.sdk.omsdk;

import com.pubmatic.sdk.common.POBDataType;
import com.pubmatic.sdk.common.viewability.POBVideoMeasurementProvider;

/**
 * Video event switch map
 */
public abstract class VideoEventSwitchMap {

    /**
     * Error types: GENERIC is 1 and VIDEO is 2.
     */
    public static final int[] $SwitchMap$com$pubmatic$sdk$common$viewability$POBVideoMeasurementProvider$POBVideoAdErrorType =
            new int[POBVideoMeasurementProvider.POBVideoAdErrorType.values().length];
    /**
     * Assigned in the static block, after the error-type entries are filled.
     */
    public static final int[] $SwitchMap$com$pubmatic$sdk$common$viewability$POBVideoMeasurementProvider$POBVideoPlayerState;
    /**
     * Assigned in the static block, after the player-state table is filled.
     */
    public static final int[] $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBVideoAdEventType;

    static {
        // A NoSuchFieldError here is swallowed, so the following entries and tables are still
        // built.
        try {
            $SwitchMap$com$pubmatic$sdk$common$viewability$POBVideoMeasurementProvider$POBVideoAdErrorType[POBVideoMeasurementProvider.POBVideoAdErrorType.GENERIC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$viewability$POBVideoMeasurementProvider$POBVideoAdErrorType[POBVideoMeasurementProvider.POBVideoAdErrorType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Player states run FULLSCREEN 1, COLLAPSED 2, EXPANDED 3, MINIMIZED 4 and NORMAL 5. For
        // example, a lookup for EXPANDED yields 3 whatever its ordinal.
        $SwitchMap$com$pubmatic$sdk$common$viewability$POBVideoMeasurementProvider$POBVideoPlayerState =
                new int[POBVideoMeasurementProvider.POBVideoPlayerState.values().length];
        try {
            $SwitchMap$com$pubmatic$sdk$common$viewability$POBVideoMeasurementProvider$POBVideoPlayerState[POBVideoMeasurementProvider.POBVideoPlayerState.FULLSCREEN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$viewability$POBVideoMeasurementProvider$POBVideoPlayerState[POBVideoMeasurementProvider.POBVideoPlayerState.COLLAPSED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$viewability$POBVideoMeasurementProvider$POBVideoPlayerState[POBVideoMeasurementProvider.POBVideoPlayerState.EXPANDED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$viewability$POBVideoMeasurementProvider$POBVideoPlayerState[POBVideoMeasurementProvider.POBVideoPlayerState.MINIMIZED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$viewability$POBVideoMeasurementProvider$POBVideoPlayerState[POBVideoMeasurementProvider.POBVideoPlayerState.NORMAL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // Ad event types run from FIRST_QUARTILE 1 through ICON_CLICKED 11 in the order below.
        // They cover the quartiles, completion, skip, mute state, clicks, and pause or resume.
        $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBVideoAdEventType =
                new int[POBDataType.POBVideoAdEventType.values().length];
        try {
            // Example: reading the entry at FIRST_QUARTILE.ordinal() gives 1, regardless of where
            // FIRST_QUARTILE sits in the enum.
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBVideoAdEventType[POBDataType.POBVideoAdEventType.FIRST_QUARTILE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBVideoAdEventType[POBDataType.POBVideoAdEventType.MID_POINT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBVideoAdEventType[POBDataType.POBVideoAdEventType.THIRD_QUARTILE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBVideoAdEventType[POBDataType.POBVideoAdEventType.COMPLETE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBVideoAdEventType[POBDataType.POBVideoAdEventType.SKIPPED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBVideoAdEventType[POBDataType.POBVideoAdEventType.MUTE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBVideoAdEventType[POBDataType.POBVideoAdEventType.UNMUTE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBVideoAdEventType[POBDataType.POBVideoAdEventType.CLICKED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBVideoAdEventType[POBDataType.POBVideoAdEventType.PAUSE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBVideoAdEventType[POBDataType.POBVideoAdEventType.RESUME.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        // ICON_CLICKED takes 11, the highest case number in any of the three tables.
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBVideoAdEventType[POBDataType.POBVideoAdEventType.ICON_CLICKED.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
