/*
 * Builds the scanner's analytics events that can also become Bigfoot events, one constructor per
 * event name, each passing a property map to BaseScannerEvent. Simple events use inline maps; the
 * more involved ones call private static helpers that add optional keys only when a value is
 * present, and two of those first apply a bitmask that resets chosen arguments to defaults.
 * Enum-like arguments are stored sometimes as getValue() strings, sometimes by name() and
 * sometimes as the objects themselves, so keep each key's current form when editing.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.scanner.analytics.event.enum_.DocumentFilter;
import com.brivirel.scanner.analytics.event.enum_.LibraryViewItem;
import com.brivirel.scanner.analytics.event.enum_.ScanMode;
import com.brivirel.scanner.analytics.event.enum_.ScanQuality;

import java.util.Map;

import kotlin.Pair;

public final class ScannerAnalyticsEvent extends BaseScannerEvent {
    /**
     * General forms for events whose name, and optionally data, are chosen by the caller.
     */
    public ScannerAnalyticsEvent(String name, Map map) {
        super(name, map);
    }

    public ScannerAnalyticsEvent(String name) {
        super(name);
    }

    public ScannerAnalyticsEvent(LibraryViewItem libraryView, Boolean documentProtected, Boolean textRecognized) {
        super("Document Opened", documentOpenedData(libraryView, documentProtected, textRecognized));
    }

    public ScannerAnalyticsEvent(DocumentMovedToFolderEvent.Source source, int filesCount, DocumentMovedToFolderEvent.Item from, DocumentMovedToFolderEvent.Item to) {
        // Files Count is stored as a boxed int; From and To are stored as the item objects, not as
        // their values.
        super("Document Moved to Folder", kotlin.collections.MapsKt.mapOf(new Pair[] {new Pair<>("Source", source.getValue()), new Pair<>("Files Count", filesCount), new Pair<>("From", from), new Pair<>("To", to)}));
    }

    public ScannerAnalyticsEvent(BusinessCardSaved.Source source, int side) {
        super("Business Card Saved", kotlin.collections.MapsKt.mapOf(new Pair[] {new Pair<>("Source", source.getValue()), new Pair<>("Side", side)}));
    }

    public ScannerAnalyticsEvent(AddNewPageEvent.Source source, ScanMode scanMode, int stitchedCount, Boolean gridEnabled, ScanQuality scanQuality, int defaultsMask) {
        super("Add New Page", addNewPageData(source, scanMode, stitchedCount, gridEnabled, scanQuality, defaultsMask));
    }

    public ScannerAnalyticsEvent(DocumentDeletedEvent.Source source, DocumentDeletedEvent.Method method, int pagesAmount, int docsAmount, Boolean documentProtected, LibraryViewItem libraryViewItem, int defaultsMask) {
        super("Document Deleted", documentDeletedData(source, method, pagesAmount, docsAmount, documentProtected, libraryViewItem, defaultsMask));
    }

    public ScannerAnalyticsEvent(AdditionalDocSettingsChangedEvent.Source source, AdditionalDocSettingsChangedEvent.ChangedSetting changedSetting, DocumentFilter currentFilter, Boolean applyToAll) {
        super("Additional Doc Settings Changed", applyToAll == null
                ? kotlin.collections.MapsKt.mapOf(new Pair[] {new Pair<>("Source", source.getValue()), new Pair<>("Changed Setting", changedSetting.getValue()), new Pair<>("Current Filter", currentFilter.getValue())})
                : kotlin.collections.MapsKt.mapOf(new Pair[] {new Pair<>("Source", source.getValue()), new Pair<>("Changed Setting", changedSetting.getValue()), new Pair<>("Current Filter", currentFilter.getValue()), new Pair<>("Apply to All", (applyToAll.booleanValue() ? AdditionalDocSettingsChangedEvent.ApplyAll.ON : AdditionalDocSettingsChangedEvent.ApplyAll.OFF))}));
    }

    public ScannerAnalyticsEvent(CameraTipsShownEvent.Mode mode, Integer tipNumber) {
        super("Camera Tips Shown", cameraTipsData(mode, tipNumber));
    }

    public ScannerAnalyticsEvent(CopyButtonClickedEvent.Content content) {
        // Source is always ScannedQRCode; only the QR content varies.
        super("Copy Button Clicked", kotlin.collections.MapsKt.mapOf(new Pair[] {new Pair<>("QR Content", content.getValue()), new Pair<>("Source", CopyButtonClickedEvent.Source.ScannedQRCode.getValue())}));
    }

    /**
     * Always produces the "Doc Edit Closed Without Save" event, with no data.
     */
    public ScannerAnalyticsEvent() {
        super("Doc Edit Closed Without Save");
    }

    private static Map documentOpenedData(LibraryViewItem libraryView, Boolean documentProtected, Boolean textRecognized) {
        // A null flag becomes the string "null" through String.valueOf; Library View is added, by
        // enum name, only when a view is given.
        Map data = kotlin.collections.MapsKt.mutableMapOf(new Pair[] {new Pair<>("Document Protected", String.valueOf(documentProtected)), new Pair<>("Text Recognized", String.valueOf(textRecognized))});
        if (libraryView != null) {
            data.put("Library View", libraryView.name());
        }
        return data;
    }

    private static Map addNewPageData(AddNewPageEvent.Source source, ScanMode scanMode, int stitchedCount, Boolean gridEnabled, ScanQuality scanQuality, int defaultsMask) {
        // Set bits of defaultsMask reset optional arguments to their defaults
        if ((defaultsMask & 8) != 0) {
            // Example: a mask of 40 (8 | 32) drops both the count and the quality even if passed,
            // so only Source, Mode and possibly Grid remain.
            stitchedCount = 0;
        }
        if ((defaultsMask & 16) != 0) {
            gridEnabled = null;
        }
        if ((defaultsMask & 32) != 0) {
            scanQuality = null;
        }
        Map data = kotlin.collections.MapsKt.mutableMapOf(new Pair[] {new Pair<>("Source", source.getValue()), new Pair<>("Mode", scanMode)});
        if (stitchedCount != 0) {
            // The key here is lower-case "count", and a zero count, whether passed or reset,
            // leaves it out.
            data.put("count", stitchedCount);
        }
        if (gridEnabled != null) {
            // Grid is stored as the string "ON" or "OFF".
            data.put("Grid", gridEnabled.booleanValue() ? "ON" : "OFF");
        }
        if (scanQuality != null) {
            data.put("Scan Quality", scanQuality);
        }
        return data;
    }

    private static Map documentDeletedData(DocumentDeletedEvent.Source source, DocumentDeletedEvent.Method method, int pagesAmount, int docsAmount, Boolean documentProtected, LibraryViewItem libraryViewItem, int defaultsMask) {
        // Set bits of defaultsMask reset optional arguments to their defaults
        if ((defaultsMask & 4) != 0) {
            // Bits 4, 8 and 32 reset pages, docs and library view; bit 16 is not checked, so
            // documentProtected is always used as passed.
            pagesAmount = 0;
        }
        if ((defaultsMask & 8) != 0) {
            docsAmount = 0;
        }
        if ((defaultsMask & 32) != 0) {
            libraryViewItem = null;
        }
        Map data;
        // Only one amount key is written: Docs Amount when docsAmount is non-zero, otherwise Pages
        // Amount. Example: pages 3 and docs 2 stores only Docs Amount = 2.
        if (docsAmount == 0) {
            data = kotlin.collections.MapsKt.mutableMapOf(new Pair[] {new Pair<>("Source", source.getValue()), new Pair<>("Method", method.getValue()), new Pair<>("Pages Amount", pagesAmount), new Pair<>("Document Protected", String.valueOf(documentProtected))});
        } else {
            data = kotlin.collections.MapsKt.mutableMapOf(new Pair[] {new Pair<>("Source", source.getValue()), new Pair<>("Method", method.getValue()), new Pair<>("Docs Amount", docsAmount), new Pair<>("Document Protected", String.valueOf(documentProtected))});
        }
        // Library View is added only for deletions whose source is Library, and as the object
        // rather than a string.
        if (source == DocumentDeletedEvent.Source.Library && libraryViewItem != null) {
            data.put("Library View", libraryViewItem);
        }
        return data;
    }

    private static Map cameraTipsData(CameraTipsShownEvent.Mode mode, Integer tipNumber) {
        Map data = kotlin.collections.MapsKt.mutableMapOf(new Pair[] {new Pair<>("Mode", mode.getValue())});
        if (tipNumber != null) {
            // The tip number is stored as a string; a null tip number leaves the key out.
            data.put("Tip Number", tipNumber.toString());
        }
        return data;
    }

}
