/*
 * A Handler.Callback shared by several owners, where kind decides how target is cast. Kind 0
 * serves InterstitialLoader's handler, kind 1 passes the message to p_2.if_, and any other kind
 * walks the holders in target's new_ set. Every branch returns true, so the Handler treats each
 * message as consumed.
 */
package com.brivirel.ads.advertiser.interhelper;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.android.billingclient.api.j0;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mobileads.OptimizedInterstitial;
import com.google.android.exoplayer2.util.j_2;
import com.google.android.exoplayer2.util.k_2;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageHandlerCallback implements Handler.Callback {

  public final int kind;
  public final Object target;

  public MessageHandlerCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public boolean handleMessage(@NonNull Message message) {
    switch(kind) {
      case 0:
        InterstitialLoader loader = (InterstitialLoader) target;
        switch (message.what) {
          case InterstitialLoader.MSG_RELOAD_INTERSTITIAL:
            loader.log("received action: loaded interstitial expired");
            // Without a started session the ad is destroyed rather than refreshed, so a later
            // loadInterstitial creates a new one.
            if (loader.sessionStarted) {
              OptimizedInterstitial interstitial = loader.interstitial;
              // If the interstitial was already destroyed, the expiry message does nothing.
              if (interstitial != null) {
                loader.log("reload Interstitial");
                interstitial.loadAd();
              }
            } else {
              loader.log("skip reload interstitial. reason: session not started");
              loader.destroyInterstitial();
            }
            break;
          case InterstitialLoader.MSG_CANCEL_LOADING_INTERSTITIAL:
            loader.log("received action: interstitial await time expired");
            // Acts only while a load is still running. destroyInterstitial detaches the loader
            // first, so the listeners are told of the failure directly, with an empty ad unit id.
            if (loader.isLoading()) {
              loader.log("cancel loading");
              loader.destroyInterstitial();
              for (MaxAdListener listener : loader.listeners) {
                listener.onAdLoadFailed("", new MaxErrorImpl("Interstitial await time expired"));
              }
            }
            break;
        }
        return true;
      case 1:
        return p_2.if_((p_2) target, message);
      default:
        k_2 listenerSet = (k_2) target;
        for (j_2 holder : (CopyOnWriteArraySet<j_2>) listenerSet.new_) {
          // Handles holders whose new_ is false and for_ is true: it resets if_ and for_, then
          // passes do_ and the flags it took to for_.new_.
          if (!holder.new_ && holder.for_) {
            com.google.android.exoplayer2.util.g_2 flags = holder.if_.if_();
            holder.if_ = new j0(3);
            holder.for_ = false;
            Object listener = holder.do_;
            listenerSet.for_.new_(listener, flags);
          }
          // Iteration stops early once if_.do_ has a pending message with what 0.
          if (listenerSet.if_.do_.hasMessages(0)) {
            break;
          }
        }
        return true;
    }
  }
}
