/*
 * An action of type RATE_REVIEW that carries nothing beyond the id, type and rule common to the
 * Action subclasses, so its meaning lies wholly in its type.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

@Keep
public final class RateReviewAction extends Action {
    private final String id;

    private final Rule rule;

    private final ActionType type;

    public RateReviewAction(String id, ActionType type, Rule rule) {
        this.id = id;
        this.type = type;
        this.rule = rule;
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
}
