package app.dispatch;

import app.banner.ui.TaggedWrapper;
import app.callbacks.MultiCallback;
import app.config.VendorDataStore;

import com.brivirel.scanner.camera.tips.CameraFiltersPopupController;
import com.brivirel.scanner.camera.tips.CameraHDModePopupController;
import com.brivirel.scanner.camera.tips.CameraPreviewPopupTipController;
import com.brivirel.scanner.camera.tips.ScanModeTipController;
import com.brivirel.scanner.preview.tips.TipsViewModel;

import com.applovin.exoplayer2.l.w;
import com.applovin.sdk.AppLovinAd;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

import retrofit2.Response;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$1;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.work.ListenableWorker;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.workers.ConstraintTrackingWorkerKt;

/**
 * Runnable shared by several call sites; {@code kind} selects the task and how the two arguments are used.
 */
public final class DispatchingRunnable implements Runnable {
    /**
     * Selects the task. Values without a case of their own, such as 9, run the default branch.
     */
    public final int kind;
    /**
     * The meaning and type of both arguments depend on kind. A wrong type throws
     * ClassCastException only when run, not at construction.
     */
    public final Object primary;
    public final Object secondary;

    public DispatchingRunnable(final Object primary, final Object secondary, final int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index = 0;
        switch (kind) {
            case 0: {
                MultiCallback callback = (MultiCallback) this.primary;
                Response response = (Response) this.secondary;
                Object target = callback.target;
                try {
                    // A null body leaves the executor untouched. Any parse or cast failure is
                    // logged, and state is also left unchanged.
                    if (response.body() != null) {
                        JSONObject object = new JSONObject((String) response.body());
                        JSONObject object1 = ((MraidCommandExecutor) target).parseVendorDetails(VendorDataStore.getInstance(), object);
                        MraidCommandExecutor executor = (MraidCommandExecutor) target;
                        executor.disclosure.details = object1;
                        // state becomes 1 only after the parsed details are stored.
                        executor.state = 1;
                    }
                } catch (Exception e) {
                    app.callbacks.ConsentUtils.logError(e, new StringBuilder("Error while fetching IAB Vendor Disclosure details:  "), 6, "TV Vendor");
                }
                return;
            }
            case 1: {
                ViewTransition transition = (ViewTransition) this.primary;
                View[] views = (View[]) this.secondary;
                // -1 means no tag id. Otherwise each view gets the current System.nanoTime() under
                // the first id.
                if (transition.throw_ != -1) {
                    for (View view : views) {
                        view.setTag(transition.throw_, Long.valueOf(System.nanoTime()));
                    }
                }
                // The second id, when set, is cleared to null on every view.
                if (transition.while_ != -1) {
                    int length = views.length;
                    for (; index < length; index++) {
                        views[index].setTag(transition.while_, null);
                    }
                }
                return;
            }
            case 2:
                ((ResourcesCompat.FontCallback) this.primary).new_((Typeface) this.secondary);
                return;
            case 3: {
                FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) this.primary;
                FragmentStrictMode.Policy defaultPolicy = FragmentStrictMode.do_;
                policy.if_.do_();
                return;
            }
            case 4: {
                Violation violation = (Violation) this.secondary;
                FragmentStrictMode.Policy defaultPolicy = FragmentStrictMode.do_;
                // Rethrows the violation on the thread that runs this task, ending that task with
                // it.
                throw violation;
            }
            case 5: {
                DispatchQueue queue = (DispatchQueue) this.primary;
                Runnable runnable = (Runnable) this.secondary;
                // offer returning false means the queue is full. That is reported as
                // IllegalStateException rather than silently dropping the runnable.
                if (!queue.new_.offer(runnable)) {
                    throw new IllegalStateException("cannot enqueue any more runnables".toString());
                }
                queue.do_();
                return;
            }
            case 6:
                ProfileInstallerInitializer.do_((ProfileInstallerInitializer) this.primary, (Context) this.secondary);
                return;
            case 7: {
                MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) this.primary;
                String[] tables = (String[]) this.secondary;
                int callbackValue = MultiInstanceInvalidationClient$callback$1.final_;
                InvalidationTracker tracker = client.if_;
                // Observers receive a copy, so changes they make do not reach the caller's array.
                String[] copy = Arrays.copyOf(tables, tables.length);
                // Iteration holds the lock on the observer map for its whole duration.
                synchronized (tracker.catch_) {
                    for (Map.Entry entry : (Iterable<Map.Entry>) tracker.catch_) {
                        InvalidationTracker.Observer key = (InvalidationTracker.Observer) entry.getKey();
                        InvalidationTracker.ObserverWrapper value = (InvalidationTracker.ObserverWrapper) entry.getValue();
                        key.getClass();
                        // Observers of the client's own callback class are skipped.
                        if (!(key instanceof MultiInstanceInvalidationClient$1)) {
                            value.if_(copy);
                        }
                    }
                }
                return;
            }
            case 8: {
                Runnable runnable = (Runnable) this.primary;
                TransactionExecutor executor = (TransactionExecutor) this.secondary;
                try {
                    runnable.run();
                } finally {
                    executor.do_();
                }
                return;
            }
            case 10: {
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper wrapper = (SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.primary;
                WindowLayoutInfo info = (WindowLayoutInfo) this.secondary;
                wrapper.for_.accept(info);
                return;
            }
            case 11: {
                WorkerWrapper workerWrapper = (WorkerWrapper) this.primary;
                Future future = (com.google.common.util.concurrent.b) this.secondary;
                // The secondary future is cancelled, with interruption allowed, only when the
                // wrapper's future is already cancelled.
                if (workerWrapper.c.isCancelled()) {
                    future.cancel(true);
                }
                return;
            }
            case 12: {
                List listeners = (List) this.primary;
                ConstraintTracker tracker = (ConstraintTracker) this.secondary;
                for (ConstraintListener listener : (List<ConstraintListener>) listeners) {
                    listener.do_(tracker.try_);
                }
                return;
            }
            case 13: {
                WorkForegroundRunnable runnable = (WorkForegroundRunnable) this.primary;
                SettableFuture future = (SettableFuture) this.secondary;
                // A cancelled runnable cancels the result instead of forwarding the foreground
                // info future.
                if (!runnable.do_.isCancelled()) {
                    future.catch_(runnable.private_.getForegroundInfoAsync());
                } else {
                    future.cancel(true);
                }
                return;
            }
            case 14: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.primary;
                com.google.common.util.concurrent.b future = (com.google.common.util.concurrent.b) this.secondary;
                // The flag check and the result update happen together under the worker.final_
                // lock.
                synchronized (worker.final_) {
                    // With the flag set, the result is Retry and the given future is ignored.
                    if (worker.package__2) {
                        SettableFuture settableFuture = worker.private_;
                        int constant = ConstraintTrackingWorkerKt.do_;
                        settableFuture.this_(new ListenableWorker.Result.Retry());
                    } else {
                        worker.private_.catch_(future);
                    }
                }
                return;
            }
            case 15:
                com.amazon.aps.ads.util.adview.e_2.if_((com.amazon.aps.ads.util.adview.e_2) this.primary, (String) this.secondary);
                return;
            case 16: {
                TaggedWrapper wrapper = (TaggedWrapper) this.primary;
                kotlin.jvm.functions.a_2 handler = (kotlin.jvm.functions.a_2) this.secondary;
                wrapper.getClass();
                // Exceptions from the handler are logged and not rethrown.
                try {
                    handler.invoke();
                } catch (Exception e) {
                    timber.log.c_2.do_.case_(e, "Unable to start service");
                }
                return;
            }
            case 17:
                CameraFiltersPopupController.showPopup((CameraFiltersPopupController) this.primary, (View) this.secondary);
                return;
            case 18:
                CameraHDModePopupController.showPopup((CameraHDModePopupController) this.primary, (View) this.secondary);
                return;
            case 19:
                CameraPreviewPopupTipController.showPreviewTip((CameraPreviewPopupTipController) this.primary, (View) this.secondary);
                return;
            case 20:
                ScanModeTipController.showScanningModeTip((ScanModeTipController) this.primary, (View) this.secondary);
                return;
            case 21: {
                DialogFragment fragment = (DialogFragment) this.primary;
                kotlin.jvm.functions.a_2 handler = (kotlin.jvm.functions.a_2) this.secondary;
                // dismissAllowingStateLoss permits dismissal even after state has been saved. The
                // handler, if not null, runs afterwards.
                fragment.dismissAllowingStateLoss();
                if (handler != null) {
                    handler.invoke();
                }
                return;
            }
            case 22:
                TipsViewModel.showPopup((TipsViewModel) this.primary, (View) this.secondary);
                return;
            case 23:
                com.applovin.exoplayer2.b.g_2.a_2.if_((com.applovin.exoplayer2.b.g_2.a_2) this.primary, (String) this.secondary);
                return;
            case 24:
                w.do_((w) this.primary, (w.b) this.secondary);
                return;
            case 25:
                com.applovin.exoplayer2.m.n_2.a_2.break_((com.applovin.exoplayer2.m.n_2.a_2) this.primary, (com.applovin.exoplayer2.m.o) this.secondary);
                return;
            case 26:
                com.applovin.exoplayer2.m.n_2.a_2.new_((com.applovin.exoplayer2.m.n_2.a_2) this.primary, (Exception) this.secondary);
                return;
            case 27:
                com.applovin.exoplayer2.m.n_2.a_2.if_((com.applovin.exoplayer2.m.n_2.a_2) this.primary, (String) this.secondary);
                return;
            case 28:
                com.applovin.impl.adview.activity.b.a_2.if_((com.applovin.impl.adview.activity.b.a_2) this.primary, (String) this.secondary);
                return;
            default:
                com.applovin.impl.adview.b.new_((com.applovin.impl.adview.b) this.primary, (AppLovinAd) this.secondary);
        }
    }
}
