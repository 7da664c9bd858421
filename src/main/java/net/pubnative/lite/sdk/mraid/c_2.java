/*
 * Wraps one of three static callbacks in a Runnable so it can be posted and run later. The index
 * given to the constructor decides which callback run invokes on the stored target.
 */
package net.pubnative.lite.sdk.mraid;

public final class c_2 implements Runnable {
    public final int do_;
    public final Object final_;

    public c_2(Object target, int index) {
        this.do_ = index;
        this.final_ = target;
    }

    // Dispatches to the callback selected by the index given at construction
    @Override
    public final void run() {
        int index = this.do_;
        Object target = this.final_;
        // Indices 0 and 1 cast the target to MRAIDView.MRAIDWebViewClient. Any other value,
        // including a negative one, casts it to MRAIDInterstitial, so a target of the wrong type
        // throws ClassCastException.
        switch (index) {
            case 0:
                MRAIDView.MRAIDWebViewClient.do_((MRAIDView.MRAIDWebViewClient) target);
                return;
            case 1:
                MRAIDView.MRAIDWebViewClient.for_((MRAIDView.MRAIDWebViewClient) target);
                return;
            default:
                MRAIDInterstitial.this_((MRAIDInterstitial) target);
                return;
        }
    }
}
