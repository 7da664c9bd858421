/*
 * Treats a number as in range only when OperativeEventType.forNumber returns a non-null constant
 * for it; INSTANCE is a shared ready-made object.
 */
package gateway.v1;

import com.google.protobuf.g6;

public final class OperativeEventTypeVerifier implements g6 {
    public static final OperativeEventTypeVerifier INSTANCE = new OperativeEventTypeVerifier();

    @Override
    public final boolean isInRange(int number) {
        return OperativeEventRequestOuterClass$OperativeEventType.forNumber(number) != null;
    }
}
