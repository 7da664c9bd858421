package com.brivirel.android.event.manual;

/**
 * Marks an app event that the analytics logger forwards to the segment as a manual event.
 */
public interface ManualSegmentEvent {
}
