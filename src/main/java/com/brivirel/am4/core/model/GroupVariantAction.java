/*
 * An action of type GROUP_VARIANT whose only field of its own is a variant name string. Apart from
 * the id, type and rule that every Action subclass here carries, it adds no behaviour.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

@Keep
public final class GroupVariantAction extends Action {
    private final String id;
    private final Rule rule;
    private final ActionType type;
    private final String variant;

    public GroupVariantAction(String id, ActionType type, Rule rule, String variant) {
        this.id = id;
        this.type = type;
        this.rule = rule;
        this.variant = variant;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Rule getRule() {
        return this.rule;
    }

    @Override
    public ActionType getType() {
        return this.type;
    }

    public final String getVariant() {
        return this.variant;
    }
}
