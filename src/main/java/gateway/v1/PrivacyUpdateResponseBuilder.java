/*
 * Builder for the privacy update response message, started from that message's shared default
 * instance.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PrivacyUpdateResponseBuilder extends GeneratedMessageLite$Builder implements MessageLiteOrBuilder {
    public PrivacyUpdateResponseBuilder() {
        super(PrivacyUpdateResponseOuterClass$PrivacyUpdateResponse.DEFAULT_INSTANCE);
    }
}
