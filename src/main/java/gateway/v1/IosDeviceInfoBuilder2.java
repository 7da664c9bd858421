/*
 * Has no setters of its own, so a message built from it holds only the Ios section's defaults.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.u7;

public final class IosDeviceInfoBuilder2 extends GeneratedMessageLite.Builder
 implements u7 {
    public IosDeviceInfoBuilder2() {
        super(DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Ios.DEFAULT_INSTANCE);
    }
}
