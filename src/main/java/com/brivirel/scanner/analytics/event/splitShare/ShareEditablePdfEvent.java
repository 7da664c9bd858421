/*
 * Reports that sharing as an editable PDF was chosen, with the Source parameter taken from the
 * given ShareMethodSource's getValue().
 */
package com.brivirel.scanner.analytics.event.splitShare;

import static com.brivirel.ktandroid.MapUtilsKt.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;

public final class ShareEditablePdfEvent extends BaseScannerEvent {

    public ShareEditablePdfEvent(ShareMethodSource source) {
        super("Share As Editable PDF Selected", singletonMap("Source", source.getValue()));
    }
}
