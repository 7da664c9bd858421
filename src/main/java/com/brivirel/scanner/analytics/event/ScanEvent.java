package com.brivirel.scanner.analytics.event;

import com.brivirel.scanner.analytics.event.enum_.DocumentFilter;
import com.brivirel.scanner.analytics.event.enum_.DocumentFlashLightMode;
import com.brivirel.scanner.analytics.event.enum_.ScanMode;
import com.brivirel.scanner.analytics.event.enum_.ScanQuality;

import kotlin.collections.MapsKt;

import unnamed.AnalyticsEvent;
import unnamed.Booleans;
import unnamed.DefaultConstructorMarker;
import unnamed.Pairs;

public final class ScanEvent extends AnalyticsEvent {
    public static final Companion Companion = new Companion(null);

    public ScanEvent(boolean autoCapture,
                     DocumentFilter filter,
                     DocumentFlashLightMode flashLightMode,
                     Method method,
                     ScanMode scanMode,
                     ScanQuality scanQuality) {
        // Value forms differ by key. autoCapture goes through Booleans as text, flashlight and
        // method use name(), and filter, scanMode and scanQuality go in as constants. All objects
        // must be non-null.
        super("Scan", MapsKt.break_(
                Pairs.to("Auto-Capture", Booleans.toStringValue(autoCapture)),
                Pairs.to("Filter", filter),
                Pairs.to("Flashlight", flashLightMode.name()),
                Pairs.to("Method", method.name()),
                Pairs.to("Scan Mode", scanMode),
                Pairs.to("Scan Quality", scanQuality))
        );
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * These are sent through name(), so renaming a constant changes the reported value.
     */
    public enum Method {
        Shutter,
        Auto
    }
}
