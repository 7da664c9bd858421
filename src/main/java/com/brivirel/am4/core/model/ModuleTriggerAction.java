/*
 * An action of type MODULE_TRIGGER that carries a url string along with its id, type and rule; the
 * class stores the string without checking its form.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

@Keep
public final class ModuleTriggerAction extends Action {
    private final String id;

    private final Rule rule;

    private final ActionType type;

    private final String url;

    public ModuleTriggerAction(String id, ActionType type, Rule rule, String url) {
        this.id = id;
        this.type = type;
        this.rule = rule;
        this.url = url;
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

    public final String getUrl() {
        return this.url;
    }
}
