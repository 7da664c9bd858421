/*
 * Builds share-link analytics events. The share-button event assembles its parameters through a
 * helper so that an optional flag can be left out, while the other constructors fix the name or
 * pass it through.
 */
package com.brivirel.scanner.analytics.event.shareLink;

import static com.brivirel.ktandroid.MapUtilsKt.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

import java.util.Map;

import kotlin.Pair;

public final class ShareLinkEvent extends BaseScannerEvent {

    public ShareLinkEvent(
            ShareMethodSource source,
            Boolean textRecognized
    ) {
        super("Share Button Clicked", shareButtonParams(source, textRecognized));
    }

    /**
     * Starts from a mutable map holding Source and adds "Text Recognized" only when the flag is
     * non-null. For true the value is "true"; for null the key is absent rather than set to
     * "null".
     */
    private static Map<String, String> shareButtonParams(
            ShareMethodSource source,
            Boolean textRecognized
    ) {
        Map<String, String> hashMap = kotlin.collections.MapsKt.mutableMapOf(new Pair<>("Source", source.getValue()));
        if (textRecognized != null) {
            hashMap.put("Text Recognized", textRecognized.toString());
        }
        return hashMap;
    }

    public ShareLinkEvent(GeneratingLinkFailedEvent.Reason reason) {
        super("Generating Link Failed", singletonMap("Reason", reason.getValue()));
    }

    public ShareLinkEvent(String name) {
        super(name);
    }

    public ShareLinkEvent(String name, Map params) {
        super(name, params);
    }

}
