/*
 * Runs one of many small deferred actions from a single Runnable, choosing the action by the
 * integer given at construction and casting the stored target to the class that branch expects.
 * Some branches poll by re-posting: the tab layout branch re-posts itself every 50 ms, and the
 * rate-review branch re-posts the activity's own runnable every 500 ms. A target whose class does
 * not match its branch fails with ClassCastException. Every throwable from a branch, checked or
 * not, leaves run() unchanged.
 */
package androidx.compose.material.ripple;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;
import androidx.lifecycle.Lifecycle;
import androidx.room.InvalidationTracker;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.utils.Utils;
import com.amazon.aps.ads.R;
import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.brivirel.scanner.businessCard.adapter.BusinessCardAdapter;
import com.brivirel.scanner.camera.CenteringTabLayout;
import com.brivirel.scanner.camera.CameraViewModel;
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment;
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode;
import com.brivirel.scanner.getpremium.PremiumSource;
import com.brivirel.scanner.library.LibraryFragment;
import com.brivirel.scanner.library.LibraryRecyclerView;
import com.brivirel.scanner.rateReview.RateReviewActivity;
import com.brivirel.scanner.reorder.ReorderViewModel;
import com.brivirel.scanner.rewarded.RewardedRetry;
import com.brivirel.scanner.tips.PopupTipType;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.appopen.AppOpenAdLoader;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.exoplayer2.analytics.AnalyticsDispatcher;
import com.applovin.exoplayer2.ui.ControlViewHelper;
import com.applovin.exoplayer2.video.spherical.SphericalSurfaceView;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.mediation.debugger.ui.detail.DetailListAdapter;
import com.applovin.impl.mediation.debugger.ui.network.NetworkListAdapter;
import com.applovin.impl.mediation.nativeAds.loader.NativeAdLoader;
import com.applovin.impl.sdk.debug.ui.list.DebugListAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.Closeable;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import jp.co.cyberagent.android.gpuimage.util.Rotation;

import timber.log.Timber;

public final class DispatchRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    /**
     * The object comes first and the type second, the reverse of the field order.
     */
    public DispatchRunnable(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.taskType) {
                case 0:
                    RippleHostView.resetRippleState((RippleHostView) this.target);
                    return;
                case 1:
                    TextInputServiceAndroid.runFrameCallback((TextInputServiceAndroid) this.target);
                    return;
                case 3:
                    FragmentTransition.setViewsVisibility(4, (ArrayList) this.target);
                    return;
                case 4:
                    Fragment.startPostponedTransition((Fragment) this.target);
                    return;
                case 5:
                    InvalidationTracker invalidationTracker = (InvalidationTracker) this.target;
                    // Resets the tracker while holding trackerLock. It is marked uninitialized,
                    // every trigger state is cleared and needsSync is raised. The locks are taken
                    // trackerLock first, then observedTableTracker, so other code that holds both
                    // should use the same order to avoid deadlock.
                    synchronized (invalidationTracker.trackerLock) {
                        invalidationTracker.initialized = false;
                        InvalidationTracker.ObservedTableTracker observedTableTracker = invalidationTracker.observedTableTracker;
                        synchronized (observedTableTracker) {
                            Arrays.fill(observedTableTracker.triggerStates, false);
                            observedTableTracker.needsSync = true;
                        }
                        // The close happens after initialized is cleared and while trackerLock is
                        // still held, so code synchronizing on that lock never sees initialized
                        // true with the statement already closed.
                        Closeable closeable = invalidationTracker.cleanupStatement;
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                    return;
                case 6:
                    CoroutineWorker.cancelIfFutureCancelled((CoroutineWorker) this.target);
                    return;
                case 7:
                    ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                    // Acts only if this worker's future has not been cancelled; a cancelled future
                    // is left untouched. The outcome is Failure when the class-name input is null
                    // or empty, when no delegate can be created, or when no WorkSpec exists for
                    // this worker's id, and Retry when constraints are not met.
                    if (!constraintTrackingWorker.future.isCancelled()) {
                        String className = constraintTrackingWorker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                        Logger logger = Logger.get();
                        if (className != null && className.length() != 0) {
                            // The delegate is stored on the worker before the null check, so the
                            // field holds null after a failed creation.
                            ListenableWorker delegate = constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.workerParameters);
                            constraintTrackingWorker.delegate = delegate;
                            if (delegate == null) {
                                logger.debug();
                                constraintTrackingWorker.future.set(new ListenableWorker.Result.Failure());
                            } else {
                                WorkManagerImpl workManager = WorkManagerImpl.getInstance(constraintTrackingWorker.getApplicationContext());
                                WorkSpec workSpec = workManager.mWorkDatabase.workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString());
                                if (workSpec == null) {
                                    SettableFuture<ListenableWorker.Result> settableFuture = constraintTrackingWorker.future;
                                    settableFuture.set(new ListenableWorker.Result.Failure());
                                } else {
                                    // The tracker receives a list holding only this worker's spec,
                                    // and the check below asks about that same id, so only this
                                    // work's constraints decide between starting and retrying.
                                    WorkConstraintsTrackerImpl workConstraintsTrackerImpl = new WorkConstraintsTrackerImpl(workManager.mTrackers, constraintTrackingWorker);
                                    workConstraintsTrackerImpl.replace(Collections.singletonList(workSpec));
                                    if (workConstraintsTrackerImpl.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
                                        "Constraints met for delegate ".concat(className);
                                        logger.debug();
                                        try {
                                            // When the delegate's future completes, a
                                            // DispatchPairRunnable of type 13 holding the worker
                                            // and that future runs on the worker's background
                                            // executor; this path does not set the worker's own
                                            // future here.
                                            final ListenableFuture startWork = constraintTrackingWorker.delegate.startWork();
                                            startWork.addListener(new androidx.constraintlayout.motion.widget.DispatchPairRunnable(constraintTrackingWorker, startWork, 13), constraintTrackingWorker.getBackgroundExecutor());
                                        } catch (Throwable th) {
                                            logger.debugWithCause();
                                            // If startWork() throws, the result is chosen under
                                            // the worker's lock: Retry when areConstraintsUnmet
                                            // has been set, otherwise Failure.
                                            synchronized (constraintTrackingWorker.lock) {
                                                if (constraintTrackingWorker.areConstraintsUnmet) {
                                                    logger.debug();
                                                    constraintTrackingWorker.future.set(new ListenableWorker.Result.Retry());
                                                } else {
                                                    constraintTrackingWorker.future.set(new ListenableWorker.Result.Failure());
                                                }
                                            }
                                        }
                                    } else {
                                        logger.debug();
                                        constraintTrackingWorker.future.set(new ListenableWorker.Result.Retry());
                                    }
                                }
                            }
                        } else {
                            logger.error();
                            constraintTrackingWorker.future.set(new ListenableWorker.Result.Failure());
                        }
                    }
                    return;
                case 8:
                    Utils.closeQuietly((InputStream) this.target);
                    return;
                case 9:
                    // Does nothing while the task has no result. A non-null value goes to every
                    // success listener. Otherwise the result's exception goes to every failure
                    // listener, or is logged as a warning when there are none.
                    LottieTask lottieTask = (LottieTask) this.target;
                    LottieResult lottieResult = lottieTask.result;
                    if (lottieResult != null) {
                        Object value = lottieResult.value;
                        if (value != null) {
                            synchronized (lottieTask) {
                                // Listeners run over a copy of the list while the task's monitor
                                // is held, so a listener that adds or removes listeners changes
                                // the original list without disturbing this iteration.
                                Iterator it = new ArrayList(lottieTask.successListeners).iterator();
                                while (it.hasNext()) {
                                    LottieListener listener = (LottieListener) it.next();
                                    listener.onResult(value);
                                }
                            }
                            return;
                        }
                        Throwable exception = lottieResult.exception;
                        synchronized (lottieTask) {
                            ArrayList arrayList = new ArrayList(lottieTask.failureListeners);
                            if (arrayList.isEmpty()) {
                                com.airbnb.lottie.utils.Logger.warning("Lottie encountered an error but no failure listener was added:", exception);
                                return;
                            }
                            Iterator it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                LottieListener failureListener = (LottieListener) it2.next();
                                failureListener.onResult(exception);
                            }
                            return;
                        }
                    }
                    return;
                case 10:
                    ApsInterstitialActivity apsInterstitialActivity = (ApsInterstitialActivity) this.target;
                    // 0 is View.VISIBLE, so the close indicator becomes shown.
                    apsInterstitialActivity.findViewById(R.id.mraid_close_indicator).setVisibility(0);
                    return;
                case 11:
                    ((BusinessCardAdapter) this.target).notifyDataSetChanged();
                    return;
                case 12:
                    CameraViewModel cameraViewModel = (CameraViewModel) this.target;
                    // The tip is raised only in multi-page detection mode with the tip enabled.
                    // multiModeTipShown is set before the event is emitted, so observers reacting
                    // to the event already see it recorded.
                    if (cameraViewModel.getDetectPagesTabMode() == DetectPagesTabMode.Multi && cameraViewModel.multiModeTipEnabled) {
                        cameraViewModel.getTipsState().multiModeTipShown = true;
                        cameraViewModel.tipEvents.setValue(PopupTipType.PreviewMultiMode);
                        return;
                    }
                    return;
                case 13:
                    // Waits until scrolling settles, then selects the tab under the scroll position.
                    CenteringTabLayout centeringTabLayout = (CenteringTabLayout) this.target;
                    int scrollX = centeringTabLayout.getScrollX();
                    // i3 holds the offset seen on the previous run. If the offset has changed, the
                    // new value is stored and the check re-posts itself after 50 ms, so a tab is
                    // selected only after two consecutive equal readings.
                    int i3 = centeringTabLayout.lastScrollX;
                    if (scrollX != i3) {
                        centeringTabLayout.lastScrollX = scrollX;
                        centeringTabLayout.lastScrollX = centeringTabLayout.getScrollX();
                        centeringTabLayout.postDelayed(new DispatchRunnable(centeringTabLayout, 13), 50L);
                        return;
                    }
                    // The first child holds the tab views, and childCount starts at the last tab
                    // index as the fallback. Boundaries add half the first tab's width and then
                    // the full width of each later tab, and the first boundary greater than the
                    // offset picks the tab. Example: with three 100-px tabs, an offset of 120
                    // meets boundaries 50 then 150, so tab 1 is selected; an offset of 200 passes
                    // both checked boundaries and keeps tab 2.
                    ViewGroup viewGroup = (ViewGroup) centeringTabLayout.getChildAt(0);
                    int childCount = viewGroup.getChildCount() - 1;
                    // With a single tab, childCount is 0 and the loop is skipped, so tab 0 is
                    // selected.
                    if (childCount > 0) {
                        int childCount2 = viewGroup.getChildCount() - 2;
                        if (childCount2 >= 0) {
                            int i4 = 0;
                            int i5 = 0;
                            while (true) {
                                View childAt = viewGroup.getChildAt(i4);
                                i5 += i4 == 0 ? childAt.getWidth() / 2 : childAt.getWidth();
                                if (i3 < i5) {
                                    childCount = i4;
                                    break;
                                } else if (i4 == childCount2) {
                                    break;
                                } else {
                                    i4++;
                                }
                            }
                        }
                    }
                    // getTabAt can return null, in which case nothing is selected.
                    TabLayout.Tab tab = centeringTabLayout.getTabAt(childCount);
                    if (tab != null) {
                        tab.select();
                        return;
                    }
                    return;
                case 14:
                    ((CameraDocumentPreviewFragment) this.target).getViewModel().rotation = Rotation.NORMAL;
                    return;
                case 15:
                    LibraryRecyclerView libraryRecyclerView = (LibraryRecyclerView) this.target;
                    libraryRecyclerView.smoothScrollToPosition(0);
                    return;
                case 16:
                    ((LibraryFragment) this.target).premiumLauncher.launch(PremiumSource.FileLimit);
                    return;
                case 17:
                    RateReviewActivity rateReviewActivity = (RateReviewActivity) this.target;
                    // While the activity is resumed, this only re-posts checkTopActivityRunnable
                    // after 500 ms. Once it is not resumed, the top activity of the first running
                    // task is logged and compared with a fixed review-dialog class name. A match
                    // records reviewShown and the current time and ends the polling; any other
                    // name re-posts the check.
                    if (!rateReviewActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        ComponentName componentName = ((ActivityManager.RunningTaskInfo) ((ActivityManager) rateReviewActivity.getSystemService("activity")).getRunningTasks(Integer.MAX_VALUE).get(0)).topActivity;
                        Timber.Forest forest = Timber.Forest;
                        // str stays null for a null component, which logs "Top activity: null" and
                        // falls through to re-posting.
                        String str = null;
                        forest.d("Top activity: " + (componentName != null ? componentName.getClassName() : null));
                        if (componentName != null) {
                            str = componentName.getClassName();
                        }
                        if (str != null && str.hashCode() == -1775634720 && str.equals("com.google.android.finsky.inappreviewdialog.InAppReviewActivity")) {
                            rateReviewActivity.getViewModel().reviewShown = true;
                            rateReviewActivity.getViewModel().reviewShownAt = System.currentTimeMillis();
                            return;
                        }
                        rateReviewActivity.handler.postDelayed(rateReviewActivity.checkTopActivityRunnable, 500L);
                        return;
                    }
                    rateReviewActivity.handler.postDelayed(rateReviewActivity.checkTopActivityRunnable, 500L);
                    return;
                case 18:
                    ReorderViewModel reorderViewModel = (ReorderViewModel) this.target;
                    // attached is cleared before closeEvents emits true, so observers of the close
                    // event see the view model already detached.
                    reorderViewModel.attached = false;
                    reorderViewModel.closeEvents.setValue(Boolean.TRUE);
                    return;
                case 19:
                    RewardedRetry rewardedRetry = (RewardedRetry) this.target;
                    // The count is decremented before it is formatted, so with 3 retries left the
                    // log reads "Retry count left 2" and the field holds 2 when retryAction runs;
                    // no lower bound is checked in this branch.
                    String message = "Retry loading. Retry count left " + --rewardedRetry.retriesLeft;
                    Timber.Forest retryForest = Timber.Forest;
                    retryForest.tag("MoPubRewardedRetry");
                    retryForest.d(message);
                    rewardedRetry.retryAction.invoke();
                    return;
                case 20:
                    AppLovinFullscreenActivity.handlePendingAction((AppLovinFullscreenActivity) this.target);
                    return;
                case 21:
                    AppOpenAdLoader.loadAdInternal((AppOpenAdLoader) this.target);
                    return;
                case 22:
                    AnalyticsDispatcher.release((AnalyticsDispatcher) this.target);
                    return;
                case 23:
                    SphericalSurfaceView.releaseSurface((SphericalSurfaceView) this.target);
                    return;
                case 24:
                    ControlViewHelper.update((ControlViewHelper) this.target);
                    return;
                case 25:
                    ((DebugListAdapter) this.target).notifyDataSetChanged();
                    return;
                case 26:
                    MessagingServiceImpl.deliverMessage((AppLovinCommunicatorMessage) this.target);
                    return;
                case 27:
                    ((NetworkListAdapter) this.target).notifyDataSetChanged();
                    return;
                case 28:
                    ((DetailListAdapter) this.target).notifyDataSetChanged();
                    return;
                // Every type not matched above reaches this branch, so a target of any other class
                // fails here with ClassCastException.
                default:
                    NativeAdLoader.loadPending((NativeAdLoader) this.target);
                    return;
            }
        } catch (Throwable throwable) {
            // Whatever a branch throws leaves run() as the same object; sneakyThrow itself throws,
            // so this throw statement only ends the path.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as IOException from close()) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
