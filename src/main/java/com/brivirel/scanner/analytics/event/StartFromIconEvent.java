/*
 * Reports how the app was launched, from the icon or one of the shortcut entries, as a single
 * "Source" property.
 */
package com.brivirel.scanner.analytics.event;

import androidx.annotation.NonNull;

import com.brivirel.ktandroid.CollectionsKt;
import com.brivirel.ktandroid.analytics.AnalyticsEvent;

public final class StartFromIconEvent extends AnalyticsEvent {

    public static final Companion Companion = new Companion();

    /**
     * Unlike the other events here, it extends AnalyticsEvent directly and passes "default" as the
     * second argument. The recorded value is the source's stringName; for example, ShortcutLibrary
     * is sent as "Shortcut Library".
     */
    public StartFromIconEvent(@NonNull Source source) {
        // Second parameter is left to its default (mask 2)
        super("Start From Icon", "default", CollectionsKt.singletonMapOf("Source", source.getStringName()));
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public enum Source {
        Icon("Icon"),
        ShortcutDoc("Shortcut Recent document"),
        ShortcutScanner("Shortcut Scanner"),
        ShortcutLibrary("Shortcut Library");

        @NonNull
        private final String stringName;

        Source(@NonNull String stringName) {
            this.stringName = stringName;
        }

        @NonNull
        public final String getStringName() {
            return stringName;
        }

    }

}
