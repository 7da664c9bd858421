/*
 * Tells protobuf whether an int is a known DiagnosticTagType number: forNumber returns null for
 * unknown numbers, and those give false.
 */
package gateway.v1;

import com.google.protobuf.Internal;

public final class DiagnosticTagTypeVerifier implements Internal.EnumVerifier {
    public static final DiagnosticTagTypeVerifier INSTANCE = new DiagnosticTagTypeVerifier();

    @Override // com.google.protobuf.Internal.EnumVerifier
    public final boolean isInRange(int i) {
        return DiagnosticEventRequestOuterClass$DiagnosticTagType.forNumber(i) != null;
    }
}
