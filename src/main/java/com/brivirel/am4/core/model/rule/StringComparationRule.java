/*
 * Base for rules that check a string taken from the context against a configured target.
 * Subclasses provide the comparation, the target and actualValue; isValid logs them and supports
 * only EQUAL and NOT_EQUAL, both through StringMatcher.equalsIgnoreCase.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import unnamed.Logger;
import unnamed.RuleLogger;
import unnamed.StringFormatter;
import unnamed.StringMatcher;

@Keep
public abstract class StringComparationRule extends Rule {

    public abstract Comparation getComparation();

    public abstract String getTarget();

    public abstract String actualValue(RuleContext context);

    @Override
    public boolean isValid(RuleContext context) {
        String actual = actualValue(context);

        RuleLogger.log(getType(), "actual: " + actual + ", required: " + getTarget() + ", comparation: " + getComparation(), context.getCampaign() != null ? context.getCampaign().getId() : null);

        switch (getComparation()) {
            case EQUAL: return StringMatcher.equalsIgnoreCase(actual, getTarget(), true);
            case NOT_EQUAL: return !StringMatcher.equalsIgnoreCase(actual, getTarget(), true);
            default: break;
        }

        // Any other comparation is logged and raised as IllegalArgumentException, which
        // Rule.isCorrect reports as false.
        Logger.INSTANCE.log("Unexpected comparation type: " + getComparation().name() + " in rule " + this.getClass().getCanonicalName() + ". Rules processing interrupted.");
        throw new IllegalArgumentException(StringFormatter.prefixed("Unexpected comparation type: ", getComparation().name()));
    }
}
