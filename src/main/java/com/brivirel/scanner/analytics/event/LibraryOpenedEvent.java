/*
 * Records a "Library Opened" event that names the screen the library was opened from and, when
 * known, the library view. The screen is also kept in a public field so it can be read after
 * construction.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import androidx.annotation.Nullable;

import com.brivirel.ktandroid.CollectionsKt;
import com.brivirel.scanner.analytics.event.enum_.LibraryViewItem;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LibraryOpenedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);
    /**
     * This field is assigned after the super call, so it is still unset while BaseScannerEvent's
     * constructor runs.
     */
    public final Screen screen;


    public LibraryOpenedEvent(Screen screen, @Nullable LibraryViewItem viewItem) {
       // "From" holds the Screen constant, whose toString returns its display string, so Document
       // reads as "Document Edit". "Library View" uses viewItem.name(), the constant name, and is
       // left out when viewItem is null.
       super("Library Opened",  viewItem != null ?
               MapsKt.mapOf(
                       TuplesKt.to("From", screen),
                       TuplesKt.to("Library View", viewItem.name())
               ) : CollectionsKt.singletonMapOf("From", screen));
        this.screen = screen;
    }

    public enum Screen {
        Scanner("Scanner"),
        Document("Document Edit"),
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
