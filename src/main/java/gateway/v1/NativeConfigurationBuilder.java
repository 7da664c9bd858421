/*
 * Assembles a native configuration message from request policies for ads, initialization,
 * operative events and other requests, plus a diagnostic events configuration. Each setter takes
 * an already built message, calls copyOnWrite and stores it in its field.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.u7;

public final class NativeConfigurationBuilder extends GeneratedMessageLite.Builder
 implements u7 {
    public NativeConfigurationBuilder() {
        super(NativeConfigurationOuterClass$NativeConfiguration.DEFAULT_INSTANCE);
    }
    
    /**
     * The four policy setters share the RequestPolicy type, so one policy, for example from
     * RequestPolicyBuilder, can be passed to several of them. A second call to the same setter
     * replaces its earlier value.
     */
    public final void setAdPolicy2(NativeConfigurationOuterClass$RequestPolicy value) {
        copyOnWrite();
        ((NativeConfigurationOuterClass$NativeConfiguration)instance).setAdPolicy(value);
    }
    
    public final void setInitPolicy2(NativeConfigurationOuterClass$RequestPolicy value) {
        copyOnWrite();
        ((NativeConfigurationOuterClass$NativeConfiguration)instance).setInitPolicy(value);
    }
    
    public final void setDiagnosticEvents2(NativeConfigurationOuterClass$DiagnosticEventsConfiguration value) {
        copyOnWrite();
        ((NativeConfigurationOuterClass$NativeConfiguration)instance).setDiagnosticEvents(value);
    }
    
    public final void setOperativeEventPolicy2(NativeConfigurationOuterClass$RequestPolicy value) {
        copyOnWrite();
        ((NativeConfigurationOuterClass$NativeConfiguration)instance).setOperativeEventPolicy(value);
    }
    
    public final void setOtherPolicy2(NativeConfigurationOuterClass$RequestPolicy value) {
        copyOnWrite();
        ((NativeConfigurationOuterClass$NativeConfiguration)instance).setOtherPolicy(value);
    }
}
