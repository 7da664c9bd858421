package com.brivirel.scanner.analytics.event.shareZip;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ZipCompletedEvent extends BaseScannerEvent {

    /**
     * Sent when the archive has a URI; both sizes are in bytes.
     */
    public ZipCompletedEvent(ShareMethodSource source, long sourceSize, long zipSize) {
        super("Compression Completed", MapsKt.mapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Source Size", sourceSize), TuplesKt.to("Zip Size", zipSize)));
    }
}
