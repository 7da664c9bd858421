/*
 * Fills in an OperativeEventRequest, starting from its DEFAULT_INSTANCE. Its ten setters cover
 * tokens and ids, static and dynamic device info, campaign state, session counters, additional
 * data and the event type. Every setter calls copyOnWrite first and only then casts instance to
 * OperativeEventRequestOuterClass$OperativeEventRequest and forwards the value to the same-named
 * setter. The setters return void and do not depend on each other, so callers can set only the
 * fields they need, in any order.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.n5;
import com.google.protobuf.u7;

public final class OperativeEventRequestBuilder extends n5 implements u7 {
    public OperativeEventRequestBuilder() {
        super(OperativeEventRequestOuterClass$OperativeEventRequest.DEFAULT_INSTANCE);
    }

    /**
     * The tracking token, impression opportunity id, additional data and event id setters all take
     * raw ByteString values rather than Strings.
     */
    public final void setTrackingToken(ByteString value) {
        this.copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setTrackingToken(value);
    }

    public final void setImpressionOpportunityId(ByteString value) {
        this.copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setImpressionOpportunityId(value);
    }

    public final void setAdditionalData(ByteString value) {
        this.copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setAdditionalData(value);
    }

    public final void setSessionCounters(SessionCountersOuterClass$SessionCounters value) {
        this.copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setSessionCounters(value);
    }

    public final void setDynamicDeviceInfo(DynamicDeviceInfoOuterClass$DynamicDeviceInfo value) {
        this.copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setDynamicDeviceInfo(value);
    }

    /**
     * Unlike the byte-valued ids, sid is passed as a String.
     */
    public final void setSid(String value) {
        this.copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setSid(value);
    }

    public final void setCampaignState(CampaignStateOuterClass$CampaignState value) {
        this.copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setCampaignState(value);
    }

    public final void setEventId(ByteString value) {
        this.copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setEventId(value);
    }

    public final void setStaticDeviceInfo(StaticDeviceInfoOuterClass$StaticDeviceInfo value) {
        this.copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setStaticDeviceInfo(value);
    }

    /**
     * The event type is an OperativeEventType constant, the same enum that
     * OperativeEventTypeVerifier checks numbers against.
     */
    public final void setEventType(OperativeEventRequestOuterClass$OperativeEventType value) {
        this.copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventRequest) this.instance).setEventType(value);
    }
}
