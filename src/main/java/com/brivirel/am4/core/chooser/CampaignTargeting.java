/*
 * Holds a campaign paired with a targeting, both fixed at construction in final public fields.
 */
package com.brivirel.am4.core.chooser;

import com.brivirel.am4.core.model.Campaign;
import com.brivirel.am4.core.model.Targeting;

public final class CampaignTargeting {

    public final Campaign campaign;

    public final Targeting targeting;

    public CampaignTargeting(Campaign campaign, Targeting targeting) {
        this.campaign = campaign;
        this.targeting = targeting;
    }
}
