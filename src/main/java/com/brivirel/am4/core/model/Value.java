/*
 * A string paired with a Rule; titles, messages and pages are built as lists of these, so one text
 * slot can hold several rule-tagged strings.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

@Keep
public final class Value {
    private final Rule rule;
    private final String value;

    public Value(String value, Rule rule) {
        this.value = value;
        this.rule = rule;
    }

    public final Rule getRule() {
        return this.rule;
    }

    public final String getValue() {
        return this.value;
    }
}
