/*
 * Emits the "Second Protected Doc Selected Alert Appears" event with one "Element" parameter. The
 * parameter holds the label of the given Element, either "Doc" or "Folder".
 */
package com.brivirel.scanner.analytics.event.password;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

import com.brivirel.ktandroid.CollectionsKt;


public final class SecondProtectedDocSelectedAlertAppearsEvent extends BaseScannerEvent {

    public static final Companion companion = new Companion();

    public SecondProtectedDocSelectedAlertAppearsEvent(Element element) {
        // The element is dereferenced while the map is built, so a null argument throws before the
        // base constructor is reached.
        super("Second Protected Doc Selected Alert Appears", CollectionsKt.singletonMapOf("Element", element.getValue()));
    }

    public enum Element {
        Doc("Doc"),
        Folder("Folder");

        private final String value;

        Element(String value) {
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
