package com.brivirel.android.houston;

import com.brivirel.scanner.abTest.SegmentConfig;

/**
 * The app's side of Houston: it takes the segment config when it is ready (with its track id) and
 * when it changes.
 */
public interface HoustonListener {
    void onConfigReady(String ldTrackId, SegmentConfig config);

    void onConfigUpdated(SegmentConfig config);
}
