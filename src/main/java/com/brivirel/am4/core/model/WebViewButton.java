/*
 * Wraps the list of actions bound to one key of a WebViewAction.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class WebViewButton {
    private final List<Action> actions;

    public WebViewButton(List<? extends Action> actions) {
        // Unchecked cast that keeps the caller's list itself, not a copy.
        this.actions = (List<Action>) actions;
    }

    public final List<Action> getActions() {
        return this.actions;
    }
}
