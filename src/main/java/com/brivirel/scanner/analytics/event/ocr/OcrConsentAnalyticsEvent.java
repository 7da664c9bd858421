/*
 * Creates two consent-related analytics events. The constructor picked by argument type sets the
 * event name, and each enum argument adds its getValue() string to the parameter map.
 */
package com.brivirel.scanner.analytics.event.ocr;

import static com.brivirel.ktandroid.MapUtilsKt.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;
import com.brivirel.scanner.analytics.event.shareLink.ConsentScreenClosedEvent;
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;

import kotlin.Pair;

public final class OcrConsentAnalyticsEvent extends BaseScannerEvent {

    public OcrConsentAnalyticsEvent(
        ShareMethodSource source,
        ConsentScreenClosedEvent.Action action
    ) {
        // Both pairs go into one map, so the event carries Source and Action together.
        super("Consent Screen Closed", kotlin.collections.MapsKt.mapOf(new Pair<>("Source", source.getValue()), new Pair<>("Action", action.getValue())));
    }

    public OcrConsentAnalyticsEvent(TurnOffOCRConfirmationClosedEvent.Action action) {
        super("Turn Off OCR Confirmation Closed", singletonMap("Action", action.getValue()));
    }
}
