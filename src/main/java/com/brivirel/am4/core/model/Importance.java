/*
 * Pairs an importance value string with the Rule it goes with; Campaign holds a list of these.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

@Keep
public final class Importance {

    private final Rule rule;
    private final String value;

    public Importance(String value, Rule rule) {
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
