/*
 * Lets protobuf check a diagnostic event severity number: any int that forNumber maps to no
 * constant counts as out of range.
 */
package gateway.v1;

import com.google.protobuf.Internal$EnumVerifier;

public final class DiagnosticEventsSeverityVerifier implements Internal$EnumVerifier {
    public static final DiagnosticEventsSeverityVerifier INSTANCE = new DiagnosticEventsSeverityVerifier();

    @Override
    public final boolean isInRange(int i) {
        return DiagnosticEventRequestOuterClass$DiagnosticEventsSeverity.forNumber(i) != null;
    }
}
