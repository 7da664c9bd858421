/*
 * Builder for the ad player config response message, started from that message's shared default
 * instance.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AdPlayerConfigResponseBuilder extends GeneratedMessageLite$Builder implements MessageLiteOrBuilder {
    public AdPlayerConfigResponseBuilder() {
        super(AdPlayerConfigResponseOuterClass$AdPlayerConfigResponse.DEFAULT_INSTANCE);
    }
}
