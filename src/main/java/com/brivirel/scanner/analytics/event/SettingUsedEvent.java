/*
 * Builds the "Settings Usage" event for a setting that was used. The constructor delegates to
 * buildMap, which always records the Item label and adds further keys only for the optional
 * arguments. This lets one event type cover both settings with a value and plain actions such as
 * Help or Rate App.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.scanner.analytics.event.enum_.ScanMode;

import java.util.Map;

import kotlin.collections.MapsKt;


public final class SettingUsedEvent extends BaseScannerEvent {

    public static final Companion Companion = new Companion();

    public SettingUsedEvent(@NonNull Item item, @Nullable State state, @NonNull Source source, @Nullable ScanMode scanMode) {
        super("Settings Usage", buildMap(item, state, source, scanMode));
    }

    @NonNull
    private static Map<String, String> buildMap(@NonNull Item item, @Nullable State state,
                                                @NonNull Source source, @Nullable ScanMode scanMode) {
        // Kotlin's mutableMapOf returns a LinkedHashMap, so keys keep the order in which they are
        // added.
        final Map<String, String> map = MapsKt.mutableMapOf(
                TuplesKt.to("Item", item.getValue())
        );

        // Source is written only together with a state, so with a null state the non-null source
        // is not recorded. For example, (Help, null, Settings, null) yields just {Item=Help}.
        if (state != null) {
            map.put("Type", state.getValue());
            map.put("Source", source.getValue());
        }
        // Scan Mode does not depend on state and appears whenever a scan mode is given.
        if (scanMode != null) {
            map.put("Scan Mode", scanMode.getValue());
        }
        return map;
    }

    public enum Item {
        AutoCapture("Auto-Capture"),
        DefaultFilter("Filter"),
        Flashlight("Flashlight"),
        StartFromLibrary("Start From Library"),
        Tutorial("Show Tutorial"),
        Support("Support"),
        Help("Help"),
        RateApp("Rate App"),
        CameraGrid("Camera Grid"),
        AutoRecognizeText("Auto Recognize Text"),
        ScanQuality("Scan Quality");

        @NonNull
        private final String value;

        Item(@NonNull String value) {
            this.value = value;
        }

        @NonNull
        public final String getValue() {
            return value;
        }

        @NonNull
        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Mixes several kinds of setting in one enum: on/off/auto switches, filter labels and quality
     * levels. toString returns the label, so a constant prints as its reported text.
     */
    public enum State {
        Off("OFF"),
        On("ON"),
        Auto("AUTO"),
        NoFilter("Original"),
        Color("Contrast"),
        BlackWhite("Black & White"),
        Grayscale("Grayscale"),

        Low("Low"),
        Medium("Medium"),
        High("High"),
        HD("HD");

        @NonNull
        private final String value;

        State(@NonNull String value) {
            this.value = value;
        }

        @NonNull
        public final String getValue() {
            return value;
        }

        @NonNull
        @Override
        public String toString() {
            return value;
        }
    }

    public enum Source {
        DocView("Doc View"),
        Settings("Settings"),
        Camera("Camera");

        @NonNull
        private final String value;

        Source(@NonNull String value) {
            this.value = value;
        }

        @NonNull
        public final String getValue() {
            return value;
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
