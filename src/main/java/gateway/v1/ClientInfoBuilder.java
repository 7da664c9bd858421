/*
 * Fills in a client info message. The platform, mediation provider, custom mediation name,
 * mediation version, game id and test flag come from the caller, while the SDK version number and
 * name are fixed inside their setters. Each setter calls copyOnWrite before writing, and
 * getMediationProvider reads without copying.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.u7;

public final class ClientInfoBuilder extends GeneratedMessageLite.Builder
 implements u7 {
    public ClientInfoBuilder() {
        super(ClientInfoOuterClass$ClientInfo.DEFAULT_INSTANCE);
    }
    
    public final void setPlatform(ClientInfoOuterClass$Platform value) {
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo)instance).setPlatform(value);
    }
    public final ClientInfoOuterClass$MediationProvider getMediationProvider() {
        // Reads straight from the working message, so it returns the value last set, or the field
        // default if none was set.
        ClientInfoOuterClass$MediationProvider value = ((ClientInfoOuterClass$ClientInfo)instance).getMediationProvider();
        
        return value;
    }
    public final void setMediationProvider(ClientInfoOuterClass$MediationProvider value) {
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo)instance).setMediationProvider(value);
    }
    // Writes the SDK's own version number.
    public final void setSdkVersion() {
        // Takes no argument and writes the constant in the call below. setSdkVersionName holds its
        // own separate constant, and no code keeps the two in step.
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo)instance).setSdkVersion(4920);
    }
    public final void setGameId(String value) {
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo)instance).setGameId(value);
    }
    // Writes the SDK's own version name.
    public final void setSdkVersionName() {
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo)instance).setSdkVersionName("4.9.2");
    }
    public final void setCustomMediationName(String value) {
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo)instance).setCustomMediationName(value);
    }
    public final void setTest(boolean value) {
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo)instance).setTest(value);
    }
    public final void setMediationVersion(String value) {
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo)instance).setMediationVersion(value);
    }
}
