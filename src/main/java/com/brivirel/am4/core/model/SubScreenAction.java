/*
 * An action of type SUB_SCREEN that points at a screen by an id string, alongside the id, type and
 * rule every Action subclass here carries.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

import com.google.gson.annotations.SerializedName;

@Keep
public final class SubScreenAction extends Action {
    private final String id;
    private final Rule rule;

    /**
     * The JSON key is "screen_id", while the field and its getter use the shorter name screen.
     */
    @SerializedName("screen_id")
    private final String screen;

    private final ActionType type;

    public SubScreenAction(String id, ActionType type, Rule rule, String screen) {
        this.id = id;
        this.type = type;
        this.rule = rule;
        this.screen = screen;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Rule getRule() {
        return this.rule;
    }

    public final String getScreen() {
        return this.screen;
    }

    @Override
    public ActionType getType() {
        return this.type;
    }
}
