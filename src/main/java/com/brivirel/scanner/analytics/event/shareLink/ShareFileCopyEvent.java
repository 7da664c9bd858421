/*
 * Builds events for sharing a file copy. One constructor reports the selection with its Source,
 * and the other reports a failed compression with both the Source and the failure Reason.
 */
package com.brivirel.scanner.analytics.event.shareLink;

import static com.brivirel.ktandroid.MapUtilsKt.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;
import com.brivirel.scanner.analytics.event.shareZip.CompressionFailedEvent;

import kotlin.Pair;

public final class ShareFileCopyEvent extends BaseScannerEvent {

    public ShareFileCopyEvent(ShareMethodSource source) {
        super("Share A File Copy Selected", singletonMap("Source", source.getValue()));
    }

    public ShareFileCopyEvent(
            ShareMethodSource source,
            CompressionFailedEvent.Reason reason
    ) {
        // Source and Reason go into one two-entry map.
        super("Compression Failed", kotlin.collections.MapsKt.mapOf(new Pair<>("Source", source.getValue()), new Pair<>("Reason", reason.getValue())));
    }
}
