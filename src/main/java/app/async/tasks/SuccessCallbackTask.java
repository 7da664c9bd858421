/*
 * When run, passes a stored OTResponse to an OTCallback's onSuccess, usually after being posted to
 * a Handler. Every kind value takes the same path.
 */
package app.async.tasks;

import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

public final class SuccessCallbackTask implements Runnable {
    public final OTCallback callback;
    public final OTResponse response;
    public final int kind;

    public SuccessCallbackTask(OTCallback callback, OTResponse response, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // Both branches call onSuccess, so kind 1 from GenericTask and any other value behave the
        // same.
        switch (kind) {
            case 0:
                callback.onSuccess(response);
                break;
                
            default:
                callback.onSuccess(response);
        }
    }
}
