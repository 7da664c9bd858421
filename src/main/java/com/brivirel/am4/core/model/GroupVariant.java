/*
 * A named, weighted entry at the top of a Config: an integer probability and the campaigns it
 * groups.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class GroupVariant {

    private final List<Campaign> campaigns;
    private final String name;
    private final int probability;

    public GroupVariant(String name, int probability, List<Campaign> campaigns) {
        this.name = name;
        this.probability = probability;
        this.campaigns = campaigns;
    }

    public final List<Campaign> getCampaigns() {
        return this.campaigns;
    }

    public final String getName() {
        return this.name;
    }

    public final int getProbability() {
        return this.probability;
    }
}
