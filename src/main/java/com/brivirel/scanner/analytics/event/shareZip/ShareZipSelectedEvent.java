/*
 * Reports that sharing as a ZIP was chosen, with the Source parameter taken from the given
 * ShareMethodSource's getValue().
 */
package com.brivirel.scanner.analytics.event.shareZip;

import static com.brivirel.ktandroid.MapUtilsKt.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;

public final class ShareZipSelectedEvent extends BaseScannerEvent {

    public ShareZipSelectedEvent(ShareMethodSource source) {
        super("Share as Zip Selected", singletonMap("Source", source.getValue()));
    }
}
