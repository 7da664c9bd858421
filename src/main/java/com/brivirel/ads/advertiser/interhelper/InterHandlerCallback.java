package com.brivirel.ads.advertiser.interhelper;

//GAP import app.support.i_2;

import android.os.Handler;
import android.os.Message;

//GAP import com.applovin.exoplayer2.l.p_2;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mobileads.OptimizedInterstitial;
//GAP import com.google.android.exoplayer2.util.a0;
//GAP import com.google.android.exoplayer2.util.k_2;
//GAP import com.google.android.exoplayer2.util.l_2;

/**
 * kind selects the target type: 0 means an InterstitialManager, 1 means a p_2, and any other value
 * means the listener set.
 */
public final class InterHandlerCallback implements Handler.Callback {

    public final int kind;
    public final Object target;

    public InterHandlerCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (kind) {
            case 0:
                InterstitialManager manager = (InterstitialManager) this.target;
                // 1: the loaded interstitial expired, 2: waiting for the load timed out
                switch (msg.what) {
                    case 1:
                        InterstitialManager.log("received action: loaded interstitial expired");
                        // An expired ad is reloaded only within a started session. Otherwise
                        // loading is cancelled.
                        if (manager.autoContinue) {
                            OptimizedInterstitial interstitial = manager.interstitialAd;
                            if (interstitial != null) {
                                InterstitialManager.log("reload Interstitial");
                                interstitial.loadAd();
                            }
                        } else {
                            InterstitialManager.log("skip reload interstitial. reason: session not started");
                            manager.destroy();
                        }
                        break;
                    case 2:
                        InterstitialManager.log("received action: interstitial await time expired");
                        // This acts only if the load is still running. Every listener then gets
                        // onAdLoadFailed with an empty ad unit.
                        if (manager.isLoading()) {
                            InterstitialManager.log("cancel loading");
                            manager.destroy();
                            for (MaxAdListener listener : manager.listeners) {
                                listener.onAdLoadFailed("", new MaxErrorImpl("Interstitial await time expired"));
                            }
                        }
                        break;
                }
                // true marks the message as handled for both what values and any other.
                return true;
            /*GAP case 1:
                return p_2.if_((p_2) this.target, msg);
            GAP*/
            default:
                /*GAP
                a.a.a.a.b.d.b.a_2 listenerSet = (a.a.a.a.b.d.b.a_2) this.target;
                for (l_2 holder : listenerSet.try_) {
                    k_2 listener = (k_2) listenerSet.new_;
                    // A holder is reported only when for_ is true and new_ is false. Its state is
                    // taken and replaced with a fresh i_2(4), and for_ is cleared before the
                    // listener is called.
                    if (!holder.new_ && holder.for_) {
                        com.google.android.exoplayer2.util.h_2 state = holder.if_.for_();
                        holder.if_ = new i_2(4);
                        holder.for_ = false;
                        listener.if_(holder.do_, state);
                    }
                    // Once do_ has message 0 queued, the loop stops and the remaining holders are
                    // skipped in this call.
                    if (((a0) listenerSet.for_).do_.hasMessages(0)) {
                        return true;
                    }
                }
                GAP*/
                return true;
        }
    }
}
