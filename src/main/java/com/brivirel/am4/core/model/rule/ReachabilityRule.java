/*
 * Holds when the device's current connectivity matches the required reachability flag. isValid
 * asks ConnectionManager whether a connection is up, logs the answer alongside the flag, and
 * compares the connection state with the flag.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.Campaign;
import com.brivirel.device.info.ConnectionManager;

import unnamed.RuleLogger;
import com.google.gson.annotations.SerializedName;

@Keep
public final class ReachabilityRule extends Rule {

    private final RuleType type;
    /**
     * JSON key for the flag; a value of false means the rule holds only while the device is
     * offline.
     */
    @SerializedName("is_reachable")
    private final boolean isReachable;

    public ReachabilityRule(RuleType type, boolean isReachable) {
        this.type = type;
        this.isReachable = isReachable;
    }

    @Override
    public RuleType getType() {
        return this.type;
    }

    public final boolean isReachable() {
        return this.isReachable;
    }

    @Override
    public boolean isValid(RuleContext context) {
        boolean isNetworkAvaiable = ConnectionManager.INSTANCE.isConnected();
        Campaign campaign = context.getCampaign();
        RuleLogger.logRule(getType(), "actual: " + isNetworkAvaiable + ", required: " + this.isReachable, campaign == null ? null : campaign.getId());
        // For example, with isReachable false a connected device fails the rule and a disconnected
        // one passes.
        return ConnectionManager.INSTANCE.isConnected() == this.isReachable;
    }
}
