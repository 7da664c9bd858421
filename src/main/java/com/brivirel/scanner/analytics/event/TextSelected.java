/*
 * Reports a text selection together with the way it was made.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import androidx.annotation.NonNull;

import com.brivirel.ktandroid.MapUtilsKt;
import kotlin.collections.MapsKt;

public final class TextSelected extends BaseScannerEvent {

    public static final Companion Companion = new Companion();

    public enum Method {
        Auto,
        LongTap,
        SelectAll
    }

    public TextSelected(@NonNull Method method) {
        // The method goes in by constant name, so the only possible values are "Auto", "LongTap"
        // and "SelectAll".
        super("Text Selected", MapsKt.mapOf(
                TuplesKt.to("Method", method.name())
        ));
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
