/*
 * Reports whether an int matches a mediation provider constant. forNumber returns null for unknown
 * numbers, which isInRange turns into false.
 */
package gateway.v1;

import com.google.protobuf.Internal;

public final class MediationProviderValidator
 implements Internal.EnumVerifier {
    public static final MediationProviderValidator INSTANCE = new MediationProviderValidator();
    @Override
    public final boolean isInRange(int number) {
        ClientInfoOuterClass$MediationProvider result = 
            ClientInfoOuterClass$MediationProvider.forNumber(number);
        return result != null;
    }
}
