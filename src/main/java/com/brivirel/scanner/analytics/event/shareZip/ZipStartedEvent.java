package com.brivirel.scanner.analytics.event.shareZip;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ZipStartedEvent extends BaseScannerEvent {

    /**
     * Sent before the archive is written; sourceSize is the sum of the input files' sizes in bytes.
     */
    public ZipStartedEvent(ShareMethodSource source, long sourceSize) {
        super("Compression Started", MapsKt.mapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Source Size", sourceSize)));
    }
}
