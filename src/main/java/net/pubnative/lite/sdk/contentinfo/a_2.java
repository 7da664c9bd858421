/*
 * Bridges two listener callbacks to static AdFeedbackActivity methods, passing along the stored
 * activity. URL validation results forward their boolean, while an expand failure forwards only
 * the activity.
 */
package net.pubnative.lite.sdk.contentinfo;

import net.pubnative.lite.sdk.mraid.MRAIDView;
import net.pubnative.lite.sdk.utils.URLValidator;

public final class a_2 implements URLValidator.URLValidatorListener, MRAIDView.OnExpandCreativeFailListener {
    public final AdFeedbackActivity do_;

    public a_2(AdFeedbackActivity do_) {
        this.do_ = do_;
    }

    @Override
    public final void isValidURL(boolean z) {
        AdFeedbackActivity.do_(this.do_, z);
    }

    @Override
    public final void onExpandFailed() {
        AdFeedbackActivity.if_(this.do_);
    }
}
