/*
 * Builder for StaticDeviceInfo, the device record that holds model and make, OS and bundle data,
 * screen, CPU, GPU, RAM and disk figures, rooted and debuggable flags, the webview user agent, app
 * stores and a nested Android record. The setters share one pattern: copyOnWrite, then a cast of
 * the raw this.instance and a call to the message's own setter, so a write never touches a message
 * that was already built. getStores is the only reader, and it skips copyOnWrite because it
 * changes nothing.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Collections;
import java.util.List;

public final class StaticDeviceInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public StaticDeviceInfoBuilder() {
        // Begins from the default instance, so fields that are never set keep their defaults in
        // the built message.
        super(StaticDeviceInfoOuterClass$StaticDeviceInfo.DEFAULT_INSTANCE);
    }

    public final void setDeviceModel3(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setDeviceModel(value);
    }

    public final void setBundleVersion2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setBundleVersion(value);
    }

    public final void setGpuModel2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setGpuModel(value);
    }

    public final void setOsVersion3(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setOsVersion(value);
    }

    public final void setRooted2(boolean value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setRooted(value);
    }

    /**
     * Accepts a raw Iterable, so the type of its elements is not checked at compile time, even
     * though getStores reads the stores back as strings.
     */
    public final void addAllStores2(Iterable value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).addAllStores(value);
    }

    /**
     * The CPU count, disk space and RAM take longs, while the screen sizes and density take ints;
     * this code passes them on with no range check.
     */
    public final void setCpuCount2(long value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setCpuCount(value);
    }

    public final void setScreenDensity2(int value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setScreenDensity(value);
    }

    /**
     * Takes a whole Android message, such as one built by AndroidDeviceInfoBuilder.
     */
    public final void setAndroid2(StaticDeviceInfoOuterClass$StaticDeviceInfo.Android value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setAndroid(value);
    }

    public final void setCpuModel2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setCpuModel(value);
    }

    /**
     * Returns a read-only view of the message's store list, so a caller cannot add or remove
     * stores through the returned list.
     */
    public final List<String> getStores() {
        return Collections.unmodifiableList(((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).getStoresList());
    }

    public final void setTotalDiskSpace2(long value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setTotalDiskSpace(value);
    }

    public final void setTotalRamMemory2(long value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setTotalRamMemory(value);
    }

    public final void setAppDebuggable2(boolean value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setAppDebuggable(value);
    }

    public final void setWebviewUa2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setWebviewUa(value);
    }

    public final void setScreenHeight2(int value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setScreenHeight(value);
    }

    public final void setDeviceMake3(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setDeviceMake(value);
    }

    public final void setScreenSize2(int value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setScreenSize(value);
    }

    public final void setBundleId3(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setBundleId(value);
    }

    public final void setScreenWidth2(int value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo) this.instance).setScreenWidth(value);
    }
}
