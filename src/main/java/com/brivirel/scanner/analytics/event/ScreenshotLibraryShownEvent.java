/*
 * Reports that the screenshot library was shown, recording under "Source" the label of what opened
 * it.
 */
package com.brivirel.scanner.analytics.event;

import androidx.annotation.NonNull;

import com.brivirel.ktandroid.CollectionsKt;


public final class ScreenshotLibraryShownEvent extends BaseScannerEvent {

    public static final Companion Companion = new Companion();

    public ScreenshotLibraryShownEvent(@NonNull Source source) {
        // The label from getValue is sent, not the enum name, so ScreenshotImportSuggest arrives
        // as "Screenshot Import Suggest".
        super("Screenshot Library Shown",
                CollectionsKt.singletonMapOf("Source", source.getValue()));
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public enum Source {
        Fab("Fab"),
        ScreenshotImportSuggest("Screenshot Import Suggest");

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
}
