/*
 * Builder for the AllowedPii message, which holds two boolean flags. The getters read
 * this.instance directly because reading changes nothing. Each setter first calls copyOnWrite, so
 * the change lands on a mutable copy and not on a message that was already built.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AllowedPiiBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public AllowedPiiBuilder() {
        super(AllowedPiiOuterClass$AllowedPii.DEFAULT_INSTANCE);
    }

    public final boolean getIdfa2() {
        return ((AllowedPiiOuterClass$AllowedPii) this.instance).getIdfa();
    }

    public final void setIdfa2(boolean value) {
        copyOnWrite();
        ((AllowedPiiOuterClass$AllowedPii) this.instance).setIdfa(value);
    }

    public final boolean getIdfv2() {
        return ((AllowedPiiOuterClass$AllowedPii) this.instance).getIdfv();
    }

    public final void setIdfv2(boolean value) {
        copyOnWrite();
        ((AllowedPiiOuterClass$AllowedPii) this.instance).setIdfv(value);
    }
}
