/*
 * Builds analytics events for several screens through overloaded constructors, each fixing an
 * event name and a parameter map before handing both to the base class. The argument types alone
 * pick the constructor, so they decide which event name is sent.
 */
package com.brivirel.scanner.analytics.event.ocr;

import static com.brivirel.ktandroid.MapUtilsKt.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;
import com.brivirel.scanner.analytics.event.rename.FileRenamedEvent;

import java.util.Map;

import kotlin.Pair;

public final class OcrAnalyticsEvent extends BaseScannerEvent {

    public OcrAnalyticsEvent(OCRSource source) {
        super("Recognize Text Clicked", singletonMap("Source", source.getValue()));
    }

    public OcrAnalyticsEvent(FileRenamedEvent.Source source, FileRenamedEvent.FileType fileType) {
        super("File Renamed", kotlin.collections.MapsKt.mapOf(new Pair<>("Source", source.getValue()), new Pair<>("File Type", fileType.getValue())));
    }

    public OcrAnalyticsEvent() {
        super("Share As Editable TXT Selected");
    }

    /**
     * The screen index is sent as text, so 3 becomes the parameter value "3".
     */
    public OcrAnalyticsEvent(int screen) {
        super("Onboarding Intro Screen Shown", singletonMap("Screen", String.valueOf(screen)));
    }

    public OcrAnalyticsEvent(String name) {
        super(name);
    }

    public OcrAnalyticsEvent(String name, Map params) {
        super(name, params);
    }
}
