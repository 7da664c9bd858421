/*
 * Builds the parameter map for an analytics event named "Add New Page" and passes it with that
 * name to BaseScannerEvent. Source and mode are always present. Recrop area, count, grid and
 * quality are added only when they differ from 0 or null, so when the mask constructor puts those
 * defaults in place, those keys drop out of the map.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import com.brivirel.scanner.analytics.event.enum_.ScanMode;
import com.brivirel.scanner.analytics.event.enum_.ScanQuality;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddNewPageEvent
extends BaseScannerEvent {
    public static final AddNewPageEventCompanion companion = new AddNewPageEventCompanion(null);

    public AddNewPageEvent(Source source, ScanMode mode, int recropArea, int count, Boolean grid, ScanQuality quality) {
        super("Add New Page", AddNewPageEvent.buildParams(source, mode, recropArea, count, grid, quality));
    }

    // Uses the default value for every optional argument whose bit is set in the mask.
    public AddNewPageEvent(Source source, ScanMode mode, int recropArea, int count, Boolean grid, ScanQuality quality, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 (source and mode) are never tested; mask 0x0C, for example, zeroes
        // recropArea and count, so neither of their keys is written.
        this(source, mode, (mask & 4) != 0 ? 0 : recropArea, (mask & 8) != 0 ? 0 : count, (mask & 0x10) != 0 ? null : grid, (mask & 0x20) != 0 ? null : quality);
    }

    private static Map buildParams(Source source, ScanMode mode, int recropArea, int count, Boolean grid, ScanQuality quality) {
        // Source is logged by its display string while mode is stored as the enum object itself; a
        // null source throws here.
        Map<String, Object> map = MapsKt.mutableMapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Mode", mode));
        if (recropArea != 0) {
            map.put("Recrop Area", recropArea);
        }
        if (count != 0) {
            map.put("count", count);
        }
        if (grid != null) {
            // A Boolean true is logged as "ON" and false as "OFF"; the null case never reaches
            // this line.
            map.put("Grid", (grid ? "ON" : "OFF"));
        }
        if (quality != null) {
            map.put("Scan Quality", quality);
        }
        return map;
    }

    public static final class AddNewPageEventCompanion {
        public AddNewPageEventCompanion() {
        }

        public AddNewPageEventCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Source {
        Document("Document Edit"),
        Snapshot("Snapshot"),
        Import("Import"),
        ShareWith("Share With"),
        ScreenshotImport("Screenshot Import");

        private final String value;

        private Source(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
