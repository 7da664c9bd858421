/*
 * Builder for the Campaign message of campaign state, which sets the payload bytes, data version,
 * placement id, impression opportunity id, and load and show timestamps. It implements
 * CampaignStateOrBuilder rather than MessageLiteOrBuilder directly. Each setter calls copyOnWrite
 * before writing to the cast instance.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

public final class CampaignStateBuilder extends GeneratedMessageLite.Builder implements CampaignStateOrBuilder {
    public CampaignStateBuilder() {
        super(CampaignStateOuterClass$Campaign.DEFAULT_INSTANCE);
    }

    /**
     * Takes a whole Timestamps message, and setLoadTimestamp2 below uses the same type.
     */
    public final void setShowTimestamp2(TimestampsOuterClass$Timestamps value) {
        copyOnWrite();
        ((CampaignStateOuterClass$Campaign) this.instance).setShowTimestamp(value);
    }

    /**
     * The payload and the impression opportunity id are raw bytes passed as ByteString values.
     */
    public final void setData2(ByteString value) {
        copyOnWrite();
        ((CampaignStateOuterClass$Campaign) this.instance).setData(value);
    }

    public final void setImpressionOpportunityId5(ByteString value) {
        copyOnWrite();
        ((CampaignStateOuterClass$Campaign) this.instance).setImpressionOpportunityId(value);
    }

    public final void setDataVersion2(int value) {
        copyOnWrite();
        ((CampaignStateOuterClass$Campaign) this.instance).setDataVersion(value);
    }

    public final void setLoadTimestamp2(TimestampsOuterClass$Timestamps value) {
        copyOnWrite();
        ((CampaignStateOuterClass$Campaign) this.instance).setLoadTimestamp(value);
    }

    public final void setPlacementId3(String value) {
        copyOnWrite();
        ((CampaignStateOuterClass$Campaign) this.instance).setPlacementId(value);
    }
}
