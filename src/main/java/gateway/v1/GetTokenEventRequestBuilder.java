/*
 * Starts from GetTokenEventRequest's DEFAULT_INSTANCE and declares no setters or other members of
 * its own.
 */
package gateway.v1;

import com.google.protobuf.n5;
import com.google.protobuf.u7;

public final class GetTokenEventRequestBuilder extends n5 implements u7 {
    public GetTokenEventRequestBuilder() {
        super(GetTokenEventRequestOuterClass$GetTokenEventRequest.DEFAULT_INSTANCE);
    }
}
