/*
 * Starts from the Payload message nested in UniversalResponse and declares no setters of its own.
 */
package gateway.v1;

import com.google.protobuf.n5;
import com.google.protobuf.u7;

public final class UniversalResponsePayloadBuilder extends n5 implements u7 {
    public UniversalResponsePayloadBuilder() {
        super(UniversalResponseOuterClass$UniversalResponse.Payload.DEFAULT_INSTANCE);
    }
}
