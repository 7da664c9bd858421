/*
 * Lets protobuf check a diagnostic event type number: the number is in range only when forNumber
 * returns a constant for it.
 */
package gateway.v1;

import com.google.protobuf.Internal$EnumVerifier;

public final class DiagnosticEventTypeVerifier implements Internal$EnumVerifier {
    public static final DiagnosticEventTypeVerifier INSTANCE = new DiagnosticEventTypeVerifier();

    @Override
    public final boolean isInRange(int i) {
        return DiagnosticEventRequestOuterClass$DiagnosticEventType.forNumber(i) != null;
    }
}
