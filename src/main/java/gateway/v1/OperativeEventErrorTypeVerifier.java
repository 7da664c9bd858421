/*
 * Treats a number as in range only when OperativeEventErrorType.forNumber returns a non-null
 * constant for it; INSTANCE is a shared ready-made object.
 */
package gateway.v1;

import com.google.protobuf.g6;

public final class OperativeEventErrorTypeVerifier implements g6 {
    public static final OperativeEventErrorTypeVerifier INSTANCE = new OperativeEventErrorTypeVerifier();

    @Override
    public final boolean isInRange(int number) {
        return OperativeEventRequestOuterClass$OperativeEventErrorType.forNumber(number) != null;
    }
}
