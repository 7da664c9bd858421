/*
 * Collects loaded and shown campaign messages into a campaign state message through the add
 * methods, and exposes both lists read-only. Each add calls copyOnWrite first. The reads skip it,
 * since they change nothing.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.u7;

import java.util.Collections;
import java.util.List;

public final class CampaignStateBuilder2 extends GeneratedMessageLite.Builder
 implements u7 {
    public CampaignStateBuilder2() {
        super(CampaignStateOuterClass$CampaignState.DEFAULT_INSTANCE);
    }

    public final void addLoadedCampaigns(CampaignStateOuterClass$Campaign value) {
        copyOnWrite();
        ((CampaignStateOuterClass$CampaignState)instance).addLoadedCampaigns(value);
    }
    public final List getLoadedCampaigns() {
        // Wrapping makes add or remove on the returned list throw UnsupportedOperationException.
        // Every change must therefore go through addLoadedCampaigns, where copyOnWrite runs.
        List<CampaignStateOuterClass$Campaign> unmodifiableList = Collections.unmodifiableList(
            ((CampaignStateOuterClass$CampaignState) instance).getLoadedCampaignsList());
        
        return unmodifiableList;
    }
    public final void addShownCampaigns(CampaignStateOuterClass$Campaign value) {
        copyOnWrite();
        ((CampaignStateOuterClass$CampaignState)instance).addShownCampaigns(value);
    }
    public final List getShownCampaigns() {
        // This list is read-only for the same reason, so use addShownCampaigns to append.
        List<CampaignStateOuterClass$Campaign> unmodifiableList = Collections.unmodifiableList(
            ((CampaignStateOuterClass$CampaignState) instance).getShownCampaignsList());
        
        return unmodifiableList;
    }
}
