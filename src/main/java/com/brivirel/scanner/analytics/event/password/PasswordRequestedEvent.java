/*
 * Records a "Password Requested" event whose single "Action" parameter carries the label of the
 * chosen Action constant. For example, ShareDocument is sent as "Share Document" and
 * OpenDocumentView as "Open Document View". The Companion holds no state.
 */
package com.brivirel.scanner.analytics.event.password;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

import com.brivirel.ktandroid.CollectionsKt;


public final class PasswordRequestedEvent extends BaseScannerEvent {

    public static final Companion companion = new Companion();

    public PasswordRequestedEvent(Action action) {
        // The label is read before the base constructor runs, so a null action throws here.
        super("Password Requested", CollectionsKt.singletonMapOf(
                "Action", action.getValue()
        ));
    }

    /**
     * Labels are sent exactly as written below, including any spacing, so editing one changes the
     * reported value.
     */
    public enum Action {
        RemovePassword("Remove Password"),
        OpenDocumentView("Open Document View"),
        DeleteDocument(" Delete Document"),
        ShareDocument("Share Document"),
        ;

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
