/*
 * Builds a UniversalRequest Payload, starting from its default instance, by placing one of seven
 * request or event messages into it. Each setter calls copyOnWrite and then hands its argument to
 * the matching setter on the cast instance, and new setters should keep that two-step order. The
 * setters return void, so calls can't be chained. This builder clears no field itself when several
 * are set.
 */
package gateway.v1;

import com.google.protobuf.n5;
import com.google.protobuf.u7;

public final class PayloadBuilder extends n5 implements u7 {
    public PayloadBuilder() {
        super(UniversalRequestOuterClass$UniversalRequest.Payload.DEFAULT_INSTANCE);
    }

    /**
     * The argument goes straight to Payload.setOperativeEvent; this builder adds no null or
     * content check of its own.
     */
    public final void setOperativeEvent2(OperativeEventRequestOuterClass$OperativeEventRequest operativeEvent) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setOperativeEvent(operativeEvent);
    }

    public final void setAdDataRefreshRequest2(AdDataRefreshRequestOuterClass$AdDataRefreshRequest adDataRefreshRequest) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setAdDataRefreshRequest(adDataRefreshRequest);
    }

    public final void setPrivacyUpdateRequest2(PrivacyUpdateRequestOuterClass$PrivacyUpdateRequest privacyUpdateRequest) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setPrivacyUpdateRequest(privacyUpdateRequest);
    }

    public final void setDiagnosticEventRequest2(DiagnosticEventRequestOuterClass$DiagnosticEventRequest diagnosticEventRequest) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setDiagnosticEventRequest(diagnosticEventRequest);
    }

    public final void setAdRequest2(AdRequestOuterClass$AdRequest adRequest) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setAdRequest(adRequest);
    }

    /**
     * Forwards to setInitializationCompletedEventRequest, which takes a different message type
     * from the plain initialization request set just below.
     */
    public final void setInitializationCompletedEventRequest2(InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest initializationCompletedEventRequest) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setInitializationCompletedEventRequest(initializationCompletedEventRequest);
    }

    public final void setInitializationRequest2(InitializationRequestOuterClass$InitializationRequest initializationRequest) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest.Payload) this.instance).setInitializationRequest(initializationRequest);
    }
}
