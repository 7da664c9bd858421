/*
 * Wraps one diagnostic event request builder in a public final field for direct access.
 */
package gateway.v1;

public final class DiagnosticEventHolder {
    public final DiagnosticEventRequestBuilder builder;

    public DiagnosticEventHolder(DiagnosticEventRequestBuilder diagnosticEventRequestBuilder) {
        this.builder = diagnosticEventRequestBuilder;
    }
}
