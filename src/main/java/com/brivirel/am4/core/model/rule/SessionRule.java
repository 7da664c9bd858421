/*
 * Compares the user's session count against a required number. compare reads the current
 * UserSessionEntity from the context, picks the count selected by relation, logs actual and
 * required values, and returns their difference for ComparationRule to judge with the configured
 * comparation. It needs an initialized session and a GLOBAL or VERSION relation; otherwise it
 * throws.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.brivirel.am4.core.local.db.session.UserSessionEntity;

import unnamed.Logger;
import unnamed.RuleLogger;

@Keep
public final class SessionRule extends ComparationRule {

    private final RuleType type;

    // region =================== Accessory =========================

    private final Comparation comparation;
    /**
     * The required session count, subtracted from the actual count in compare.
     */
    private final int value;
    private final Relation relation;

    public SessionRule(RuleType type, Comparation comparation, int value, Relation relation) {
        this.type = type;
        this.comparation = comparation;
        this.value = value;
        this.relation = relation;
    }

    @Override
    public Comparation getComparation() {
        return comparation;
    }

    public final Relation getRelation() {
        return relation;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public RuleType getType() {
        return this.type;
    }

    // endregion

    @Override
    public int compare(RuleContext context) {
        UserSessionEntity session = context.getSessionInfo().getUserSession();
        if (session == null) {
            Logger.INSTANCE.log("Session should be initialized for precessing " + SessionRule.class.getCanonicalName() + " rule");
            // When compare runs inside Rule.isCorrect, this exception is logged there and the rule
            // evaluates to false.
            throw new IllegalStateException("Session is not initialized yet");
        }

        final int comparationTarget = getComparationTarget(session);

        RuleLogger.log(getType(), "actual: " + comparationTarget + ", required: " + value + ", comparation: " + getComparation() + ", relation: " + relation, context.getCampaign() != null ? context.getCampaign().getId() : null);

        // Negative means fewer sessions than required, zero means equal and positive means more;
        // for example numberInApp 5 and value 3 give 2.
        return comparationTarget - value;
    }

    private int getComparationTarget(UserSessionEntity session) {
        // GLOBAL reads getNumberInApp and VERSION reads getNumberInVersion; every other Relation
        // falls through to the exception below.
        switch (relation) {
            case GLOBAL: return session.getNumberInApp();
            case VERSION: return session.getNumberInVersion();
            default: break;
        }

        Logger.INSTANCE.log("Unexpected relation value: " + relation + " for rule " + SessionRule.class.getCanonicalName());
        throw new IllegalArgumentException("Unexpected relation value: " + relation + " for rule " + SessionRule.class.getCanonicalName());
    }
}
