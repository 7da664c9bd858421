/*
 * Builder for the AdOperationsConfiguration message: it starts from that message's default
 * instance and adds no setters of its own.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AdOperationsConfigurationBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public AdOperationsConfigurationBuilder() {
        super(NativeConfigurationOuterClass$AdOperationsConfiguration.DEFAULT_INSTANCE);
    }
}
