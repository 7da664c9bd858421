/*
 * Maps HTML ad event types to fixed case numbers for switch statements: LOADED to 1, IMPRESSION to
 * 2 and every other type to 0.
 */
package com.pubmatic.sdk.omsdk;

import com.pubmatic.sdk.common.viewability.POBHTMLMeasurementProvider;

/**
 * Html Ad event switch map
 */
public abstract class HtmlAdEventSwitchMap {

    public static final int[] $SwitchMap$com$pubmatic$sdk$common$viewability$POBHTMLMeasurementProvider$POBHTMLAdEventType =
            new int[POBHTMLMeasurementProvider.POBHTMLAdEventType.values().length];

    static {
        // If the runtime enum lacks a constant, the NoSuchFieldError is caught and that entry
        // stays 0 without stopping class setup.
        try {
            $SwitchMap$com$pubmatic$sdk$common$viewability$POBHTMLMeasurementProvider$POBHTMLAdEventType[POBHTMLMeasurementProvider.POBHTMLAdEventType.LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$pubmatic$sdk$common$viewability$POBHTMLMeasurementProvider$POBHTMLAdEventType[POBHTMLMeasurementProvider.POBHTMLAdEventType.IMPRESSION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
