/*
 * An action of type USER_PROPERTY that carries one key string and one value string, both stored as
 * given, next to the id, type and rule every Action subclass here carries.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

@Keep
public final class UserPropertyAction extends Action {
    private final String id;

    private final String key;

    private final Rule rule;

    private final ActionType type;
    /**
     * A plain string; no typed conversion happens in this class.
     */
    private final String value;

    public UserPropertyAction(String id, ActionType type, Rule rule, String key, String value) {
        this.id = id;
        this.type = type;
        this.rule = rule;
        this.key = key;
        this.value = value;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public Rule getRule() {
        return this.rule;
    }

    @Override
    public ActionType getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }
}
