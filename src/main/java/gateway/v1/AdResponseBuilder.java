/*
 * Builder for the ad response message that starts from its default instance. It lets callers set
 * the ad data bytes, and copies the message before the write if it is shared.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AdResponseBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setAdData2(ByteString byteString) {
        copyOnWrite();
        ((AdResponseOuterClass$AdResponse) this.instance).setAdData(byteString);
    }

    public AdResponseBuilder() {
        super(AdResponseOuterClass$AdResponse.DEFAULT_INSTANCE);
    }
}
