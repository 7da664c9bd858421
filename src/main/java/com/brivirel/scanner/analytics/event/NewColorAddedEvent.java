package com.brivirel.scanner.analytics.event;

import androidx.annotation.ColorInt;

import kotlin.collections.MapsKt;

import okhttp3.internal.Util;

import unnamed.AnalyticsEvent;
import unnamed.DefaultConstructorMarker;
import unnamed.Pairs;
import unnamed.StringFormatter;

public final class NewColorAddedEvent extends AnalyticsEvent {
    public static final Companion Companion = new Companion(null);

    public NewColorAddedEvent(@ColorInt int color, Source source) {
        super("New Color Added", MapsKt.break_(
                Pairs.to("Source", source),
                Pairs.to("Color", StringFormatter.withPrefix("#", Util.toHexString(color)))
        ));
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public enum Source {
        Highlight,
        Signature
    }
}
