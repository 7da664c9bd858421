/*
 * Records an "Open Scan" event whose "From" parameter names the screen that opened the scanner.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OpenScanEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public OpenScanEvent(Screen screen) {
        // The Screen constant itself is stored, and its toString returns the display string, so
        // converting DocumentTopRightButton to a string gives "Doc Preview" and LibraryFab gives
        // "Library Fab".
        super("Open Scan", CollectionsKt.singletonMapOf("From", screen));
    }

    public enum Screen {
        Splash("Splash"),
        FeatureIntroduction("Feature Introduction"),
        LibraryFab("Library Fab"),
        Library("Library"),
        DocumentTopRightButton("Doc Preview"),
        /**
         * This display string is the constant name without spaces, unlike the spaced strings of
         * the other constants.
         */
        DocumentLastPageControl("DocumentLastPageControl"),
        Shortcut("Shortcut");

        private final String value;

        Screen(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
