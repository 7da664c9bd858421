/*
 * Bridges a full-screen renderer's callbacks to the interstitial ad held in final_. Render, click,
 * leave, open, close and expiry events update the state of the d stored in final_.do_ and are
 * forwarded to that ad's listener in its for_ field. package__2 counts nested opens, so only the
 * first open and the matching last close reach the listener. Closing or expiring tears the
 * renderer down through new_, which destroys do_ and broadcasts a POB_CLOSE intent keyed by this
 * object's hash code; do_(boolean) sends a POB_BACK_PRESS intent keyed the same way.
 */
package com.pubmatic.sdk.openwrap.core.interstitial;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pubmatic.sdk.common.POBDataType;
import com.pubmatic.sdk.common.base.b;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.network.s;
import com.pubmatic.sdk.common.ui.e_2;
import com.pubmatic.sdk.openwrap.core.f;
import com.pubmatic.sdk.openwrap.interstitial.d;
import com.pubmatic.sdk.video.renderer.c_2;
import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity;
import com.pubmatic.sdk.webrendering.ui.i_2;

public final class a_2 implements e_2, c_2, b {

    public final Context abstract_;
    public com.bumptech.glide.request.transition.b interface_;
    public s volatile_;
    public com.pubmatic.sdk.common.base.a_2 private_;
    public View continue_;
    public i_2 protected_;
    /**
     * Holder whose do_ field is cast to the interstitial d in every callback; when it is null, the
     * callbacks leave the ad alone.
     */
    public com.google.mlkit.common.sdkinternal.b final_;
    public final com.pubmatic.sdk.openwrap.core.i_2 strictfp_;

    /**
     * Renderer that is notified on the first open and destroyed in new_.
     */
    public com.pubmatic.sdk.common.ui.a_2 do_;
    // Number of times the view is currently shown
    public int package__2;

    /**
     * Only the context and factory are set here; final_, do_ and protected_ stay null until
     * assigned elsewhere.
     */
    public a_2(Context context, com.pubmatic.sdk.openwrap.core.i_2 adViewFactory) {
        this.abstract_ = context;
        this.strictfp_ = adViewFactory;
    }

    @Override
    public void class_(View view, com.pubmatic.sdk.common.base.a_2 contentListener) {
        // The rendered view is kept even when no ad holder is set.
        this.continue_ = view;
        com.google.mlkit.common.sdkinternal.b adHolder = this.final_;
        if (adHolder != null) {
            POBLog.info("POBInterstitial", adHolder.hashCode() + " : ******** onAdRender() ********");
            d ad = (d) adHolder.do_;
            // A state of AD_SERVER_READY is left as it is; any other state becomes READY before
            // the listener hears onAdReceived.
            if (ad.try_ != POBDataType.POBAdState.AD_SERVER_READY) {
                ad.try_ = POBDataType.POBAdState.READY;
            }
            com.pubmatic.sdk.openwrap.interstitial.b listener = ad.for_;
            if (listener != null) {
                listener.onAdReceived(ad);
            }
            f.break_(((d) adHolder.do_).final_);
        }
    }

    @Override
    public void break_(com.pubmatic.sdk.common.b error) {
        com.google.mlkit.common.sdkinternal.b adHolder = this.final_;
        if (adHolder != null) {
            // Render errors go to the holder, not straight to the ad's listener.
            adHolder.final_(error);
        }
    }

    @Override
    public void try_() {
        com.google.mlkit.common.sdkinternal.b adHolder = this.final_;
        if (adHolder != null) {
            d ad = (d) adHolder.do_;
            com.pubmatic.sdk.openwrap.interstitial.b listener = ad.for_;
            if (listener != null) {
                listener.onAdClicked(ad);
            }
        }
        // The full-screen view is told about the click even when no ad holder is set.
        i_2 fullScreenView = this.protected_;
        if (fullScreenView != null) {
            fullScreenView.do_();
        }
    }

    @Override
    public void const_() {
        com.google.mlkit.common.sdkinternal.b adHolder = this.final_;
        if (adHolder != null) {
            d ad = (d) adHolder.do_;
            com.pubmatic.sdk.openwrap.interstitial.b listener = ad.for_;
            if (listener != null) {
                listener.onAppLeaving(ad);
            }
        }
    }

    // Only the first of nested shows is reported as opened
    @Override
    public void this_() {
        com.google.mlkit.common.sdkinternal.b adHolder = this.final_;
        // Example: two overlapping shows call this_ twice; the first sees a count of 0 and
        // notifies, and the second only raises the count to 2.
        if (adHolder != null && this.package__2 == 0) {
            if (this.do_ != null) {
                this.do_.new_();
            }
            d ad = (d) adHolder.do_;
            ad.try_ = POBDataType.POBAdState.SHOWN;
            com.pubmatic.sdk.openwrap.interstitial.b listener = ad.for_;
            if (listener != null) {
                listener.onAdOpened(ad);
            }
            f.break_(((d) adHolder.do_).final_);
        }
        // The count rises even without a holder, so each later for_ call still balances one open.
        this.package__2++;
    }

    // The ad is closed once the last shown view is dismissed
    @Override
    public void for_() {
        com.google.mlkit.common.sdkinternal.b adHolder;
        // Decremented before the holder check. With a count of 2, the first close leaves 1 and
        // returns, and the second reaches 0 and closes the ad.
        int count = this.package__2 - 1;
        this.package__2 = count;
        if (count != 0 || (adHolder = this.final_) == null) {
            return;
        }
        // Teardown runs before onAdClosed, so the listener sees a renderer that is already
        // destroyed.
        new_();
        d ad = (d) adHolder.do_;
        com.pubmatic.sdk.openwrap.interstitial.b listener = ad.for_;
        if (listener != null) {
            listener.onAdClosed(ad);
        }
    }

    public void new_() {
        com.pubmatic.sdk.common.ui.a_2 adRenderer = this.do_;
        if (adRenderer != null) {
            adRenderer.destroy();
        }
        com.pubmatic.sdk.common.c_2.do_().do_.remove(hashCode());
        this.volatile_ = null;
        Intent intent = new Intent(POBFullScreenActivity.ACTIONS.POB_CLOSE.name());
        // The full-screen activity matches this broadcast to this renderer by the same hash code
        // that do_(boolean) sends.
        intent.putExtra("RendererIdentifier", hashCode());
        // Reading the field loads POBFullScreenActivity before broadcasting
        int unusedField = POBFullScreenActivity.volatile_;
        LocalBroadcastManager.getInstance(this.abstract_).for_(intent);
    }

    @Override
    public void if_() {
    }

    @Override
    public void onAdExpired() {
        com.google.mlkit.common.sdkinternal.b adHolder = this.final_;
        if (adHolder != null) {
            // Builds the expiry message without using it
            new StringBuilder().append("AD_EXPIRED: ").append("Ad Expired");
            d ad = (d) adHolder.do_;
            com.pubmatic.sdk.openwrap.core.c_2 bid = f.break_(ad.final_);
            if (bid != null) {
                ad.for_(bid);
            }
            // The state becomes EXPIRED before the listener is told, so the listener sees the
            // final state.
            ad.try_ = POBDataType.POBAdState.EXPIRED;
            e_2 renderer = ad.new_;
            if (renderer != null) {
                ((a_2) renderer).new_();
                ad.new_ = null;
            }
            com.pubmatic.sdk.openwrap.interstitial.b listener = ad.for_;
            if (listener != null) {
                listener.onAdExpired(ad);
            }
        }
    }

    @Override
    public void do_(boolean enabled) {
        int hashCode = hashCode();
        // Reading the field loads POBFullScreenActivity before broadcasting
        int unusedField = POBFullScreenActivity.volatile_;
        Intent intent = new Intent(POBFullScreenActivity.ACTIONS.POB_BACK_PRESS.name());
        intent.putExtra("RendererIdentifier", hashCode);
        // The flag tells the activity whether back presses are allowed for the renderer with this
        // identifier.
        intent.putExtra("EnableBackPress", enabled);
        LocalBroadcastManager.getInstance(this.abstract_).for_(intent);
    }

    /**
     * Ignores the value it receives; no state changes.
     */
    @Override
    public void case_(int value) {
    }
}
