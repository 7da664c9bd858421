/*
 * Builder for the DiagnosticTag message of diagnostic event requests, starting from its default
 * instance and adding no setters.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DiagnosticTagBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public DiagnosticTagBuilder() {
        super(DiagnosticEventRequestOuterClass$DiagnosticTag.DEFAULT_INSTANCE);
    }
}
