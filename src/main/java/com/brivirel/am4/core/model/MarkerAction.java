/*
 * An action of type MARKER that adds one marker string to the id, type and rule shared by the
 * Action subclasses. It holds data only and overrides no behaviour.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

@Keep
public final class MarkerAction extends Action {
    private final String id;

    private final String marker;

    private final Rule rule;

    private final ActionType type;

    public MarkerAction(String id, ActionType type, Rule rule, String marker) {
        this.id = id;
        this.type = type;
        this.rule = rule;
        this.marker = marker;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final String getMarker() {
        return this.marker;
    }

    @Override
    public Rule getRule() {
        return this.rule;
    }

    @Override
    public ActionType getType() {
        return this.type;
    }
}
