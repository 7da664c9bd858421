/*
 * String rule that checks the session value stored under CancelReasonKey's key against the
 * configured reason, using the EQUAL or NOT_EQUAL matching of StringComparationRule.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import unnamed.CancelReasonKey;

@Keep
public final class SubscriptionCancelReasonRule extends StringComparationRule {

    private final RuleType type;

    // region =================== Accessory =========================

    private final Comparation comparation;

    private final String reason;

    public SubscriptionCancelReasonRule(RuleType type, Comparation comparation, String reason) {
        this.type = type;
        this.comparation = comparation;
        this.reason = reason;
    }

    @Override
    public Comparation getComparation() {
        return comparation;
    }

    @NonNull
    public final String getReason() {
        return this.reason;
    }

    @Override
    public String getTarget() {
        // The configured reason is the target, so getReason and getTarget return the same field.
        return reason;
    }

    @Override
    public RuleType getType() {
        return this.type;
    }

    // endregion

    @Override
    public String actualValue(RuleContext context) {
        // The key comes from CancelReasonKey.Companion on every call rather than being stored in
        // the rule.
        return context.getSessionInfo().getValue(CancelReasonKey.Companion.getKey());
    }
}
