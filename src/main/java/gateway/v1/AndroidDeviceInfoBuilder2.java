/*
 * Builds the Android section of a dynamic device info message one field at a time. Each setter
 * first calls copyOnWrite and then writes its value into the builder's working message. The
 * builder starts from that message type's default instance, so any field that is never set keeps
 * its default. The setters return nothing, so calls cannot be chained, and the finished message
 * comes from the inherited build methods.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.u7;

public final class AndroidDeviceInfoBuilder2 extends GeneratedMessageLite.Builder
 implements u7 {
    public AndroidDeviceInfoBuilder2() {
        super(DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android.DEFAULT_INSTANCE);
    }
    
    public final void setVolume(double value) {
        // copyOnWrite runs before every write so that a message already returned by build is not
        // changed by later setter calls. A new setter that skipped it would let that message
        // change.
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android)instance).setVolume(value);
    }
    public final void setNetworkMetered(boolean value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android)instance).setNetworkMetered(value);
    }
    public final void setAdbEnabled(boolean value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android)instance).setAdbEnabled(value);
    }
    /**
     * The network type is passed as a plain int, so no enum range check happens on this path.
     */
    public final void setNetworkType(int value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android)instance).setNetworkType(value);
    }
    public final void setDeviceUpTime(long value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android)instance).setDeviceUpTime(value);
    }
    public final void setTelephonyManagerNetworkType(int value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android)instance).setTelephonyManagerNetworkType(value);
    }
    public final void setDeviceElapsedRealtime(long value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android)instance).setDeviceElapsedRealtime(value);
    }
    public final void setMaxVolume(double value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android)instance).setMaxVolume(value);
    }
    public final void setUsbConnected(boolean value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android)instance).setUsbConnected(value);
    }
    public final void setNetworkConnected(boolean value) {
        copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android)instance).setNetworkConnected(value);
    }
}
