/*
 * Records a "Page Zoomed" event whose only parameter is the display string of the screen where the
 * zoom happened.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageZoomed extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public PageZoomed(Source source) {
        // PagePreview, DocView and DocEdit map to "Page Preview", "Doc View" and "Doc Edit". This
        // Source has no toString override, so only getValue() returns those strings.
        super("Page Zoomed", CollectionsKt.singletonMapOf("Source", source.getValue()));
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public enum Source {
        PagePreview("Page Preview"),
        DocView("Doc View"),
        DocEdit("Doc Edit");

        private final String value;

        Source(String source) {
            this.value = source;
        }

        public String getValue() {
            return value;
        }
    }
}
