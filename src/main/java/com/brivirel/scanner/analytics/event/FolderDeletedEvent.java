package com.brivirel.scanner.analytics.event;

import kotlin.collections.MapsKt;

import unnamed.AnalyticsEvent;
import unnamed.DefaultConstructorMarker;
import unnamed.Pairs;

public final class FolderDeletedEvent extends AnalyticsEvent {
    public static final Companion Companion = new Companion(null);

    /**
     * filesCount comes before folderCount here, but the map lists folders first. Both are ints, so
     * swapped arguments compile silently.
     */
    public FolderDeletedEvent(Source source, int filesCount, int folderCount) {
        super("Folder Deleted", MapsKt.break_(
                Pairs.to("Source", source.getValue()),
                Pairs.to("Folders Count", folderCount),
                Pairs.to("Files Count", filesCount)
        ));
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * "Long Tap" has a space, unlike the constant name.
     */
    public enum Source {

        Library("Library"),
        LongTap("Long Tap");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
