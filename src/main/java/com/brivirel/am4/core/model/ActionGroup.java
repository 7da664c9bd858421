/*
 * Groups alternative ActionVariant lists under one id and one Rule; the class only carries the
 * parsed values and holds no logic for choosing among the variants.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

import java.util.List;

@Keep
public final class ActionGroup {
    private final String id;

    private final Rule rule;

    private final List<ActionVariant> variants;

    public ActionGroup(String id, Rule rule, List<ActionVariant> variants) {
        this.id = id;
        this.rule = rule;
        this.variants = variants;
    }

    public final String getId() {
        return this.id;
    }

    public final Rule getRule() {
        return this.rule;
    }

    public final List<ActionVariant> getVariants() {
        return this.variants;
    }
}
