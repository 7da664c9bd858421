/*
 * Writes fixed retry settings into a request retry policy message. None of its setters takes an
 * argument, so every policy built here gets the values shown in the calls.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.u7;

public final class RequestRetryPolicyBuilder extends GeneratedMessageLite.Builder
 implements u7 {
    public RequestRetryPolicyBuilder() {
        super(NativeConfigurationOuterClass$RequestRetryPolicy.DEFAULT_INSTANCE);
    }
    
    public final void setMaxDuration() {
        // Each setter works on its own. One that is never called leaves its field at the message
        // default, not at the value in its body.
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestRetryPolicy)instance).setMaxDuration(30000);
    }
    public final void setRetryWaitBase() {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestRetryPolicy)instance).setRetryWaitBase(30000);
    }
    public final void setRetryJitterPct() {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestRetryPolicy)instance).setRetryJitterPct(0.1F);
    }
    public final void setShouldStoreLocally() {
        copyOnWrite();
        ((NativeConfigurationOuterClass$RequestRetryPolicy)instance).setShouldStoreLocally(false);
    }
}
