/*
 * Protobuf lite builder for the PII message, holding the advertising id and open advertising
 * tracking id as raw bytes. Both setters call copyOnWrite before writing, so messages built
 * earlier stay unchanged.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PiiBuilder extends GeneratedMessageLite$Builder implements MessageLiteOrBuilder {
    public PiiBuilder() {
        super(PiiOuterClass$Pii.DEFAULT_INSTANCE);
    }

    public final void setAdvertisingId2(ByteString byteString) {
        copyOnWrite();
        ((PiiOuterClass$Pii) this.instance).setAdvertisingId(byteString);
    }

    public final void setOpenAdvertisingTrackingId2(ByteString byteString) {
        copyOnWrite();
        ((PiiOuterClass$Pii) this.instance).setOpenAdvertisingTrackingId(byteString);
    }
}
