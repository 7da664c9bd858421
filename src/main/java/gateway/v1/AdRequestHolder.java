/*
 * Keeps one ad request builder in a final field, so every holder of it shares that builder.
 */
package gateway.v1;

public final class AdRequestHolder {
    public final AdRequestBuilder adRequestBuilder;

    public AdRequestHolder(AdRequestBuilder adRequestBuilder) {
        this.adRequestBuilder = adRequestBuilder;
    }
}
