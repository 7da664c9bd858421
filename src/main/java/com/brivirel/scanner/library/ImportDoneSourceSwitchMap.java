/*
 * Built at class load, this array is indexed by ImportDone$Source ordinal. It maps ShareWith to 1,
 * ScreenshotImportInFab to 2, ScreenshotImportSuggest to 3 and Library to 4. Every other source
 * stays 0, so a switch on it falls to its default branch.
 */
package com.brivirel.scanner.library;

import com.brivirel.scanner.analytics.event.ImportDone$Source;

// Lookup table that maps ImportDone$Source ordinals to switch case indices.
public abstract class ImportDoneSourceSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$analytics$event$ImportDone$Source;

    static {
        int[] ordinals = new int[ImportDone$Source.values().length];
        try {
            // If a constant is missing at run time, the NoSuchFieldError is swallowed and its slot
            // stays 0, while the remaining entries are still filled.
            ordinals[ImportDone$Source.ShareWith.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ImportDone$Source.ScreenshotImportInFab.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ImportDone$Source.ScreenshotImportSuggest.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ImportDone$Source.Library.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$brivirel$scanner$analytics$event$ImportDone$Source = ordinals;
    }
}
