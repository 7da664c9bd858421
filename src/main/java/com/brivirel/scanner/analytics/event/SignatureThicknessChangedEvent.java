/*
 * Reports a change of signature thickness, recording the new value and where the change happened.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import androidx.annotation.NonNull;

import kotlin.collections.MapsKt;


public final class SignatureThicknessChangedEvent extends BaseScannerEvent {

    public static final Companion Companion = new Companion();

    public enum Source {
        Signature
    }

    public SignatureThicknessChangedEvent(int thicknessValue,
                                          @NonNull Source source) {
        // Thickness is sent as a decimal string, so 5 becomes "5". Source is passed as the enum
        // object, and its only constant is Signature.
        super("Signature Thickness Changed",
                MapsKt.mapOf(
                        TuplesKt.to("Source", source),
                        TuplesKt.to("Thickness Value", String.valueOf(thicknessValue))
                ));
    }

    public static final class Companion {
        public Companion() {
        }
    }

}
