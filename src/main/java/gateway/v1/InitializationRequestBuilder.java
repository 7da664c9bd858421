/*
 * Protobuf lite builder for the initialization request, starting from its default instance. Each
 * setter calls copyOnWrite and then forwards one field to the held message: text fields, raw byte
 * fields such as session id, cache, privacy and auid, a first-init flag, and nested client info
 * and device info messages. Nested values are taken as finished messages, so device info must
 * already be a built InitializationDeviceInfo rather than its builder.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class InitializationRequestBuilder extends GeneratedMessageLite$Builder implements MessageLiteOrBuilder {
    public InitializationRequestBuilder() {
        super(InitializationRequestOuterClass$InitializationRequest.DEFAULT_INSTANCE);
    }

    /**
     * Session id is taken as raw bytes in a ByteString, not as text.
     */
    public final void setSessionId2(ByteString byteString) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setSessionId(byteString);
    }

    public final void setIdfi2(String str) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setIdfi(str);
    }

    public final void setAnalyticsUserId2(String str) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setAnalyticsUserId(str);
    }

    public final void setIsFirstInit2(boolean z) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setIsFirstInit(z);
    }

    /**
     * Cache is passed through as opaque bytes; nothing here reads or checks its contents.
     */
    public final void setCache2(ByteString byteString) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setCache(byteString);
    }

    public final void setLegacyFlowUserConsent2(String str) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setLegacyFlowUserConsent(str);
    }

    public final void setAuid2(ByteString byteString) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setAuid(byteString);
    }

    public final void setClientInfo2(ClientInfoOuterClass$ClientInfo clientInfoOuterClass$ClientInfo) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setClientInfo(clientInfoOuterClass$ClientInfo);
    }

    /**
     * Privacy data also arrives as bytes rather than a typed message.
     */
    public final void setPrivacy2(ByteString byteString) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setPrivacy(byteString);
    }

    public final void setDeviceInfo2(InitializationRequestOuterClass$InitializationDeviceInfo initializationRequestOuterClass$InitializationDeviceInfo) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setDeviceInfo(initializationRequestOuterClass$InitializationDeviceInfo);
    }
}
