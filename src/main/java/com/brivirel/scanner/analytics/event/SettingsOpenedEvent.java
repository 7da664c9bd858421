/*
 * Reports the settings screen opening, with where it was opened from and the label of the
 * subscription status.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import androidx.annotation.NonNull;

import com.brivirel.scanner.analytics.event.enum_.SubscriptionEventStatus;

import kotlin.collections.MapsKt;


public final class SettingsOpenedEvent extends BaseScannerEvent {

    public static final Companion Companion = new Companion();

    public enum Source {
        Camera,
        Library,

    }

    public SettingsOpenedEvent(@NonNull Source source, @NonNull SubscriptionEventStatus status) {
        // Source goes in as the enum object, so its reported text is its constant name such as
        // "Camera". The status uses getValue.
        super("Settings Screen Opened", MapsKt.mapOf(
                TuplesKt.to("Source", source),
                TuplesKt.to("Subscription Status", status.getValue())
        ));
    }

    public static final class Companion {
        public Companion() {
        }
    }

}
