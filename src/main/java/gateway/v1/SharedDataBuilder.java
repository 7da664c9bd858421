/*
 * Fills in the SharedData message nested in UniversalRequest, starting from its DEFAULT_INSTANCE.
 * Its six setters cover timestamps, PII, developer consent, the session token, and two protobuf
 * Timestamp start times, one for the app and one for the SDK. Each setter calls copyOnWrite before
 * casting instance to SharedData and forwarding the value. The setters return void and can run in
 * any order.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;
import com.google.protobuf.n5;
import com.google.protobuf.u7;

public final class SharedDataBuilder extends n5 implements u7 {
    public SharedDataBuilder() {
        super(UniversalRequestOuterClass$UniversalRequest.SharedData.DEFAULT_INSTANCE);
    }

    public final void setTimestamps(TimestampsOuterClass$Timestamps value) {
        this.copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.SharedData) this.instance).setTimestamps(value);
    }

    public final void setAppStartTime(Timestamp value) {
        this.copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.SharedData) this.instance).setAppStartTime(value);
    }

    public final void setPii(PiiOuterClass$Pii value) {
        this.copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.SharedData) this.instance).setPii(value);
    }

    /**
     * The DeveloperConsent passed here is the same message type that DeveloperConsentBuilder
     * starts from.
     */
    public final void setDeveloperConsent(DeveloperConsentOuterClass$DeveloperConsent value) {
        this.copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.SharedData) this.instance).setDeveloperConsent(value);
    }

    public final void setSdkStartTime(Timestamp value) {
        this.copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.SharedData) this.instance).setSdkStartTime(value);
    }

    public final void setSessionToken(ByteString value) {
        this.copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.SharedData) this.instance).setSessionToken(value);
    }
}
