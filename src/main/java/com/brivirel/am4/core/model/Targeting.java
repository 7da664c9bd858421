/*
 * A named targeting entry with an integer probability and the Rule it applies under; Campaign
 * keeps a list of these.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

@Keep
public final class Targeting {
    private final String name;

    private final Rule rule;
    private final int probability;

    public Targeting(String name, int probability, Rule rule) {
        this.name = name;
        this.probability = probability;
        this.rule = rule;
    }

    public final String getName() {
        return this.name;
    }

    public final int getProbability() {
        return this.probability;
    }

    public final Rule getRule() {
        return this.rule;
    }
}
