/*
 * Builder for the nested Android part of StaticDeviceInfo, covering build, board, bootloader,
 * signing, installer, API and version fields. Every setter follows one pattern: it calls
 * copyOnWrite, then casts this.instance to the Android type and calls that type's own setter. The
 * builder is used raw, so the cast is what reaches the typed setters. The finished message is the
 * type that StaticDeviceInfoBuilder.setAndroid2 accepts.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AndroidDeviceInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public AndroidDeviceInfoBuilder() {
        // Starts from the Android default instance, so any field that is never set keeps its
        // default value in the built message.
        super(StaticDeviceInfoOuterClass$StaticDeviceInfo.Android.DEFAULT_INSTANCE);
    }

    public final void setBuildFingerprint2(String value) {
        // copyOnWrite has to come before the write, because it makes this.instance a mutable copy;
        // skipping it could change a message that build() already returned.
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setBuildFingerprint(value);
    }

    public final void setBuildBootloader2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setBuildBootloader(value);
    }

    public final void setBuildHardware2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setBuildHardware(value);
    }

    public final void setBuildHost2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setBuildHost(value);
    }

    public final void setBuildId2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setBuildId(value);
    }

    public final void setAndroidFingerprint2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setAndroidFingerprint(value);
    }

    public final void setBuildBrand2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setBuildBrand(value);
    }

    public final void setBuildProduct2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setBuildProduct(value);
    }

    public final void setApkDeveloperSigningCertificateHash2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setApkDeveloperSigningCertificateHash(value);
    }

    public final void setBuildDevice2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setBuildDevice(value);
    }

    /**
     * The numeric fields take plain ints, and this code does no range check, so any int, including
     * zero or a negative number, is passed on as given.
     */
    public final void setApiLevel2(int value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setApiLevel(value);
    }

    public final void setAppInstaller2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setAppInstaller(value);
    }

    public final void setExtensionVersion2(int value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setExtensionVersion(value);
    }

    public final void setBuildDisplay2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setBuildDisplay(value);
    }

    public final void setVersionCode2(int value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setVersionCode(value);
    }

    public final void setBuildBoard2(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android) this.instance).setBuildBoard(value);
    }
}
