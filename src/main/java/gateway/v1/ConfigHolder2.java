/*
 * Holds one operative event request builder in a final field, as a shared reference rather than a
 * copy.
 */
package gateway.v1;

public final class ConfigHolder2 {
    public final OperativeEventRequestBuilder builder;
    public ConfigHolder2(OperativeEventRequestBuilder builder) {
        this.builder = builder;
    }
}
