/*
 * A Runnable that uses its stored selector to choose one of three static handlers, casting the
 * stored object to the type that handler takes. The constructor takes the object first and the
 * selector second.
 */
package net.pubnative.lite.sdk.mraid;

public final class c implements Runnable {
    public final int do_;
    public final Object final_;

    @Override
    public final void run() {
        int i = this.do_;
        Object obj = this.final_;
        // Any selector other than 0 or 1, negatives included, reaches the MRAIDInterstitial cast,
        // which throws ClassCastException if the object is of another type.
        switch (i) {
            case 0:
                MRAIDView.MRAIDWebViewClient.do_((MRAIDView.MRAIDWebViewClient) obj);
                return;
            case 1:
                MRAIDView.MRAIDWebViewClient.for_((MRAIDView.MRAIDWebViewClient) obj);
                return;
            default:
                MRAIDInterstitial.this_((MRAIDInterstitial) obj);
                return;
        }
    }

    public c(Object obj, int i) {
        this.do_ = i;
        this.final_ = obj;
    }
}
