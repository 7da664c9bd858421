/*
 * Forwards each send to a wrapped HttpRequestClient unchanged, adding no behavior of its own.
 */
package welvavik.sdkdevkit.android.persistenttransport;

import com.moloco.sdk.welvavik.sdkdevkit.android.persistenttransport.HttpRequestClient;

public final class DelegatingHttpRequestClient implements HttpRequestClient {
    /**
     * Stored as given, so a null delegate makes send throw a NullPointerException.
     */
    public final HttpRequestClient delegate;

    public DelegatingHttpRequestClient(HttpRequestClient httpRequestClient) {
        this.delegate = httpRequestClient;
    }

    @Override
    public final void send(String sendMessage) {
        delegate.send(sendMessage);
    }
}
