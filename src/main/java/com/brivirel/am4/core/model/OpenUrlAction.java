/*
 * An action of type OPEN_URL with a url string. It has the same fields as ModuleTriggerAction and
 * is reached through a different ActionType that routes JSON to it.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

@Keep
public final class OpenUrlAction extends Action {
    private final String id;

    private final Rule rule;

    private final ActionType type;

    private final String url;

    public OpenUrlAction(String id, ActionType type, Rule rule, String url) {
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
