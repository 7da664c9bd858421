package com.brivirel.android.houston;

import com.brivirel.scanner.abTest.SegmentConfig;

import org.json.JSONObject;

/**
 * Parses the app's segment config out of a Houston config.
 */
public interface HoustonObserver {
    SegmentConfig parse(JSONObject data);
}
