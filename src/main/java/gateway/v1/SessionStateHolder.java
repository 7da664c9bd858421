/*
 * Keeps one allowed PII builder in a final field named sessionState.
 */
package gateway.v1;

public final class SessionStateHolder {
    public final AllowedPiiBuilder sessionState;

    public SessionStateHolder(AllowedPiiBuilder allowedPiiBuilder) {
        this.sessionState = allowedPiiBuilder;
    }
}
