package com.brivirel.scanner.analytics.event;

import com.brivirel.scanner.analytics.event.enum_.DocumentFilter;

import kotlin.collections.MapsKt;

import unnamed.DefaultArgsMarker;
import unnamed.ScannerAnalyticsEvent;
import unnamed.Tuples;

public final class AdditionalDocSettingsChangedEvent
extends ScannerAnalyticsEvent {
    public static final AdditionalDocSettingsChangedEventCompanion companion = new AdditionalDocSettingsChangedEventCompanion(null);

    public AdditionalDocSettingsChangedEvent(Source source, ChangedSetting changedSetting, DocumentFilter currentFilter, Boolean applyToAll) {
        // A null applyToAll leaves out "Apply to All"; true sends ApplyAll.ON and false sends
        // ApplyAll.OFF. Source, setting and filter are read through getValue, so none of the three
        // may be null.
        super("Additional Doc Settings Changed", applyToAll == null ? MapsKt.mapOf(Tuples.to("Source", source.getValue()), Tuples.to("Changed Setting", changedSetting.getValue()), Tuples.to("Current Filter", currentFilter.getValue())) : MapsKt.mapOf(Tuples.to("Source", source.getValue()), Tuples.to("Changed Setting", changedSetting.getValue()), Tuples.to("Current Filter", currentFilter.getValue()), Tuples.to("Apply to All", applyToAll != false ? ApplyAll.ON : ApplyAll.OFF)));
    }

    public static final class AdditionalDocSettingsChangedEventCompanion {
        public AdditionalDocSettingsChangedEventCompanion() {
        }

        public AdditionalDocSettingsChangedEventCompanion(DefaultArgsMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Source {
        DocEdit("Doc Edit"),
        PagePreview("Page Preview");

        private final String value;

        private Source(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        /**
         * Returns the display text, so a constant that is stringified reads the same as getValue.
         */
        @Override
        public String toString() {
            return this.value;
        }
    }

    public static enum ChangedSetting {
        Brightness("Brightness"),
        Contrast("Contrast"),
        Details("Details"),
        BrightnessContrast("Brightness & Contrast"),
        BrightnessDetails("Brightness & Details"),
        ContrastDetails("Contrast & Details"),
        All("ALL");

        private final String value;

        private ChangedSetting(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    /**
     * Has no display text, so the value is the constant itself, ON or OFF.
     */
    public static enum ApplyAll {
        ON,
        OFF;

    }
}
