package com.brivirel.scanner.analytics.event.web;

import static com.brivirel.ktandroid.MapUtils.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

public final class WebLoginTappedEvent extends BaseScannerEvent {

    public WebLoginTappedEvent(WebLoginTappedEvent$Source source) {
        // Source is the only parameter; a null source throws before sending.
        super("Web Login Tapped", singletonMap("Source", source.getValue()));
    }
}
