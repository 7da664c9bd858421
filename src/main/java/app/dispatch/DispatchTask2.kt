package app.dispatch

import android.app.ActivityManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
//GAP import androidx.compose.material.ripple.RippleHostView
//GAP import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.fragment.app.Fragment
//GAP import androidx.fragment.app.FragmentTransition
import androidx.lifecycle.Lifecycle
import androidx.room.InvalidationTracker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.WorkManagerImpl
//GAP import androidx.work.impl.constraints.WorkConstraintsTrackerImpl
import androidx.work.impl.workers.ConstraintTrackingWorker
//GAP import app.banner.ui.EventLogger
//GAP import app.banner.ui.FilterHost
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
//GAP import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.brivirel.android.event.configuration.ConfigurationEvent
import com.brivirel.android.event.configuration.OrientationTracker
import com.brivirel.bigfoot.BigFoot
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.analytics.event.PageRotatedEvent
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.businessCard.adapter.BusinessCardWidthAdapter
import com.brivirel.scanner.camera.CameraViewModel
import com.brivirel.scanner.camera.CenteringTabLayout
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.library.LibraryFragment
import com.brivirel.scanner.library.LibraryRecyclerView
import com.brivirel.scanner.rateReview.RateReviewActivity
import com.brivirel.scanner.reorder.ReorderViewModel
import com.brivirel.scanner.rewarded.RewardedRetryListener
import com.brivirel.scanner.tips.PopupTipType
import com.brivirel.sos.view.RoundedExpandableTextView
//GAP import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.appopen.AppOpenAdLoader
import java.io.InputStream
import java.util.Arrays
import java.util.zip.ZipInputStream
import jp.co.cyberagent.android.gpuimage.util.Rotation

/**
 * Runnable that runs one of many actions on the main thread or an executor, picked by type. The
 * target must be the class the matching branch casts to, or the cast throws ClassCastException.
 * Type 5, values above 28 and negative values all go to the else branch.
 */
class DispatchTask2  (
    val target: Any,
    val type: Int) : Runnable {

    override fun run() {
        when (type) {
            // GAP: the branches below reach SDK internals or members the app classes of this version lack (they run their own lambdas)
            /*GAP 0 -> {
                target as MraidCommandExecutor
                target.adapter?.let {
                    it.notifyDataSetChanged()
                    // adapterState changes only when an adapter exists and has been notified.
                    target.adapterState = 2
                }
            }
            1 -> {
                target as FilterHost
                target.target.binding.toggleView.setChecked(target.state().displayed, true)
            }
            2 -> {
                target as EventLogger
                val logger =  EventLogger.logger

                target.host().binding.switchView.setChecked(target.state().enabled, true)
            }
            3 -> {
                target as RippleHostView
                RippleHostView.do_(target)
            }
            4 -> {
                target as TextInputServiceAndroid
                TextInputServiceAndroid.this_(target)
            }
            6 -> {
                target as ArrayList<View>
                FragmentTransition.for_(4, target)
            }
            7 -> Fragment.this_(target as Fragment)
            8 -> {
                target as InvalidationTracker
                // Locks are taken in the order final_, then the table tracker. Every table flag is
                // cleared and new_ is set so the tracker syncs again, then this_ is closed if
                // present.
                synchronized(target.final_) {
                    target.goto_ = false
                    val tableTracker = target.break_
                    synchronized(tableTracker) {
                        Arrays.fill(tableTracker.if_, false)
                        tableTracker.new_ = true
                    }
                    target.this_?.close()
                }
            }
            9 -> CoroutineWorker.do_(target as CoroutineWorker)
            10 -> {
                target as ConstraintTrackingWorker
                // A cancelled future gets no result, and the inner worker is never created.
                if (!target.private_.isCancelled) {
                    val className = target.inputData.if_("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val log = Logger.try_()
                    if (className.isNullOrEmpty()) {
                        log.for_()
                        target.private_.this_(ListenableWorker.Result.Failure())
                        return
                    }

                    // Failing to create the delegate worker is final, so it ends as Failure.
                    target.abstract_ = target.workerFactory.if_(target.applicationContext, className,
                        target.do_)
                    if (target.abstract_ == null) {
                        log.do_()
                        target.private_.this_(ListenableWorker.Result.Failure())
                        return
                    }

                    val workManagerImpl = WorkManagerImpl.for_(target.applicationContext)
                    val workDatabase = workManagerImpl.for_
                    val workSpec = workDatabase.goto_().this_(target.id.toString())
                    if (workSpec == null) {
                        target.private_.this_(ListenableWorker.Result.Failure())
                        return
                    }

                    val trackers = WorkConstraintsTrackerImpl(workManagerImpl.break_, target)
                    trackers.new_(listOf(workSpec))
                    // Constraints not met right now give Retry rather than Failure, so the work is
                    // scheduled again.
                    if (!trackers.for_(target.id.toString())) {
                        log.do_()
                        target.private_.this_(ListenableWorker.Result.Retry())
                        return
                    }

                    log.do_()
                    try {
                        val innerFuture = target.abstract_!!.startWork()
                        innerFuture.addListener(VolumeChangeListener(target,innerFuture,14), target.backgroundExecutor)
                    } catch (e: Throwable) {
                        log.if_()
                        // Make sure to notify anyone waiting for this worker
                        synchronized(target.final_) {
                            // package__2 decides whether a throw from startWork ends as Retry or
                            // Failure.
                            if (target.package__2) log.do_()
                                .also { target.private_.this_(ListenableWorker.Result.Retry()) }
                            else
                                target.private_.this_(ListenableWorker.Result.Failure())
                        }
                    }
                }
            }
            11 ->   com.airbnb.lottie.utils.h_2.if_(target as ZipInputStream)
            12 -> com.airbnb.lottie.utils.h_2.if_(target as InputStream)
            13 -> {
                target as LottieTask<*>
                val result = target.new_
                // With no result, nothing is delivered. A non-null value is delivered to success
                // listeners, and only otherwise is the exception sent to failure listeners.
                if (result != null) {
                    val value = result.do_
                    if (value != null) {
                        synchronized(target) {
                            // The listener set is copied first so a callback can add or remove
                            // listeners without breaking the loop.
                            for (listener in ArrayList(target.do_)) {
                                (listener as LottieListener<Any?>).onResult(value)
                            }
                        }
                    } else {
                        val exception = result.if_
                        synchronized(target) {
                            val listeners = ArrayList(target.if_)
                            // A failure with no failure listener is logged rather than dropped.
                            if (listeners.isEmpty()) {
                                com.airbnb.lottie.utils.b.for_("Lottie encountered an error but no failure listener was added:",
                                    exception)
                            } else {
                                for (listener in listeners) {
                                    (listener as LottieListener<Throwable?>).onResult(exception)
                                }
                            }
                        }
                    }
                }
            }
            14 -> {
                target as ApsInterstitialActivity
                target.findViewById<View>(com.amazon.aps.ads.f.mraid_close_indicator).visibility = View.VISIBLE
            } GAP*/
            15-> {
                target as OrientationTracker
                val event = ConfigurationEvent(target.lastOrientation)
                BigFoot.log(event)
            }
            /*GAP 16 ->{
                target as BillingManager
                target.callbacks.forEach {
                    it.onInitialized()
                }
            } GAP*/
            17 ->{
                target as BusinessCardWidthAdapter
                target.notifyDataSetChanged()
            }
            /*GAP 18-> {
                target as CameraViewModel
                if (target.detectMode() == DetectPagesTabMode.Multi) {
                    if ( target.tipsEnabled ) {
                        // The tip is marked shown before it is displayed. It appears only in
                        // multi-page mode with tips enabled.
                        target.tipState().shown = true
                        target.tips.show(PopupTipType.PreviewMultiMode)
                        target.onTipShown()
                    }
                }
            }
            19 ->{
                target as CenteringTabLayout
                // Scrolling has settled: select the tab under the current scroll offset
                if (target.scrollX == target.lastScrollX) {

                    val tabLayout = target.getChildAt(0) as ViewGroup
                    // Defaults to the last tab, so the loop skips it. The first tab counts half
                    // its width because tabs are centred. For widths 100, 120 and 80 the limits
                    // are 50 and 170: lastScrollX 60 selects tab 1, and 200 selects tab 2.
                    var tabIndex = tabLayout.childCount - 1
                    // With one tab the index stays 0. With no tabs it stays -1 and is still passed
                    // to case_.
                    if (tabIndex > 0) {
                        var accumulatedOffset = 0
                        for (tabIndex_ in 0 until tabLayout.childCount - 1) {
                            val tab: View = tabLayout.getChildAt(tabIndex_)
                            accumulatedOffset += if (tabIndex_ == 0) tab.width / 2 else tab.width
                            if (target.lastScrollX < accumulatedOffset) {
                                tabIndex = tabIndex_
                                break
                            }
                        }
                    }

                    (target.case_(tabIndex))?.do_()
                    return
                }

                target.lastScrollX = target.scrollX
                target.lastScrollX = target.scrollX
                // Re-posting the same type keeps polling until the offset settles.
                target.postDelayed( DispatchTask2(target, 19), 50L)
            }
            20 ->{
                target as CameraDocumentPreviewFragment
                // The current rotation is tracked before it is reset to NORMAL. Swapping these
                // lines would always log NORMAL.
                DocumentActionEvent(PageRotatedEvent.Source.Preview, target.pageState().rotation.asInt()).also(AnalyticsManager.tracker::track)
                target.pageState().rotation = Rotation.NORMAL
            } GAP*/
            21->{
                target as LibraryRecyclerView
                target.smoothScrollToPosition(0)
            }
            /*GAP 22->{
                target as LibraryFragment
                target.premiumLauncher.launch(PremiumSource.FileLimit)
            }
            23->{
                target as RateReviewActivity
                val stateAtLeast = target.lifecycle.if_().isAtLeast(Lifecycle.State.RESUMED)
                if (!stateAtLeast) {
                    // When not resumed, another activity covers this one. If that is the in-app
                    // review activity, the dialog is recorded as shown along with the time.
                    // Otherwise polling goes on every 500 ms.
                    val runningTaskInfo: List<ActivityManager.RunningTaskInfo?> = (target.getSystemService(
                        Context.ACTIVITY_SERVICE,
                    ) as ActivityManager).getRunningTasks(Int.MAX_VALUE)
                    val componentInfo = runningTaskInfo[0]?.topActivity
                    val topActivity: String? = componentInfo?.className
                    timber.log.c_2.do_.if_("Top activity: $topActivity")
                    val googleReviewActivityName =
                        "com.google.android.finsky.inappreviewdialog.InAppReviewActivity"
                    when(topActivity) {
                        googleReviewActivityName -> {
                            target.reviewState().dialogShown = true
                            target.reviewState().dialogShownAt = System.currentTimeMillis()
                        }
                        else ->
                            target.handler.postDelayed(target.pollRunnable, 500)
                    }
                } else {
                    // Polling goes on while still resumed, since the review dialog has not covered
                    // the activity yet.
                    target.handler.postDelayed(target.pollRunnable, 500)
                }
            }
            24 ->{
                target as ReorderViewModel
                // inProgress is cleared before completion is signalled, so observers of completed
                // see the finished state.
                target.inProgress = false
                target.completed.break_(true)
            }
            25->{
                target as RewardedRetryListener
                // The count drops before logging, so the log shows the retries left after this
                // attempt.
                target.retriesLeft--
                val tree = timber.log.c_2.do_
                tree.super_("MoPubRewardedRetry")
                tree.if_("Retry loading. Retry count left ${target.retriesLeft}")
                target.retryAction()
            }
            26->{
                target as RoundedExpandableTextView
                RoundedExpandableTextView.refresh(target)
            }
            27->{
                target as AppLovinFullscreenActivity
                AppLovinFullscreenActivity.do_(target)
            }
            28->{
                target as AppOpenAdLoader
                AppOpenAdLoader.do_(target)
            }
            else->{
                target as com.applovin.exoplayer2.a.a_2
                com.applovin.exoplayer2.a.a_2.break_(target)
            } GAP*/
        }
    }
}
