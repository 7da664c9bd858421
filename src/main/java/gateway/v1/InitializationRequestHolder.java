/*
 * Wraps one initialization request builder in a public final field for direct access.
 */
package gateway.v1;

public final class InitializationRequestHolder {
    public final InitializationRequestBuilder builder;

    public InitializationRequestHolder(InitializationRequestBuilder initializationRequestBuilder) {
        this.builder = initializationRequestBuilder;
    }
}
