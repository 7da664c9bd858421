/*
 * Treats a number as in range only when DeveloperConsentType.forNumber returns a non-null constant
 * for it; INSTANCE is a shared ready-made object.
 */
package gateway.v1;

import com.google.protobuf.g6;

public final class DeveloperConsentTypeVerifier implements g6 {
    public static final DeveloperConsentTypeVerifier INSTANCE = new DeveloperConsentTypeVerifier();

    @Override
    public final boolean isInRange(int number) {
        return DeveloperConsentOuterClass$DeveloperConsentType.forNumber(number) != null;
    }
}
