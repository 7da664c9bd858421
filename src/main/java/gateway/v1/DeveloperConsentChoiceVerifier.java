/*
 * Treats a number as in range only when DeveloperConsentChoice.forNumber returns a non-null
 * constant for it; INSTANCE is a shared ready-made object.
 */
package gateway.v1;

import com.google.protobuf.g6;

public final class DeveloperConsentChoiceVerifier implements g6 {
    public static final DeveloperConsentChoiceVerifier INSTANCE = new DeveloperConsentChoiceVerifier();

    @Override
    public final boolean isInRange(int number) {
        return DeveloperConsentOuterClass$DeveloperConsentChoice.forNumber(number) != null;
    }
}
