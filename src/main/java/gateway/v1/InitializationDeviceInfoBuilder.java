/*
 * Protobuf lite builder for the device info part of an initialization request, covering bundle id,
 * device make and model, and OS version. Every setter calls copyOnWrite before writing, so a
 * message already built from this builder keeps its earlier values while the builder's own copy
 * takes the change.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class InitializationDeviceInfoBuilder extends GeneratedMessageLite$Builder implements MessageLiteOrBuilder {
    public InitializationDeviceInfoBuilder() {
        super(InitializationRequestOuterClass$InitializationDeviceInfo.DEFAULT_INSTANCE);
    }

    public final void setBundleId2(String str) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationDeviceInfo) this.instance).setBundleId(str);
    }

    public final void setDeviceModel2(String str) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationDeviceInfo) this.instance).setDeviceModel(str);
    }

    public final void setDeviceMake2(String str) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationDeviceInfo) this.instance).setDeviceMake(str);
    }

    public final void setOsVersion2(String str) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationDeviceInfo) this.instance).setOsVersion(str);
    }
}
