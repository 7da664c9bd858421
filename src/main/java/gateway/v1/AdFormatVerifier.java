/*
 * Tells protobuf whether an int is a known ad format number, by checking that forNumber finds a
 * constant for it.
 */
package gateway.v1;

import com.google.protobuf.Internal$EnumVerifier;

public final class AdFormatVerifier implements Internal$EnumVerifier {
    public static final AdFormatVerifier INSTANCE = new AdFormatVerifier();

    @Override
    public final boolean isInRange(int i) {
        return InitializationResponseOuterClass$AdFormat.forNumber(i) != null;
    }
}
