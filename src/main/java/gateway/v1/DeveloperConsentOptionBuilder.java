/*
 * Edits a DeveloperConsentOption that starts as its DEFAULT_INSTANCE and also implements
 * DeveloperConsentOptionOrBuilder. There are three setters: one for the type constant, one for a
 * custom type string and one for the choice value. Each setter calls copyOnWrite before forwarding
 * to the instance, while getType only reads the instance and skips copyOnWrite. The setters return
 * void and can be called in any order.
 */
package gateway.v1;

import com.google.protobuf.n5;

public final class DeveloperConsentOptionBuilder extends n5 implements DeveloperConsentOptionOrBuilder {
    public DeveloperConsentOptionBuilder() {
        super(DeveloperConsentOuterClass$DeveloperConsentOption.DEFAULT_INSTANCE);
    }

    public final DeveloperConsentOuterClass$DeveloperConsentType getType() {
        return ((DeveloperConsentOuterClass$DeveloperConsentOption) this.instance).getType();
    }

    public final void setType(DeveloperConsentOuterClass$DeveloperConsentType value) {
        this.copyOnWrite();
        ((DeveloperConsentOuterClass$DeveloperConsentOption) this.instance).setType(value);
    }

    public final void setCustomType(String value) {
        this.copyOnWrite();
        ((DeveloperConsentOuterClass$DeveloperConsentOption) this.instance).setCustomType(value);
    }

    public final void setValue(DeveloperConsentOuterClass$DeveloperConsentChoice value) {
        this.copyOnWrite();
        ((DeveloperConsentOuterClass$DeveloperConsentOption) this.instance).setValue(value);
    }
}
