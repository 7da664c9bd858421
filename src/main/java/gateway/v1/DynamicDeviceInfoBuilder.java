/*
 * Builds a dynamic device info message from device readings: disk and RAM, battery, network
 * operator, time zone, language, tracking flags and connection type. It also nests the Android
 * section passed to setAndroid2. Each setter calls copyOnWrite and then writes one field into a
 * working message that began as the default instance. The setters return void, so each must be
 * called as its own statement.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.u7;

public final class DynamicDeviceInfoBuilder extends GeneratedMessageLite.Builder
 implements u7 {
    public DynamicDeviceInfoBuilder() {
        super(DynamicDeviceInfoOuterClass$DynamicDeviceInfo.DEFAULT_INSTANCE);
    }
    
    public final void setLimitedTracking(boolean value) {
        // copyOnWrite comes first in every setter so that a message built earlier keeps its values
        // when this builder is changed again.
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setLimitedTracking(value);
    }
    public final void setFreeDiskSpace(long value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setFreeDiskSpace(value);
    }
    public final void setNetworkOperator(String value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setNetworkOperator(value);
    }
    public final void setNetworkOperatorName(String value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setNetworkOperatorName(value);
    }
    public final void setTimeZone(String value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setTimeZone(value);
    }
    public final void setAndroid2(DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android value) {
        // Takes an already built Android message, for example from AndroidDeviceInfoBuilder2.
        // Calling this again replaces the earlier section rather than merging its fields.
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setAndroid(value);
    }
    
    public final void setFreeRamMemory(long value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setFreeRamMemory(value);
    }
    public final void setTimeZoneOffset(long value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setTimeZoneOffset(value);
    }
    public final void setBatteryLevel(double value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setBatteryLevel(value);
    }
    public final void setLanguage(String value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setLanguage(value);
    }
    public final void setAppActive(boolean value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setAppActive(value);
    }
    /**
     * The battery status is a raw int with no enum check here. setConnectionType, by contrast,
     * takes the enum whose numbers ConnectionTypeValidator checks.
     */
    public final void setBatteryStatus(int value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setBatteryStatus(value);
    }
    public final void setWiredHeadset(boolean value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setWiredHeadset(value);
    }
    public final void setLimitedOpenAdTracking(boolean value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setLimitedOpenAdTracking(value);
    }
    public final void setConnectionType(DynamicDeviceInfoOuterClass$ConnectionType value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo)instance).setConnectionType(value);
    }
}
