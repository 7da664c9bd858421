/*
 * Runs one deferred action on a stored target object, with an integer code choosing which action,
 * so one Runnable class can be posted to handlers and executors for many unrelated components. The
 * constructor records the code and target, and run() switches on the code, casts the target to the
 * type that branch expects, and performs that single step. Some branches reuse the class: the
 * loader-progress branch reposts itself, and code 15 wraps itself in a code-14 runnable that
 * unwraps the target twice. Any code without its own case, negative ones included, falls to the GL
 * texture cleanup.
 */
package at.favre.lib.hood.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.customview.widget.ViewDragHelper;

import com.android.billingclient.api.g0;
import com.android.billingclient.api.h0;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o0;
import com.brivirel.android.sessiontracker.stats.SessionStatsDao;
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.CoveredLoaderBinding;
import com.brivirel.scanner.ocr.OCRLoaderDialogFragment;
import com.brivirel.scanner.reorder.ReorderFragment;
import com.applovin.exoplayer2.dispatch.v;
import com.bumptech.glide.o;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.exoplayer2.drm.i_2;
import com.google.android.exoplayer2.extractor.l_2;
import com.google.android.exoplayer2.source.k0;
import com.google.android.exoplayer2.upstream.b0;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzjb;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.g_2;
import com.google.common.collect.j0;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.remoteconfig.internal.m_2;
import com.google.firebase.remoteconfig.internal.p_2;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.utility.j_2;
import com.pubmatic.sdk.common.utility.k_2;
import com.pubmatic.sdk.webrendering.ui.f;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.c0;

/**
 * Runs one of several small deferred actions on {@code target}, selected by {@code code}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); it is final, so one instance always performs the same action
     * each time it runs.
     */
    public final int code;
    /**
     * Its runtime type must match the cast in the branch chosen by code, otherwise run() throws
     * ClassCastException.
     */
    public final Object target;

    public TaskRunnable(Object object, int code) {
        this.code = code;
        this.target = object;
    }

    @Override
    public final void run() {
        // Only the loader-progress branch uses this.
        int tick;
        switch (this.code) {
            case 0:
                ((HoodDebugPageView) this.target).historyPagesPager.getAdapter().goto_();
                return;
            case 1:
                // Clears do_ to 0 and else_ to null on strictfp_ first, then logs and delivers the
                // same h0.const_ result object, so the state is reset before do_ is called.
                g0 connection = (g0) this.target;
                connection.strictfp_.do_ = 0;
                connection.strictfp_.else_ = null;
                com.google.mlkit.common.internal.model.a_2 logger = connection.strictfp_.case_;
                n_2 billingResult = h0.const_;
                logger.public_(c0.private_(24, 6, billingResult));
                connection.do_(billingResult);
                return;
            case 2:
                // Progress loop driven by reposting this same runnable: each run adds one tick and
                // reschedules after 1000 / maxProgress ms until tickCount reaches maxProgress.
                // With maxProgress 100 it reposts every 10 ms and the title switch fires at tick
                // 9000 / 100 = 90; with maxProgress above 9000 that quotient is 0, which an
                // incremented tickCount of at least 1 never equals, so the switch never happens.
                final OCRLoaderDialogFragment oCRLoaderDialogFragment = (OCRLoaderDialogFragment) this.target;
                tick = oCRLoaderDialogFragment.tickCount;
                if (tick < oCRLoaderDialogFragment.maxProgress) {
                    oCRLoaderDialogFragment.tickCount = tick + 1;
                    // After 9 seconds the loader switches to the "saving" stage.
                    if (oCRLoaderDialogFragment.tickCount == 9000 / oCRLoaderDialogFragment.maxProgress) {
                        // The binding is re-read and null-checked separately for each view, so a
                        // binding cleared mid-run is skipped rather than dereferenced.
                        CoveredLoaderBinding binding = oCRLoaderDialogFragment.binding;
                        if (binding != null) {
                            TextView textView = binding.recognizingTitleView;
                            if (textView != null) {
                                textView.setText(R.string.saving);
                            }
                        }
                        CoveredLoaderBinding binding2 = oCRLoaderDialogFragment.binding;
                        if (binding2 != null) {
                            View view = binding2.skipView;
                            if (view != null) {
                                // 8 is View.GONE, so the skip control is hidden and takes no
                                // layout space.
                                view.setVisibility(8);
                            }
                        }
                    }
                    CoveredLoaderBinding binding3 = oCRLoaderDialogFragment.binding;
                    ProgressBar loaderView = binding3 != null ? binding3.loaderView : null;
                    if (loaderView != null) {
                        loaderView.setProgress(oCRLoaderDialogFragment.tickCount);
                    }
                    oCRLoaderDialogFragment.handler.postDelayed(this, 1000 / oCRLoaderDialogFragment.maxProgress);
                } else {
                    // Once the maximum is reached nothing is reposted, which ends the loop; the
                    // ready flag is set before the static tick call.
                    oCRLoaderDialogFragment.isReady = true;
                    OCRLoaderDialogFragment.tick(oCRLoaderDialogFragment);
                }
                return;
            case 3:
                // A null behavior is skipped without any effect.
                BottomSheetBehavior bottomSheetBehavior = ((ReorderFragment) this.target).bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.abstract_(3);
                    return;
                }
                return;
            case 4:
                o requestManager = (o) this.target;
                // Passes the target itself as the argument to break_ on its own strictfp_ field.
                requestManager.strictfp_.break_(requestManager);
                return;
            case 5:
                com.bumptech.glide.load.engine.c resources = (com.bumptech.glide.load.engine.c) this.target;
                // For this code run() never returns: it repeatedly removes an item from new_ and
                // hands it to if_, and an InterruptedException only restores the thread's
                // interrupt flag before the loop resumes.
                resources.getClass();
                while (true) {
                    try {
                        while (true) {
                            resources.if_((com.bumptech.glide.load.engine.b) resources.new_.remove());
                        }
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 6:
                MediaView mediaView = (MediaView) this.target;
                // Rebuilds the media view's content: old child views and the ad component
                // reference are dropped, a new media view API is created from the constructor
                // params' context, attached, and only then initialized with the params and this
                // view.
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            case 7:
                com.google.android.exoplayer2.source.c0 mediaPeriod = (com.google.android.exoplayer2.source.c0) ((b0) this.target);
                // For every sample queue, const_(true) runs first; a DRM session, where present,
                // gets the queue's try_ and is then unlinked along with goto_, so a later pass
                // finds null and skips it.
                k0[] sampleQueues = mediaPeriod.i;
                int length = sampleQueues.length;
                for (int i = 0; i < length; i++) {
                    k0 sampleQueue = sampleQueues[i];
                    sampleQueue.const_(true);
                    i_2 drmSession = sampleQueue.this_;
                    if (drmSession != null) {
                        drmSession.if_(sampleQueue.try_);
                        sampleQueue.this_ = null;
                        sampleQueue.goto_ = null;
                    }
                }
                SessionStatsDao sessionStatsDao = mediaPeriod.b;
                // The extractor is released and its reference cleared so a repeated run does not
                // release it twice; volatile_ is cleared in any case.
                l_2 extractor = (l_2) sessionStatsDao.strictfp_;
                if (extractor != null) {
                    extractor.release();
                    sessionStatsDao.strictfp_ = null;
                }
                sessionStatsDao.volatile_ = null;
                return;
            case 8:
                g_2 settleRunnable = (g_2) this.target;
                // Clears the pending flag first; while the drag helper's goto_() returns true, do_
                // is called again with the same if_ value, and otherwise the behavior gets
                // continue_(if_) only when instanceof_ equals 2.
                settleRunnable.for_ = false;
                ViewDragHelper viewDragHelper = ((BottomSheetBehavior<?>) settleRunnable.try_).synchronized_;
                if (viewDragHelper != null && viewDragHelper.goto_()) {
                    settleRunnable.do_(settleRunnable.if_);
                    return;
                }
                BottomSheetBehavior behavior = (BottomSheetBehavior) settleRunnable.try_;
                if (behavior.instanceof_ == 2) {
                    behavior.continue_(settleRunnable.if_);
                    return;
                }
                return;
            case 9:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // Sets i only while synchronized_ is still null; if it is already set this run
                // changes nothing.
                if (appStartTrace.synchronized_ == null) {
                    appStartTrace.i = true;
                    return;
                }
                return;
            case 10:
                p_2 configHandler = (p_2) this.target;
                // When do_() reports true, the current time from the final_ clock is compared with
                // the stored metadata date; before that date only else_() runs and no fetch
                // starts.
                if (configHandler.do_()) {
                    m_2 metadata = configHandler.super_.if_();
                    if (new Date(configHandler.final_.currentTimeMillis()).before(metadata.if_)) {
                        configHandler.else_();
                        return;
                    }
                    com.google.firebase.installations.e_2 installations = (com.google.firebase.installations.e_2) configHandler.this_;
                    Task idTask = installations.try_();
                    Task tokenTask = installations.for_();
                    // whenAllComplete finishes once both tasks finish, whether they succeed or
                    // fail, so the continuation on the case_ executor always runs and can inspect
                    // each task itself; a second whenAllComplete then runs a last step once
                    // fetchTask completes.
                    Task whenAllComplete = Tasks.whenAllComplete(idTask, tokenTask);
                    v continuation = new v(configHandler, idTask, tokenTask, 11);
                    ScheduledExecutorService executor = configHandler.case_;
                    Task fetchTask = whenAllComplete.continueWithTask(executor, continuation);
                    Tasks.whenAllComplete(fetchTask).continueWith(executor, new androidx.privacysandbox.ads.adservices.java.internal.a_2(configHandler, fetchTask, 29));
                    return;
                }
                return;
            case 11:
                j0 counter = (j0) this.target;
                // Decrements a shared counter; checkState throws IllegalStateException if it ever
                // goes below zero. Only the run that brings it to exactly 0 calls catch_ and
                // clears the flag, while zzjb.zza() runs on every call.
                int remaining = ((AtomicInteger) counter.if_).decrementAndGet();
                Preconditions.checkState(remaining >= 0);
                if (remaining == 0) {
                    counter.catch_();
                    ((AtomicBoolean) counter.for_).set(false);
                }
                zzjb.zza();
                return;
            case 12:
                SessionTriggerDao sessionTriggerDao = (SessionTriggerDao) this.target;
                com.pubmatic.sdk.common.cache.c cache = (com.pubmatic.sdk.common.cache.c) sessionTriggerDao.strictfp_;
                com.pubmatic.sdk.common.viewability.a_2 viewability = (com.pubmatic.sdk.common.viewability.a_2) sessionTriggerDao.final_;
                // The loaded script is stored in a static field shared by all instances, even when
                // it is null or empty; only a non-empty script is passed on through a().
                String script = com.google.crypto.tink.mac.c.volatile_(cache.if_, "omsdk-v1.js");
                com.pubmatic.sdk.common.cache.c.try_ = script;
                if (script != null && !script.isEmpty()) {
                    String cachedScript = com.pubmatic.sdk.common.cache.c.try_;
                    com.google.crypto.tink.mac.c.a(new o0(viewability, cachedScript));
                    return;
                }
                return;
            case 13:
                com.pubmatic.sdk.common.network.p_2 networkMonitor = (com.pubmatic.sdk.common.network.p_2) this.target;
                networkMonitor.break_();
                // For every registered entry, connectivity is re-read from the context, stored on
                // that entry's looper and logged, then case_() runs when connected and try_()
                // otherwise. The list size is read again on each pass.
                if (((List) networkMonitor.do_) != null) {
                    for (int i2 = 0; i2 < ((List) networkMonitor.do_).size(); i2++) {
                        com.pubmatic.sdk.common.utility.i_2 entry = (com.pubmatic.sdk.common.utility.i_2) ((List) networkMonitor.do_).get(i2);
                        boolean connected = com.pubmatic.sdk.common.network.p_2.else_((Context) networkMonitor.if_);
                        j_2 looper = entry.do_;
                        looper.do_ = connected;
                        POBLog.debug("POBLooper", "Network connectivity = " + looper.do_);
                        if (looper.do_) {
                            looper.case_();
                        } else {
                            looper.try_();
                        }
                    }
                    return;
                }
                return;
            case 14:
                // Target is a TaskRunnable (built by code 15) whose own target is the looper,
                // hence the double unwrap.
                j_2 scheduledLooper = (j_2) ((TaskRunnable) this.target).target;
                if (scheduledLooper.try_ != null) {
                    // Clears case_ before invoking the scheduled task; if try_ is null nothing
                    // happens.
                    scheduledLooper.case_ = false;
                    POBLog.verbose("POBLooper", "Invoking scheduled method");
                    com.pubmatic.sdk.openwrap.banner.d scheduledTask = scheduledLooper.try_;
                    com.pubmatic.sdk.openwrap.banner.e_2 bannerView = scheduledTask.do_;
                    // When f_3 is set and class_ reports false, the banner is handed strictfp_
                    // through do_ instead of running the scheduled step; otherwise a new c
                    // wrapping the task is passed to a().
                    if (bannerView.f_3 && !com.pubmatic.sdk.openwrap.banner.e_2.class_(bannerView)) {
                        POBLog.debug("POBBannerView", "Banner is not visibile.");
                        bannerView.do_(bannerView.strictfp_);
                        return;
                    } else {
                        com.google.crypto.tink.mac.c.a(new com.pubmatic.sdk.openwrap.banner.c(scheduledTask));
                        return;
                    }
                }
                return;
            case 15:
                // Wraps this instance as the target of a code-14 runnable, so this runnable's own
                // target must be the looper that code 14 unwraps.
                com.google.crypto.tink.mac.c.a(new TaskRunnable(this, 14));
                return;
            case 16:
                ((k_2) ((com.pubmatic.sdk.common.utility.l_2) this.target).do_.do_).onTimeout();
                return;
            case 17:
                ((com.pubmatic.sdk.video.player.c) this.target).getClass();
                throw null;
            case 18:
                ((com.pubmatic.sdk.video.player.e_2) ((com.google.mlkit.common.sdkinternal.b) ((TaskRunnable) this.target).target).final_).getClass();
                return;
            case 19:
                com.google.mlkit.common.sdkinternal.b delegate = (com.google.mlkit.common.sdkinternal.b) this.target;
                com.pubmatic.sdk.video.player.e_2 player = (com.pubmatic.sdk.video.player.e_2) delegate.final_;
                MediaPlayer mediaPlayer = player.do_;
                if (mediaPlayer != null) {
                    player.final_ = mediaPlayer.getCurrentPosition();
                }
                ((com.pubmatic.sdk.video.player.e_2) delegate.final_).getClass();
                throw null;
            case 20:
                ((com.pubmatic.sdk.video.player.c) this.target).getClass();
                throw null;
            case 21:
                ((com.pubmatic.sdk.video.player.c) this.target).getClass();
                throw null;
            case 22:
                ((com.pubmatic.sdk.video.player.o) this.target).getClass();
                return;
            case 23:
                f renderer = (f) this.target;
                // The WebView client is detached before stopping and loading the blank page, so
                // the old client gets no callbacks for these steps; history is cleared last.
                renderer.if_.setWebViewClient(null);
                renderer.if_.stopLoading();
                renderer.if_.loadUrl("about:blank");
                renderer.if_.clearHistory();
                return;
            default:
                jp.co.cyberagent.android.gpuimage.p_2 filter = (jp.co.cyberagent.android.gpuimage.p_2) this.target;
                // Deletes the single texture named by for_ and sets it to -1 so the filter no
                // longer refers to the deleted name. Like any GLES20 call, this needs a current GL
                // context on the running thread.
                GLES20.glDeleteTextures(1, new int[]{filter.for_}, 0);
                filter.for_ = -1;
                return;
        }
    }
}
