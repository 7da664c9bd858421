/*
 * Custom event built from a code string, adding no state beyond CustomEvent.
 */
package com.brivirel.am4.action.display.web;

import com.brivirel.am4.event.CustomEvent;

public final class WebActionEvent extends CustomEvent {

    public WebActionEvent(String code) {
        super(code);
    }
}
