/*
 * Rule that never holds: isValid only logs its type, tagged with the current campaign id when one
 * is attached, and returns false.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.Campaign;

import unnamed.RuleLogger;

@Keep
public final class NoRule extends Rule {

    private final RuleType type;

    public NoRule(RuleType type) {
        this.type = type;
    }

    @Override
    public RuleType getType() {
        return this.type;
    }

    @Override
    public boolean isValid(RuleContext context) {
        Campaign campaign = context.getCampaign();
        RuleLogger.logRule(getType(), "actual: " + getType() + ", always invalid", campaign == null ? null : campaign.getId());
        return false;
    }
}
