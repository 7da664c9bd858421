/*
 * Builds a universal request message from a payload and shared data, each passed in as a finished
 * message and stored after copyOnWrite. Calling a setter again replaces its field.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.u7;

public final class UniversalRequestBuilder extends GeneratedMessageLite.Builder
 implements u7 {
    public UniversalRequestBuilder() {
        super(UniversalRequestOuterClass$UniversalRequest.DEFAULT_INSTANCE);
    }
    
    public final void setPayload2(UniversalRequestOuterClass$UniversalRequest.Payload value) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest)instance).setPayload(value);
    }
    
    public final void setSharedData2(UniversalRequestOuterClass$UniversalRequest.SharedData value) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest)instance).setSharedData(value);
    }
}
