// Stand-in for the Adjust SDK's AdjustAttribution (its public fields).
package com.adjust.sdk;

public final class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String adid;
    public String clickLabel;
}
