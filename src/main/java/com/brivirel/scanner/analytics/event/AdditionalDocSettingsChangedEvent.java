/*
 * Reports an "Additional Doc Settings Changed" event by giving BaseScannerEvent a map of source,
 * changed setting and current filter. Source and ChangedSetting go in as their labels, and the
 * filter goes in as its getValue result. Both label enums also return the label from toString,
 * while ApplyAll is logged as a bare enum constant.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import com.brivirel.scanner.analytics.event.enum_.DocumentFilter;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdditionalDocSettingsChangedEvent
extends BaseScannerEvent {
    public static final AdditionalDocSettingsChangedEventCompanion companion = new AdditionalDocSettingsChangedEventCompanion(null);

    public AdditionalDocSettingsChangedEvent(Source source, ChangedSetting changedSetting, DocumentFilter currentFilter, Boolean applyToAll) {
        // A null applyToAll leaves out the "Apply to All" key, giving a three-entry map; otherwise
        // true maps to ApplyAll.ON and false to ApplyAll.OFF, so Boolean.FALSE yields four entries
        // ending in OFF. The comparison unboxes the Boolean, which relies on the null case being
        // taken first.
        super("Additional Doc Settings Changed", applyToAll == null ? MapsKt.mapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Changed Setting", changedSetting.getValue()), TuplesKt.to("Current Filter", currentFilter.getValue())) : MapsKt.mapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Changed Setting", changedSetting.getValue()), TuplesKt.to("Current Filter", currentFilter.getValue()), TuplesKt.to("Apply to All", applyToAll != false ? ApplyAll.ON : ApplyAll.OFF)));
    }

    public static final class AdditionalDocSettingsChangedEventCompanion {
        public AdditionalDocSettingsChangedEventCompanion() {
        }

        public AdditionalDocSettingsChangedEventCompanion(DefaultConstructorMarker defaultArgsMarker) {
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
        /**
         * The label is "ALL" in capitals, unlike the mixed-case labels of the other constants.
         */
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

    public static enum ApplyAll {
        ON,
        OFF;

    }
}
