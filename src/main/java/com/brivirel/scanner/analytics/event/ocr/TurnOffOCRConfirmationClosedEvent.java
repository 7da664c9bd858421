/*
 * Creates the "Turn Off OCR Confirmation Closed" event with a one-entry parameter map keyed
 * "Action". The map holds the label of the Action passed in, so OK is sent as "OK" and Cancel as
 * "Cancel".
 */
package com.brivirel.scanner.analytics.event.ocr;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

import com.brivirel.ktandroid.CollectionsKt;


public final class TurnOffOCRConfirmationClosedEvent extends BaseScannerEvent {

    public static final Companion companion = new Companion();

    public TurnOffOCRConfirmationClosedEvent(Action action) {
        // The action is dereferenced while the map is built, so a null action throws before the
        // base class receives anything.
        super("Turn Off OCR Confirmation Closed", CollectionsKt.singletonMapOf(
                "Action", action.getValue()
        ));
    }

    public enum Action {
        OK("OK"),
        Cancel("Cancel");

        private final String value;

        Action(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
