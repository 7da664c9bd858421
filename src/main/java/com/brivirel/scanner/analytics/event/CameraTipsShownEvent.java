/*
 * Builds a "Camera Tips Shown" event whose map always holds the mode label and holds a tip number
 * only when one is given. The mask constructor can force the number to null, which leaves that key
 * out.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraTipsShownEvent
extends BaseScannerEvent {
    public static final CameraTipsShownEventCompanion companion = new CameraTipsShownEventCompanion(null);

    public CameraTipsShownEvent(Mode mode, Integer tipNumber) {
        super("Camera Tips Shown", CameraTipsShownEvent.buildParams(mode, tipNumber));
    }

    // Uses null for the tip number when its bit is set in the mask.
    public CameraTipsShownEvent(Mode mode, Integer tipNumber, int mask, DefaultConstructorMarker marker) {
        // Bit 1, for mode, is never tested, so mode always passes through; mask 2 gives a map with
        // the mode alone.
        this(mode, (mask & 2) != 0 ? null : tipNumber);
    }

    private static Map buildParams(Mode mode, Integer tipNumber) {
        Map<String, Object> map = MapsKt.mutableMapOf(TuplesKt.to("Mode", mode.getValue()));
        if (tipNumber != null) {
            // The number is stored as text, so tip 3 is logged as "3", not as the Integer 3.
            map.put("Tip Number", tipNumber.toString());
        }
        return map;
    }

    public static final class CameraTipsShownEventCompanion {
        public CameraTipsShownEventCompanion() {
        }

        public CameraTipsShownEventCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Mode {
        FirstSession("First Session"),
        AutoCapture("Auto Capture"),
        AdjustLight("Adjust Light");

        private final String value;

        private Mode(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
