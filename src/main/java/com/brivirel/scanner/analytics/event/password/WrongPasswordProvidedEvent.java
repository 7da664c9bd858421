/*
 * Reports a wrong password entry, tagged with the State in which the password was asked for.
 */
package com.brivirel.scanner.analytics.event.password;

import static com.brivirel.ktandroid.MapUtilsKt.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

public final class WrongPasswordProvidedEvent extends BaseScannerEvent {

    public WrongPasswordProvidedEvent(WrongPasswordProvidedEvent.State state) {
        // The State's label, such as "Share Document", becomes the parameter value; a null state
        // throws NullPointerException when getValue() is called.
        super("Wrong Password Provided", singletonMap("State", state.getValue()));
    }

    public enum State {
        OpenDocumentView("Open Document View"),
        SetPassword("Set Password"),
        RemovePassword("Remove Password"),
        ShareDocument("Share Document"),
        DeleteDocument("Delete Document");

        private final String value;

        State(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
