/*
 * A Runnable that stores a target object, an int value and an argument, then on run makes a single
 * call picked by kind, casting target and argument to the types that branch expects. Kind 0 saves
 * consent ids and then sends two records, kind 3 reports an error code to every billing listener,
 * kind 10 walks a set of holders, and every kind without its own case goes to the interstitial
 * delegate. The fields are final, so a task cannot be re-aimed after it is built.
 */
package app.dispatch;

import android.app.Activity;

import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.ProfileInstaller;

import com.brivirel.billing.client.billing.BillingCallback;
import com.brivirel.billing.client.billing.BillingManager;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.smaato.sdk.interstitial.view.InterstitialAdDelegate;

import app.consent.model.ConsentRecord;
import app.consent.model.UiEventListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runnable that performs one of several small tasks, selected by kind,
 * on a target object with an int value and an argument.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the switch branch; 0 to 10 have their own cases, and any other value, negatives
     * included, reaches the default.
     */
    public final int kind;
    /**
     * Untyped, like argument, so pairing a kind with the wrong objects only fails with a
     * ClassCastException when run is called, not at construction.
     */
    public final Object target;
    public final int value;
    public final Object argument;

    public DispatchTask(Object target, int value, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.argument = argument;
    }

    /**
     * Same result as the first constructor; Java picks between the two by whether the int comes
     * second or third.
     */
    public DispatchTask(Object target, Object argument, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.value = value;
    }

    @Override
    public final void run() {
        int k = kind;
        int v = value;
        Object arg = argument;
        Object t = target;
        switch (k) {
            case 0: {
                MainTvFragment fragment = (MainTvFragment) t;
                String ids = (String) arg;
                int stateId = MainTvFragment.DEFAULT_STATE;

                OTLogger.do_(4, "OneTrust", "Saving Consent on BG thread");
                // The save runs first, so if saveConsent throws, neither record below is sent.
                fragment.sdk.saveConsent(ids);
                // The first record is built from value; the second uses the fixed code 17 and
                // carries the saved ids as its label.
                ConsentRecord consentRecord = new ConsentRecord(v);
                UiEventListener otUtils = fragment.otUtils;
                // The result is discarded; the call only throws NullPointerException if
                // eventDispatcher is null, before the static call runs.
                fragment.eventDispatcher.getClass();
                com.google.common.reflect.q_2.while_(consentRecord, otUtils);
                ConsentRecord savedRecord = new ConsentRecord(17);
                savedRecord.label = ids;
                fragment.eventDispatcher.getClass();
                com.google.common.reflect.q_2.while_(savedRecord, fragment.otUtils);
                return;
            }
            case 1:
                ((DeviceProfileWriter) t).if_.if_(v, arg);
                return;
            case 2:
                ((ProfileInstaller.DiagnosticsCallback) t).if_(v, arg);
                return;
            case 3:
                // Each listener gets onError with the same value, in list order; an empty list
                // does nothing.
                for (BillingCallback l : (ArrayList<BillingCallback>) ((BillingManager) t).listeners) {
                    l.onError(v);
                }
                return;
            case 4:
                com.applovin.exoplayer2.d.g_2.a_2.if_(
                        (com.applovin.exoplayer2.d.g_2.a_2) t,
                        (com.applovin.exoplayer2.d.g_2) arg, v);
                return;
            case 5:
                com.applovin.exoplayer2.l.p_2.do_((CopyOnWriteArraySet) t, v,
                        (com.applovin.exoplayer2.l.p_2.a_2) arg);
                return;
            case 6:
                com.applovin.impl.sdk.utils.m_2.native__2((AppLovinPostbackListener) t, (String) arg, v);
                return;
            case 7:
                com.applovin.impl.sdk.utils.m_2.catch_((AppLovinAdRewardListener) t, (AppLovinAd) arg, v);
                return;
            case 8:
                MaxAdPlacer.for_((MaxAdPlacer) t, v, (Collection) arg);
                return;
            case 9: {
                com.google.android.exoplayer2.drm.m_2 eventSource =
                        (com.google.android.exoplayer2.drm.m_2) t;
                com.google.android.exoplayer2.drm.n_2 eventListener =
                        (com.google.android.exoplayer2.drm.n_2) arg;
                // These two discarded calls act as null checks on both objects before either is
                // used.
                eventSource.getClass();
                eventListener.getClass();
                eventListener.goto_(eventSource.do_, eventSource.if_, v);
                return;
            }
            case 10: {
                CopyOnWriteArraySet<com.google.android.exoplayer2.util.l_2> holders =
                        (CopyOnWriteArraySet<com.google.android.exoplayer2.util.l_2>) t;
                com.google.android.exoplayer2.util.j_2 event = (com.google.android.exoplayer2.util.j_2) arg;
                // A CopyOnWriteArraySet iterator reads a snapshot, so holders added or removed
                // during the loop neither break it nor get visited.
                Iterator<com.google.android.exoplayer2.util.l_2> it = holders.iterator();
                while (it.hasNext()) {
                    com.google.android.exoplayer2.util.l_2 holder = it.next();
                    if (holder.new_) continue;
                    // -1 means skip this call; for example, value 5 calls do_(5), then sets the
                    // flag and invokes the event, while -1 only does the last two.
                    if (v != -1) holder.if_.do_(v);
                    holder.for_ = true;
                    event.invoke(holder.do_);
                }
                return;
            }
            default:
                // Also reached by kind 11 or any unlisted kind, so a wrong kind surfaces here as a
                // ClassCastException.
                InterstitialAdDelegate.super_((InterstitialAdDelegate) t, (Activity) arg, v);
                return;
        }
    }
}
