/*
 * Builder for the initialization response message, started from that message's shared default
 * instance.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class InitializationResponseBuilder extends GeneratedMessageLite$Builder implements MessageLiteOrBuilder {
    public InitializationResponseBuilder() {
        super(InitializationResponseOuterClass$InitializationResponse.DEFAULT_INSTANCE);
    }
}
