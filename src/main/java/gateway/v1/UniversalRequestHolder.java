/*
 * Keeps a final reference to one universal request builder, shared rather than copied.
 */
package gateway.v1;

public final class UniversalRequestHolder
 {
    public final UniversalRequestBuilder builder;
    public UniversalRequestHolder(UniversalRequestBuilder builder) {
        this.builder = builder;
    }
}
