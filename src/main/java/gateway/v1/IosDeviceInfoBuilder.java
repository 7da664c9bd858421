/*
 * Builder for the nested Ios part of StaticDeviceInfo, starting from its default instance and
 * adding no setters.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class IosDeviceInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public IosDeviceInfoBuilder() {
        super(StaticDeviceInfoOuterClass$StaticDeviceInfo.Ios.DEFAULT_INSTANCE);
    }
}
