/*
 * Enumerates the origins of a share link event, each constant holding a fixed readable label.
 */
package com.brivirel.scanner.analytics.event.shareLink;

/**
 * Possible source of share link event.
 */
public enum ShareLinkSource {

    Library("Library"),
    DocView("Doc View"),
    MoreOptionsOnLibrary("More Options on Library"),
    MoreOptionsOnDocView("More Options on Doc View");

    /**
     * Label differs from name(): DocView gives "Doc View".
     */
    private final String value;

    ShareLinkSource(final String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
