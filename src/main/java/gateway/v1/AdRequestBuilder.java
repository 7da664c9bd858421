/*
 * Builds an ad request message one field at a time. Each setter first calls copyOnWrite so the
 * message it edits belongs to this builder only, then passes the value to the message's own
 * setter. Callers can set the fields in any order, and a later call to the same setter replaces
 * the earlier value.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AdRequestBuilder extends GeneratedMessageLite$Builder implements MessageLiteOrBuilder {
    public AdRequestBuilder() {
        super(AdRequestOuterClass$AdRequest.DEFAULT_INSTANCE);
    }

    public final void setSessionCounters4(SessionCountersOuterClass$SessionCounters sessionCountersOuterClass$SessionCounters) {
        // copyOnWrite has to run before the write; otherwise the change could land on a shared
        // instance, such as the default instance or a message already returned by build.
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest) this.instance).setSessionCounters(sessionCountersOuterClass$SessionCounters);
    }

    public final void setCampaignState4(CampaignStateOuterClass$CampaignState campaignStateOuterClass$CampaignState) {
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest) this.instance).setCampaignState(campaignStateOuterClass$CampaignState);
    }

    public final void setStaticDeviceInfo5(StaticDeviceInfoOuterClass$StaticDeviceInfo staticDeviceInfoOuterClass$StaticDeviceInfo) {
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest) this.instance).setStaticDeviceInfo(staticDeviceInfoOuterClass$StaticDeviceInfo);
    }

    /**
     * The identifier is stored as raw bytes, not as a String like the placement id below.
     */
    public final void setImpressionOpportunityId4(ByteString byteString) {
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest) this.instance).setImpressionOpportunityId(byteString);
    }

    public final void setDynamicDeviceInfo5(DynamicDeviceInfoOuterClass$DynamicDeviceInfo dynamicDeviceInfoOuterClass$DynamicDeviceInfo) {
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest) this.instance).setDynamicDeviceInfo(dynamicDeviceInfoOuterClass$DynamicDeviceInfo);
    }

    public final void setPlacementId2(String str) {
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest) this.instance).setPlacementId(str);
    }

    /**
     * Only sets the request impression configuration flag to true; this builder has no method to
     * set it back to false.
     */
    public final void enableRequestImpressionConfiguration() {
        copyOnWrite();
        ((AdRequestOuterClass$AdRequest) this.instance).setRequestImpressionConfiguration(true);
    }
}
