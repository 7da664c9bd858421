/*
 * Combines a timeout policy and a retry policy, such as those from RequestTimeoutPolicyBuilder and
 * RequestRetryPolicyBuilder, into one request policy message. copyOnWrite is called before each
 * write, and setting either policy again replaces it.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.u7;

public final class RequestPolicyBuilder extends GeneratedMessageLite.Builder
 implements u7 {
    public RequestPolicyBuilder() {
        super(NativeConfigurationOuterClass$RequestPolicy.DEFAULT_INSTANCE);
    }
    
    public final void setTimeoutPolicy2(NativeConfigurationOuterClass$RequestTimeoutPolicy value) {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestPolicy)instance).setTimeoutPolicy(value);
    }
    
    public final void setRetryPolicy2(NativeConfigurationOuterClass$RequestRetryPolicy value) {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestPolicy)instance).setRetryPolicy(value);
    }
}
