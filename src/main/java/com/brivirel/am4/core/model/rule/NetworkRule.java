/*
 * String rule that compares a network value stored in the event storage's user data with a
 * configured network string. The StringComparationRule base performs the comparison from
 * actualValue, getTarget and getComparation.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import unnamed.DataKeys;

@Keep
public final class NetworkRule extends StringComparationRule {

    private final RuleType type;
    private final Comparation comparation;
    private final String network;

    public NetworkRule(RuleType type, Comparation comparation, String network) {
        this.type = type;
        this.comparation = comparation;
        this.network = network;
    }

    @Override
    public String actualValue(RuleContext context) {
        // Reads the value under the network key on each evaluation, so a value stored after the
        // rule was built is picked up.
        return context.getEventStorage().getUserDataValue(DataKeys.INSTANCE.getNetworkKey());
    }

    @Override
    public Comparation getComparation() {
        return this.comparation;
    }

    public final String getNetwork() {
        return this.network;
    }

    @Override
    public String getTarget() {
        return this.network;
    }

    @Override
    public RuleType getType() {
        return this.type;
    }
}
