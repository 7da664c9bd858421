/*
 * Sets the connect, write and read timeouts of a request timeout policy message to the same fixed
 * value, 30000, with no input from the caller.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.u7;

public final class RequestTimeoutPolicyBuilder extends GeneratedMessageLite.Builder
 implements u7 {
    public RequestTimeoutPolicyBuilder() {
        super(NativeConfigurationOuterClass$RequestTimeoutPolicy.DEFAULT_INSTANCE);
    }
    
    public final void setConnectTimeoutMs() {
        // A setter left uncalled keeps that timeout at the message default, so all three fixed
        // values need all three calls.
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestTimeoutPolicy)instance).setConnectTimeoutMs(30000);
    }
    public final void setWriteTimeoutMs() {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestTimeoutPolicy)instance).setWriteTimeoutMs(30000);
    }
    public final void setReadTimeoutMs() {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestTimeoutPolicy)instance).setReadTimeoutMs(30000);
    }
}
