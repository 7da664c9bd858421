/*
 * Starts from DeveloperConsent's DEFAULT_INSTANCE. addAllOptions calls copyOnWrite and then passes
 * the whole values iterable to the instance's addAllOptions.
 */
package gateway.v1;

import com.google.protobuf.n5;
import com.google.protobuf.u7;

import java.util.Collections;
import java.util.List;

public final class DeveloperConsentBuilder extends n5 implements u7 {
    public DeveloperConsentBuilder() {
        super(DeveloperConsentOuterClass$DeveloperConsent.DEFAULT_INSTANCE);
    }

    public final void addAllOptions(Iterable values) {
        this.copyOnWrite();
        ((DeveloperConsentOuterClass$DeveloperConsent) this.instance).addAllOptions(values);
    }

    /**
     * Returns a read-only view of the instance's options list, so any add or set through it throws
     * UnsupportedOperationException.
     */
    public final List getOptionsList() {
        return Collections.unmodifiableList(((DeveloperConsentOuterClass$DeveloperConsent) this.instance).getOptionsList());
    }
}
