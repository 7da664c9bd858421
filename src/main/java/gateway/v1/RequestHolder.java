/*
 * Keeps a final reference to one shared data builder, so callers reach that same builder through
 * it.
 */
package gateway.v1;

public final class RequestHolder
 {
    public final SharedDataBuilder builder;
    public RequestHolder(SharedDataBuilder builder) {
        this.builder = builder;
    }
}
