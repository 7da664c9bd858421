/*
 * An action of type LOG_EVENT that holds an event name and its parameters as a single string, next
 * to the id, type and rule every Action subclass here carries.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

@Keep
public final class LogEventAction extends Action {
    private final String id;

    private final String name;

    /**
     * Kept as one raw string; nothing in this class parses it into separate parameters.
     */
    private final String parameters;

    private final Rule rule;

    private final ActionType type;

    public LogEventAction(String id, ActionType type, Rule rule, String name, String parameters) {
        this.id = id;
        this.type = type;
        this.rule = rule;
        this.name = name;
        this.parameters = parameters;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getParameters() {
        return this.parameters;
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
