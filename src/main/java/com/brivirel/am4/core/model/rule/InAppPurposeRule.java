/*
 * Holds when the required purpose appears in the user's stored purposes. isValid reads the
 * purposes value from the event storage's user data and parses it with Gson into a list of strings
 * through PurposeListType. It then checks whether that list contains the purpose.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.Campaign;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.DataKeys;
import unnamed.RuleLogger;

@Keep
public final class InAppPurposeRule extends Rule {

    private final RuleType type;
    private final String purpose;

    public InAppPurposeRule(RuleType type, String purpose) {
        this.type = type;
        this.purpose = purpose;
    }

    @Override
    public RuleType getType() {
        return this.type;
    }

    public final String getPurpose() {
        return this.purpose;
    }

    @Override
    public boolean isValid(RuleContext context) {
        String actualPurpose = context.getEventStorage().getUserDataValue(DataKeys.INSTANCE.getPurposesKey());
        Campaign campaign = context.getCampaign();
        RuleLogger.logRule(getType(), "actual: " + actualPurpose + ", required: " + this.purpose, campaign == null ? null : campaign.getId());
        // stored value is a JSON array of purposes
        Type purposesType = new PurposeListType().getType();
        List purposeList = (List) new Gson().fromJson(actualPurpose, purposesType);
        // Membership uses equals, so case and spacing must match exactly; for example, stored
        // ["a","b"] with purpose "b" holds, and purpose "B" fails.
        return purposeList.contains(this.purpose);
    }
}
