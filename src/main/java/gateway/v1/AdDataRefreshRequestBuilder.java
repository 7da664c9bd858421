/*
 * Fills in an AdDataRefreshRequest message one field at a time, starting from that message's
 * DEFAULT_INSTANCE. Each of the six setters first calls the inherited copyOnWrite. It then casts
 * the inherited instance field to AdDataRefreshRequestOuterClass$AdDataRefreshRequest and forwards
 * the value to that type's setter of the same name. The setters share no state beyond instance and
 * call different message setters, so they can run in any order. They return void, so calls cannot
 * be chained.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.n5;
import com.google.protobuf.u7;

public final class AdDataRefreshRequestBuilder extends n5 implements u7 {
    public AdDataRefreshRequestBuilder() {
        super(AdDataRefreshRequestOuterClass$AdDataRefreshRequest.DEFAULT_INSTANCE);
    }

    public final void setStaticDeviceInfo(StaticDeviceInfoOuterClass$StaticDeviceInfo value) {
        this.copyOnWrite();
        ((AdDataRefreshRequestOuterClass$AdDataRefreshRequest) this.instance).setStaticDeviceInfo(value);
    }

    public final void setAdDataRefreshToken(ByteString value) {
        this.copyOnWrite();
        ((AdDataRefreshRequestOuterClass$AdDataRefreshRequest) this.instance).setAdDataRefreshToken(value);
    }

    public final void setDynamicDeviceInfo(DynamicDeviceInfoOuterClass$DynamicDeviceInfo value) {
        this.copyOnWrite();
        ((AdDataRefreshRequestOuterClass$AdDataRefreshRequest) this.instance).setDynamicDeviceInfo(value);
    }

    public final void setCampaignState(CampaignStateOuterClass$CampaignState value) {
        this.copyOnWrite();
        ((AdDataRefreshRequestOuterClass$AdDataRefreshRequest) this.instance).setCampaignState(value);
    }

    public final void setImpressionOpportunityId(ByteString value) {
        this.copyOnWrite();
        ((AdDataRefreshRequestOuterClass$AdDataRefreshRequest) this.instance).setImpressionOpportunityId(value);
    }

    public final void setSessionCounters(SessionCountersOuterClass$SessionCounters value) {
        this.copyOnWrite();
        ((AdDataRefreshRequestOuterClass$AdDataRefreshRequest) this.instance).setSessionCounters(value);
    }
}
