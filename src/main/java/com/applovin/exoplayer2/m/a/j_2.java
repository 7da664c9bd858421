/*
 * Runs one deferred action against a single stored target object, with an integer kind choosing
 * the action, so one Runnable class can be handed to a handler or executor for many unrelated
 * callbacks. The constructor fixes the target and the kind. run() casts the target to the type its
 * kind expects and makes that case's call, so each kind must be paired with a target of the
 * matching type or run() throws ClassCastException. Any kind value without its own case reaches
 * the default branch, which saves a deque of strings to preferences.
 */
package com.applovin.exoplayer2.m.a;

import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.customview.widget.ViewDragHelper;

import app.consent.viewmodel.ItemSelectedListener;
import com.brivirel.android.sessiontracker.MultiPurposeReceiver;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.sdk.e.s;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.nativeads.OptimizedNativeAd;
import com.applovin.rewarded.RewardedVideoLoader;
import com.google.android.exoplayer2.analytics.p_2;
import com.google.android.exoplayer2.c0;
import com.google.android.exoplayer2.i2;
import com.google.android.exoplayer2.ui.j0;
import com.google.android.exoplayer2.video.spherical.k_2;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class j_2 implements Runnable {
    /**
     * Selects the branch in run(). It is fixed at construction and never changes.
     */
    public final int do_;
    /**
     * Receiver of the action. Its runtime type must match the kind, because every branch casts it
     * without checking.
     */
    public final Object final_;

    public j_2(Object target, int kind) {
        this.do_ = kind;
        this.final_ = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.do_) {
            case 0:
                i_2.do_((i_2) this.final_);
                return;
            case 1:
                com.applovin.exoplayer2.ui.d.do_((com.applovin.exoplayer2.ui.d) this.final_);
                return;
            case 2:
                ((com.applovin.impl.a.a.b.a.b) this.final_).notifyDataSetChanged();
                return;
            case 3:
                MessagingServiceImpl.do_((AppLovinCommunicatorMessage) this.final_);
                return;
            case 4:
                ((com.applovin.impl.mediation.debugger.ui.b.b) this.final_).notifyDataSetChanged();
                return;
            case 5:
                ((com.applovin.impl.mediation.debugger.ui.d.d) this.final_).notifyDataSetChanged();
                return;
            case 6:
                com.applovin.impl.mediation.nativeAds.a.c_2.do_((com.applovin.impl.mediation.nativeAds.a.c_2) this.final_);
                return;
            case 7:
                ((SharedPreferences.Editor) this.final_).commit();
                return;
            case 8:
                com.applovin.impl.sdk.d.g_2.do_((com.applovin.impl.sdk.d.g_2) this.final_);
                return;
            case 9:
                com.applovin.impl.sdk.e.f.do_((com.applovin.impl.sdk.e.f) this.final_);
                return;
            case 10:
                s.do_((s) this.final_);
                return;
            case 11:
                MaxNativeAdView.if_((MaxNativeAdView) this.final_);
                return;
            case 12:
                MaxAdPlacer.if_((MaxAdPlacer) this.final_);
                return;
            case 13:
                OptimizedNativeAd.new_((OptimizedNativeAd) this.final_);
                return;
            case 14:
                RewardedVideoLoader.do_((RewardedVideoLoader) this.final_);
                return;
            case 15:
                com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2 jobScheduler = (com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2) this.final_;
                // Wraps the scheduler in a listener built with kind 26 and hands that listener to
                // the scheduler's persistence store through public_.
                ItemSelectedListener itemSelectedListener = new ItemSelectedListener(jobScheduler, 26);
                ((com.google.android.datatransport.runtime.scheduling.persistence.j_2) jobScheduler.new_).public_(itemSelectedListener);
                return;
            case 16:
                i2 playerComponent = (i2) this.final_;
                int unusedNone = MultiPurposeReceiver.NONE;
                playerComponent.for_();
                return;
            case 17:
                p_2 analyticsCollector = (p_2) this.final_;
                com.google.android.exoplayer2.analytics.b analyticsEvent = analyticsCollector.class_();
                // Builds one event from the collector and reports it under code 1028. catch_ is
                // then called on continue_, only after the report.
                analyticsCollector.while_(analyticsEvent, 1028, new com.google.android.exoplayer2.analytics.h_2(analyticsEvent, 3));
                analyticsCollector.continue_.catch_();
                return;
            case 18:
                com.google.android.exoplayer2.drm.f drmReference = (com.google.android.exoplayer2.drm.f) this.final_;
                // The package__2 flag makes this release run at most once. A second run finds the
                // flag set and returns without notifying or removing again.
                if (!drmReference.package__2) {
                    com.google.android.exoplayer2.drm.j_2 drmTarget = drmReference.final_;
                    if (drmTarget != null) {
                        // Only a non-null target is notified, and it receives do_.
                        drmTarget.if_(drmReference.do_);
                    }
                    // Removes this reference from its owner's collection before the flag is set.
                    drmReference.private_.final_.remove(drmReference);
                    drmReference.package__2 = true;
                    return;
                }
                return;
            case 19:
                ((com.google.android.exoplayer2.drm.d) this.final_).if_(null);
                return;
            case 20:
                com.google.android.exoplayer2.mediacodec.g_2 codecHandler = (com.google.android.exoplayer2.mediacodec.g_2) this.final_;
                // Every read and write of the counter and the flag happens under the do_ lock. The
                // inner synchronized block on the same lock re-enters it, because Java monitors
                // are reentrant.
                synchronized (codecHandler.do_) {
                    if (!codecHandler.class_) {
                        // Each run subtracts one from catch_ unless class_ is set. Starting at 1,
                        // the count drops to 0 and do_() runs. Starting at 0, it drops to -1, and
                        // an IllegalStateException is stored in const_ instead.
                        long remaining = codecHandler.catch_ - 1;
                        codecHandler.catch_ = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (codecHandler.do_) {
                                    codecHandler.const_ = illegalStateException;
                                }
                            } else {
                                codecHandler.do_();
                            }
                        }
                    }
                }
                return;
            case 21:
                int unusedB = com.google.android.exoplayer2.ui.e_2.B;
                ((com.google.android.exoplayer2.ui.e_2) this.final_).new_(false);
                return;
            case 22:
                float[] unusedValues = j0.j0;
                ((j0) this.final_).final_();
                return;
            case 23:
                k_2 sphericalView = (k_2) this.final_;
                Surface surface = sphericalView.volatile_;
                if (surface != null) {
                    // When a surface exists, every listener in the copy-on-write list is given
                    // null through v before anything is released. Iterating the copy also
                    // tolerates listeners being added or removed during the loop.
                    Iterator it = ((CopyOnWriteArrayList) sphericalView.do_).iterator();
                    while (it.hasNext()) {
                        ((c0) it.next()).do_.v(null);
                    }
                }
                SurfaceTexture surfaceTexture = sphericalView.strictfp_;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields makes a later run skip the listener loop and both releases.
                sphericalView.strictfp_ = null;
                sphericalView.volatile_ = null;
                return;
            case 25:
                com.google.android.material.bottomsheet.f sheetCallback = (com.google.android.material.bottomsheet.f) this.final_;
                sheetCallback.for_ = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sheetCallback.try_;
                ViewDragHelper viewDragHelper = sideSheetBehavior.this_;
                // While goto_() on the drag helper returns true, the callback is run again with
                // its stored if_. Otherwise native__2 is called with if_ only when the behavior's
                // goto_ equals 2, and any other value does nothing.
                if (viewDragHelper != null && viewDragHelper.goto_()) {
                    sheetCallback.do_(sheetCallback.if_);
                    return;
                } else if (sideSheetBehavior.goto_ == 2) {
                    sideSheetBehavior.native__2(sheetCallback.if_);
                    return;
                } else {
                    return;
                }
            case 26:
                ((com.google.android.material.textfield.d) this.final_).public_(true);
                return;
            case 27:
                com.google.android.material.textfield.j_2 dropdownDelegate = (com.google.android.material.textfield.j_2) this.final_;
                // The popup state is read once, forwarded to public_ and then kept in const_, so
                // the stored value matches the one forwarded.
                boolean popupShowing = dropdownDelegate.goto_.isPopupShowing();
                dropdownDelegate.public_(popupShowing);
                dropdownDelegate.const_ = popupShowing;
                return;
            case 28:
                com.google.firebase.installations.f installations = (com.google.firebase.installations.f) this.final_;
                Object unusedConst = com.google.firebase.installations.f.const_;
                installations.do_(false);
                return;
            default:
                com.android.billingclient.api.f store = (com.android.billingclient.api.f) this.final_;
                // The lock is the deque itself, so building and writing this snapshot cannot
                // interleave with other code that synchronizes on the same deque.
                synchronized (store.new_) {
                    SharedPreferences.Editor edit = ((SharedPreferences) store.for_).edit();
                    String key = store.do_;
                    StringBuilder sb = new StringBuilder();
                    // Every entry is followed by the separator if_, including the last one.
                    // Entries a and b with separator "," give "a,b,", and an empty deque stores an
                    // empty string.
                    for (String entry : (ArrayDeque<String>) store.new_) {
                        sb.append(entry);
                        sb.append(store.if_);
                    }
                    // The joined string replaces whatever was stored under key do_. commit()
                    // writes it synchronously while the lock is still held.
                    edit.putString(key, sb.toString()).commit();
                }
                return;
        }
    }
}
