/*
 * An action of type SPOT that names a spot string next to its id, type and rule. Like most of
 * these actions, it does not override canBeExecuted.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

@Keep
public final class SpotAction extends Action {
    private final String id;

    private final Rule rule;

    private final String spot;

    private final ActionType type;

    public SpotAction(String id, ActionType type, Rule rule, String spot) {
        this.id = id;
        this.type = type;
        this.rule = rule;
        this.spot = spot;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Rule getRule() {
        return this.rule;
    }

    public final String getSpot() {
        return this.spot;
    }

    @Override
    public ActionType getType() {
        return this.type;
    }
}
