/*
 * Combines child rules with a logical condition. isValid logs the start, walks the children in
 * list order with isCorrect and stops as soon as the outcome is known, then logs the result.
 * Children after the deciding one are not evaluated and produce no log entries.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.Campaign;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import unnamed.RuleLogger;

@Keep
public final class ExpressionRule extends Rule {

    private final RuleType type;
    private final Condition condition;
    /**
     * Children are evaluated in list order; any of them may itself be an ExpressionRule, which
     * gives nested expressions.
     */
    private final List<Rule> rules;

    public ExpressionRule(RuleType type, Condition condition, List<? extends Rule> rules) {
        this.type = type;
        this.condition = condition;
        // The cast keeps the caller's list rather than copying it, so later changes to that list
        // also change this rule.
        this.rules = (List<Rule>) rules;
    }


    @Override
    public RuleType getType() {
        return this.type;
    }

    public final Condition getCondition() {
        return this.condition;
    }

    public final List<Rule> getRules() {
        return this.rules;
    }

    @Override
    public boolean isValid(RuleContext context) {
        Campaign campaign = context.getCampaign();
        RuleLogger.logRule(getType(), "Expression started: actual: " + getType() + ", condition: " + this.condition, campaign == null ? null : campaign.getId());
        boolean isValid = false;
        Condition condition = this.condition;
        if (condition == Condition.OR) {
            // at least one rule must hold
            List<Rule> rules = this.rules;
            if (!(rules instanceof Collection) || !rules.isEmpty()) {
                Iterator<Rule> iterator = rules.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (iterator.next().isCorrect(context)) {
                        // First passing child decides true; for example, with children false,
                        // true, false the loop stops at the second, and the third is never
                        // evaluated.
                        isValid = true;
                        break;
                    }
                }
            } else {
                // An empty OR list is false, since no child can satisfy it.
                isValid = false;
            }
        } else if (condition == Condition.AND) {
            // every rule must hold
            List<Rule> rules = this.rules;
            if (!(rules instanceof Collection) || !rules.isEmpty()) {
                Iterator<Rule> iterator = rules.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        // Reached only when every child passed.
                        isValid = true;
                        break;
                    } else if (!iterator.next().isCorrect(context)) {
                        // First failing child decides false, and the remaining children are
                        // skipped.
                        break;
                    }
                }
            } else {
                // An empty AND list is true.
                isValid = true;
            }
        } else if (condition == Condition.NOT) {
            // no rule may hold
            List<Rule> rules = this.rules;
            if (!(rules instanceof Collection) || !rules.isEmpty()) {
                Iterator<Rule> iterator = rules.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        isValid = true;
                        break;
                    } else if (iterator.next().isCorrect(context)) {
                        // A single passing child makes NOT false; for example, children false,
                        // true give false.
                        break;
                    }
                }
            } else {
                // An empty NOT list is true, as for AND.
                isValid = true;
            }
        } else {
            // A null condition also lands here, because it matches none of the three comparisons.
            throw new NoWhenBranchMatchedException();
        }
        Campaign currentCampaign = context.getCampaign();
        RuleLogger.logRule(getType(), "Expression finished. Actual: " + getType() + ", condition: " + this.condition + ", result:" + isValid, currentCampaign != null ? currentCampaign.getId() : null);
        return isValid;
    }
}
