/*
 * Keeps one AdDataRefreshRequestBuilder, supplied to the constructor, in a public final field that
 * is never reassigned.
 */
package gateway.v1;

public final class AdDataRefreshHolder {
    public final AdDataRefreshRequestBuilder builder;

    public AdDataRefreshHolder(AdDataRefreshRequestBuilder builder) {
        this.builder = builder;
    }
}
