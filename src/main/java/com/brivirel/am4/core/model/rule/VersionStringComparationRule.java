/*
 * Base for rules whose actual and target values are version strings. compare turns both into ints
 * with RuleKt.toComparableNumber, logs them, and returns actual minus target. Subclasses supply
 * only actualValue and getTarget.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.Campaign;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


/**
 * Rule comparing the actual value and the target as version numbers
 */
@Keep
public abstract class VersionStringComparationRule extends ComparationRule {

    @Override
    public int compare(@NotNull RuleContext context) {
        final String value = actualValue(context);
        // A null actual value becomes an empty string, so the conversion and the log never receive
        // null.
        final String actual = value != null ? value : "";
        final String target = getTarget();
        final int actualNumber = RuleKt.toComparableNumber(actual);
        final int targetNumber = RuleKt.toComparableNumber(target);
        final Campaign campaign = context.getCampaign();
        RuleKt.logRule(getType(), "actual: " + actual + ", required: " + getTarget() + ", comparation: " + getComparation(), campaign == null ? null : campaign.getId());
        //noinspection UnnecessaryLocalVariable
        final int difference = actualNumber - targetNumber;
        // Positive when the actual version converts to the larger number, zero when both convert
        // equally, negative otherwise.
        return difference;
    }

    @Nullable
    public abstract String actualValue(@NotNull RuleContext context);

    @NotNull
    public abstract String getTarget();

}
