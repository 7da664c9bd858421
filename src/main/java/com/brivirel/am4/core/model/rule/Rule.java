/*
 * Base of every rule: subclasses supply getType and isValid, and callers use the final isCorrect,
 * which logs any exception thrown during evaluation and turns it into a false result.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.Campaign;

import unnamed.Logger;
import unnamed.StringFormatter;

@Keep
public abstract class Rule {

    public final boolean isCorrect(RuleContext context) {
        boolean result = false;
        try {
            result = isValid(context);
        } catch (Exception e) {
            Campaign campaign = context.getCampaign();
            // The campaign id is added to the log line only when the context carries a campaign.
            String campaignInfo = campaign != null ? StringFormatter.prefixed("campaign: ", campaign.getId()) : "";
            Logger.INSTANCE.log("   Rule: {"+ getType() + "}  [Error occurred - result is false. " + campaignInfo + ']');
        }

        return result;
    }

    public abstract RuleType getType();

    public abstract boolean isValid(RuleContext context);
}
