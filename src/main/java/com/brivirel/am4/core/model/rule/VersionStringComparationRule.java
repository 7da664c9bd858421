package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.Campaign;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.RuleContext;
import unnamed.RuleLogger;
import unnamed.VersionFormat;
import unnamed.VersionUtils;

/**
 * Rule comparing the actual value and the target as version numbers
 */
@Keep
public abstract class VersionStringComparationRule extends ComparationRule {

    @Override
    public int compare(@NotNull RuleContext context) {
        final String value = actualValue(context);
        // A missing actual value is replaced by an empty string, so conversion always gets
        // non-null input.
        final String actual = value != null ? value : "";
        final String target = getTarget();
        final int actualNumber = VersionUtils.toComparableNumber(VersionFormat.INSTANCE, actual);
        final int targetNumber = VersionUtils.toComparableNumber(VersionFormat.INSTANCE, target);
        final Campaign campaign = context.getCampaign();
        RuleLogger.log(getType(), "actual: " + actual + ", required: " + getTarget() + ", comparation: " + getComparation(), campaign == null ? null : campaign.getId());
        //noinspection UnnecessaryLocalVariable
        final int difference = actualNumber - targetNumber;
        return difference;
    }

    @Nullable
    public abstract String actualValue(@NotNull RuleContext context);

    @NotNull
    public abstract String getTarget();

}
