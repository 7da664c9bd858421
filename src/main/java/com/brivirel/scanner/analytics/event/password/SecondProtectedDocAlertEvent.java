/*
 * Reports that the second-protected-document alert appeared, with one Element parameter read from
 * the given element's getValue().
 */
package com.brivirel.scanner.analytics.event.password;

import static com.brivirel.ktandroid.MapUtilsKt.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

public final class SecondProtectedDocAlertEvent extends BaseScannerEvent {

    public SecondProtectedDocAlertEvent(SecondProtectedDocSelectedAlertAppearsEvent.Element element) {
        super("Second Protected Doc Selected Alert Appears", singletonMap("Element", element.getValue()));
    }
}
