/*
 * Holds an alert action: a title and a message given as lists of rule-tagged Value entries, a
 * preferred presentation style, and buttons that each carry their own follow-up actions. Gson
 * fills it when ActionDeserializer meets the type ALERT. The overridden getters expose the id,
 * type and rule shared by the Action subclasses.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class AlertAction extends Action {

    private final List<Button> buttons;
    private final List<Value> message;

    /**
     * Read from the JSON key "preferred_style"; a string other than "alert" or "action_sheet"
     * leaves it null.
     */
    @SerializedName("preferred_style")
    private final AlertStyle preferredStyle;

    private final List<Value> title;
    private final String id;
    private final ActionType type;
    private final Rule rule;

    public AlertAction(
        String id,
        ActionType type,
        Rule rule,
        AlertStyle preferredStyle,
        List<Value> title,
        List<Value> message,
        List<Button> buttons
    ) {
        this.id = id;
        this.type = type;
        this.rule = rule;
        this.preferredStyle = preferredStyle;
        this.title = title;
        this.message = message;
        this.buttons = buttons;
    }

    public final List<Button> getButtons() {
        return this.buttons;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final List<Value> getMessage() {
        return this.message;
    }

    public final AlertStyle getPreferredStyle() {
        return this.preferredStyle;
    }

    @Override
    public Rule getRule() {
        return this.rule;
    }

    public final List<Value> getTitle() {
        return this.title;
    }

    @Override
    public ActionType getType() {
        return this.type;
    }

    public enum AlertStyle {
        @SerializedName("alert")
        ALERT,
        @SerializedName("action_sheet")
        ACTION_SHEET
    }
}
