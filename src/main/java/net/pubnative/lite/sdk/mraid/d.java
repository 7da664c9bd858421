/*
 * A Runnable that uses its stored selector to run one of eight actions on a stored MRAIDView: six
 * static MRAIDView or MRAIDWebViewClient handlers, or the view's own close or
 * fireStateChangeEvent.
 */
package net.pubnative.lite.sdk.mraid;

public final class d implements Runnable {
    public final int do_;
    public final MRAIDView final_;

    @Override
    public final void run() {
        // Selectors above 6 or below 0 all run goto_, so only 0 through 6 pick their own action.
        switch (this.do_) {
            case 0:
                MRAIDView.MRAIDWebViewClient.if_(this.final_);
                return;
            case 1:
                this.final_.close();
                return;
            case 2:
                this.final_.fireStateChangeEvent();
                return;
            case 3:
                MRAIDView.do_(this.final_);
                return;
            case 4:
                MRAIDView.for_(this.final_);
                return;
            case 5:
                MRAIDView.new_(this.final_);
                return;
            case 6:
                MRAIDView.case_(this.final_);
                return;
            default:
                MRAIDView.goto_(this.final_);
                return;
        }
    }

    public d(MRAIDView mRAIDView, int i) {
        this.do_ = i;
        this.final_ = mRAIDView;
    }
}
