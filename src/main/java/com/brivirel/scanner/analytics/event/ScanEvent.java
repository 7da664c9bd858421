/*
 * Records a "Scan" event describing the capture settings in force: auto-capture, filter,
 * flashlight, trigger method, scan mode and quality. All six go into one map for BaseScannerEvent.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import com.brivirel.scanner.analytics.event.enum_.DocumentFilter;
import com.brivirel.scanner.analytics.event.enum_.DocumentFlashLightMode;
import com.brivirel.scanner.analytics.event.enum_.ScanMode;
import com.brivirel.scanner.analytics.event.enum_.ScanQuality;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScanEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public ScanEvent(boolean autoCapture,
                     DocumentFilter filter,
                     DocumentFlashLightMode flashLightMode,
                     Method method,
                     ScanMode scanMode,
                     ScanQuality scanQuality) {
        // The parameters mix forms. autoCapture becomes "true" or "false", and flashlight and
        // method use name(), so Shutter is sent as "Shutter". Filter, scan mode and quality are
        // stored as enum constants.
        super("Scan", MapsKt.mapOf(
                TuplesKt.to("Auto-Capture", String.valueOf(autoCapture)),
                TuplesKt.to("Filter", filter),
                TuplesKt.to("Flashlight", flashLightMode.name()),
                TuplesKt.to("Method", method.name()),
                TuplesKt.to("Scan Mode", scanMode),
                TuplesKt.to("Scan Quality", scanQuality))
        );
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public enum Method {
        Shutter,
        Auto
    }
}
