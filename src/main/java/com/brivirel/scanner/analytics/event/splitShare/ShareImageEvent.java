/*
 * Reports that sharing as an image was chosen, with the Source parameter taken from the given
 * ShareMethodSource's getValue().
 */
package com.brivirel.scanner.analytics.event.splitShare;

import static com.brivirel.ktandroid.MapUtilsKt.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;

public final class ShareImageEvent extends BaseScannerEvent {

    public ShareImageEvent(ShareMethodSource source) {
        super("Share As Image Selected", singletonMap("Source", source.getValue()));
    }
}
