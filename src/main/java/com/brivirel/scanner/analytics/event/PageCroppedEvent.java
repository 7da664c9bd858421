/*
 * Records a "Page Cropped" event with the screen where the crop happened and the crop control
 * used, both turned into display strings before they go into the map.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageCroppedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public PageCroppedEvent(Source source, CropVariant cropVariant) {
        // Both entries use getValue(), so the map holds plain strings. Cropping in the page
        // preview with both controls yields Source "Page Preview" and By "Dots & Slider".
        super("Page Cropped", MapsKt.mapOf(
                TuplesKt.to("Source", source.getValue()),
                TuplesKt.to("By", cropVariant.getValue())
        ));
    }

    public enum Source {
        DocEdit("Doc Edit"),
        Preview("Page Preview");

        private final String value;

        Source(String value) {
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

    public enum CropVariant {
        Dots("Dots"),
        Slider("Slider"),
        /**
         * The combined variant reports "Dots & Slider", with an ampersand and spaces, rather than
         * the constant name.
         */
        DotsSlider("Dots & Slider");

        private final String value;

        CropVariant(String value) {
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
