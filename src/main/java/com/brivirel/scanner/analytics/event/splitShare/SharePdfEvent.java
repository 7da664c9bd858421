/*
 * Reports that sharing as a PDF was chosen, with the Source parameter taken from the given
 * ShareMethodSource's getValue().
 */
package com.brivirel.scanner.analytics.event.splitShare;

import static com.brivirel.ktandroid.MapUtilsKt.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;

public final class SharePdfEvent extends BaseScannerEvent {

    public SharePdfEvent(ShareMethodSource source) {
        super("Share As PDF Selected", singletonMap("Source", source.getValue()));
    }
}
