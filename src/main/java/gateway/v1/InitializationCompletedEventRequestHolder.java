/*
 * Keeps one InitializationCompletedEventRequestBuilder, supplied to the constructor, in a public
 * final field that is never reassigned.
 */
package gateway.v1;

public final class InitializationCompletedEventRequestHolder {
    public final InitializationCompletedEventRequestBuilder builder;

    public InitializationCompletedEventRequestHolder(InitializationCompletedEventRequestBuilder builder) {
        this.builder = builder;
    }
}
