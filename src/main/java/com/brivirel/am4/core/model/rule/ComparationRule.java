/*
 * Base for rules that reduce a check to a signed int. A subclass's compare returns a value whose
 * sign places the actual value below, equal to or above the target. isValid then maps that sign
 * through the configured Comparation.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import kotlin.NoWhenBranchMatchedException;


@Keep
public abstract class ComparationRule extends Rule {

    public abstract int compare(RuleContext context);

    public abstract Comparation getComparation();

    @Override
    public boolean isValid(RuleContext context) {
        // Example: compare returning -2 passes LESS, LESS_OR_EQUAL and NOT_EQUAL and fails the
        // other three.
        int actualCompare = compare(context);
        switch (getComparation()) {
            case EQUAL:
                return actualCompare == 0;
            case NOT_EQUAL:
                return actualCompare != 0;
            case GREATER:
                return actualCompare > 0;
            case GREATER_OR_EQUAL:
                return actualCompare >= 0;
            case LESS:
                return actualCompare < 0;
            case LESS_OR_EQUAL:
                return actualCompare <= 0;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
