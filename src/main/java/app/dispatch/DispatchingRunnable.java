package app.dispatch;

//GAP(J) import app.banner.ui.TaggedWrapper;
//GAP(J) import app.callbacks.MultiCallback;
//GAP(J) import app.config.VendorDataStore;

import com.brivirel.scanner.camera.tips.CameraFiltersPopupController;
import com.brivirel.scanner.camera.tips.CameraHDModePopupController;
import com.brivirel.scanner.camera.tips.CameraPreviewPopupTipController;
import com.brivirel.scanner.camera.tips.CameraScanModePopupTipController;
import com.brivirel.scanner.preview.tips.PreviewPopupTipController;

//GAP(J) import com.applovin.exoplayer2.l.w;
//GAP(J) import com.applovin.sdk.AppLovinAd;

//GAP(J) import java.util.Arrays;
//GAP(J) import java.util.List;
//GAP(J) import java.util.Map;
//GAP(J) import java.util.concurrent.Future;

//GAP(J) import org.json.JSONObject;

//GAP(J) import retrofit2.Response;

//GAP(J) import android.content.Context;
//GAP(J) import android.graphics.Typeface;
import android.view.View;

//GAP(J) import androidx.constraintlayout.motion.widget.ViewTransition;
//GAP(J) import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
//GAP(J) import androidx.fragment.app.strictmode.FragmentStrictMode;
//GAP(J) import androidx.fragment.app.strictmode.Violation;
//GAP(J) import androidx.lifecycle.DispatchQueue;
//GAP(J) import androidx.profileinstaller.ProfileInstallerInitializer;
//GAP(J) import androidx.room.InvalidationTracker;
//GAP(J) import androidx.room.MultiInstanceInvalidationClient;
//GAP(J) import androidx.room.MultiInstanceInvalidationClient$1;
//GAP(J) import androidx.room.MultiInstanceInvalidationClient$callback$1;
//GAP(J) import androidx.room.TransactionExecutor;
//GAP(J) import androidx.window.layout.SidecarWindowBackend;
//GAP(J) import androidx.window.layout.WindowLayoutInfo;
//GAP(J) import androidx.work.ListenableWorker;
//GAP(J) import androidx.work.impl.WorkerWrapper;
//GAP(J) import androidx.work.impl.constraints.ConstraintListener;
//GAP(J) import androidx.work.impl.constraints.trackers.ConstraintTracker;
//GAP(J) import androidx.work.impl.utils.WorkForegroundRunnable;
//GAP(J) import androidx.work.impl.utils.futures.SettableFuture;
//GAP(J) import androidx.work.impl.workers.ConstraintTrackingWorker;
//GAP(J) import androidx.work.impl.workers.ConstraintTrackingWorkerKt;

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
//GAP(J)             case 0: {
//GAP(J)                 MultiCallback callback = (MultiCallback) this.primary;
//GAP(J)                 Response response = (Response) this.secondary;
//GAP(J)                 Object target = callback.target;
//GAP(J)                 try {
//GAP(J)                     // A null body leaves the executor untouched. Any parse or cast failure is
//GAP(J)                     // logged, and state is also left unchanged.
//GAP(J)                     if (response.body() != null) {
//GAP(J)                         JSONObject object = new JSONObject((String) response.body());
//GAP(J)                         JSONObject object1 = ((MraidCommandExecutor) target).parseVendorDetails(VendorDataStore.getInstance(), object);
//GAP(J)                         MraidCommandExecutor executor = (MraidCommandExecutor) target;
//GAP(J)                         executor.disclosure.details = object1;
//GAP(J)                         // state becomes 1 only after the parsed details are stored.
//GAP(J)                         executor.state = 1;
//GAP(J)                     }
//GAP(J)                 } catch (Exception e) {
//GAP(J)                     app.callbacks.ConsentUtils.logError(e, new StringBuilder("Error while fetching IAB Vendor Disclosure details:  "), 6, "TV Vendor");
//GAP(J)                 }
//GAP(J)                 return;
//GAP(J)             }
//GAP(J)             case 1: {
//GAP(J)                 ViewTransition transition = (ViewTransition) this.primary;
//GAP(J)                 View[] views = (View[]) this.secondary;
//GAP(J)                 // -1 means no tag id. Otherwise each view gets the current System.nanoTime() under
//GAP(J)                 // the first id.
//GAP(J)                 if (transition.throw_ != -1) {
//GAP(J)                     for (View view : views) {
//GAP(J)                         view.setTag(transition.throw_, Long.valueOf(System.nanoTime()));
//GAP(J)                     }
//GAP(J)                 }
//GAP(J)                 // The second id, when set, is cleared to null on every view.
//GAP(J)                 if (transition.while_ != -1) {
//GAP(J)                     int length = views.length;
//GAP(J)                     for (; index < length; index++) {
//GAP(J)                         views[index].setTag(transition.while_, null);
//GAP(J)                     }
//GAP(J)                 }
//GAP(J)                 return;
//GAP(J)             }
//GAP(J)             case 2:
//GAP(J)                 ((ResourcesCompat.FontCallback) this.primary).new_((Typeface) this.secondary);
//GAP(J)                 return;
//GAP(J)             case 3: {
//GAP(J)                 FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) this.primary;
//GAP(J)                 FragmentStrictMode.Policy defaultPolicy = FragmentStrictMode.do_;
//GAP(J)                 policy.if_.do_();
//GAP(J)                 return;
//GAP(J)             }
//GAP(J)             case 4: {
//GAP(J)                 Violation violation = (Violation) this.secondary;
//GAP(J)                 FragmentStrictMode.Policy defaultPolicy = FragmentStrictMode.do_;
//GAP(J)                 // Rethrows the violation on the thread that runs this task, ending that task with
//GAP(J)                 // it.
//GAP(J)                 throw violation;
//GAP(J)             }
//GAP(J)             case 5: {
//GAP(J)                 DispatchQueue queue = (DispatchQueue) this.primary;
//GAP(J)                 Runnable runnable = (Runnable) this.secondary;
//GAP(J)                 // offer returning false means the queue is full. That is reported as
//GAP(J)                 // IllegalStateException rather than silently dropping the runnable.
//GAP(J)                 if (!queue.new_.offer(runnable)) {
//GAP(J)                     throw new IllegalStateException("cannot enqueue any more runnables".toString());
//GAP(J)                 }
//GAP(J)                 queue.do_();
//GAP(J)                 return;
//GAP(J)             }
//GAP(J)             case 6:
//GAP(J)                 ProfileInstallerInitializer.do_((ProfileInstallerInitializer) this.primary, (Context) this.secondary);
//GAP(J)                 return;
//GAP(J)             case 7: {
//GAP(J)                 MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) this.primary;
//GAP(J)                 String[] tables = (String[]) this.secondary;
//GAP(J)                 int callbackValue = MultiInstanceInvalidationClient$callback$1.final_;
//GAP(J)                 InvalidationTracker tracker = client.if_;
//GAP(J)                 // Observers receive a copy, so changes they make do not reach the caller's array.
//GAP(J)                 String[] copy = Arrays.copyOf(tables, tables.length);
//GAP(J)                 // Iteration holds the lock on the observer map for its whole duration.
//GAP(J)                 synchronized (tracker.catch_) {
//GAP(J)                     for (Map.Entry entry : (Iterable<Map.Entry>) tracker.catch_) {
//GAP(J)                         InvalidationTracker.Observer key = (InvalidationTracker.Observer) entry.getKey();
//GAP(J)                         InvalidationTracker.ObserverWrapper value = (InvalidationTracker.ObserverWrapper) entry.getValue();
//GAP(J)                         key.getClass();
//GAP(J)                         // Observers of the client's own callback class are skipped.
//GAP(J)                         if (!(key instanceof MultiInstanceInvalidationClient$1)) {
//GAP(J)                             value.if_(copy);
//GAP(J)                         }
//GAP(J)                     }
//GAP(J)                 }
//GAP(J)                 return;
//GAP(J)             }
//GAP(J)             case 8: {
//GAP(J)                 Runnable runnable = (Runnable) this.primary;
//GAP(J)                 TransactionExecutor executor = (TransactionExecutor) this.secondary;
//GAP(J)                 try {
//GAP(J)                     runnable.run();
//GAP(J)                 } finally {
//GAP(J)                     executor.do_();
//GAP(J)                 }
//GAP(J)                 return;
//GAP(J)             }
//GAP(J)             case 10: {
//GAP(J)                 SidecarWindowBackend.WindowLayoutChangeCallbackWrapper wrapper = (SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.primary;
//GAP(J)                 WindowLayoutInfo info = (WindowLayoutInfo) this.secondary;
//GAP(J)                 wrapper.for_.accept(info);
//GAP(J)                 return;
//GAP(J)             }
//GAP(J)             case 11: {
//GAP(J)                 WorkerWrapper workerWrapper = (WorkerWrapper) this.primary;
//GAP(J)                 Future future = (com.google.common.util.concurrent.b) this.secondary;
//GAP(J)                 // The secondary future is cancelled, with interruption allowed, only when the
//GAP(J)                 // wrapper's future is already cancelled.
//GAP(J)                 if (workerWrapper.c.isCancelled()) {
//GAP(J)                     future.cancel(true);
//GAP(J)                 }
//GAP(J)                 return;
//GAP(J)             }
//GAP(J)             case 12: {
//GAP(J)                 List listeners = (List) this.primary;
//GAP(J)                 ConstraintTracker tracker = (ConstraintTracker) this.secondary;
//GAP(J)                 for (ConstraintListener listener : (List<ConstraintListener>) listeners) {
//GAP(J)                     listener.do_(tracker.try_);
//GAP(J)                 }
//GAP(J)                 return;
//GAP(J)             }
//GAP(J)             case 13: {
//GAP(J)                 WorkForegroundRunnable runnable = (WorkForegroundRunnable) this.primary;
//GAP(J)                 SettableFuture future = (SettableFuture) this.secondary;
//GAP(J)                 // A cancelled runnable cancels the result instead of forwarding the foreground
//GAP(J)                 // info future.
//GAP(J)                 if (!runnable.do_.isCancelled()) {
//GAP(J)                     future.catch_(runnable.private_.getForegroundInfoAsync());
//GAP(J)                 } else {
//GAP(J)                     future.cancel(true);
//GAP(J)                 }
//GAP(J)                 return;
//GAP(J)             }
//GAP(J)             case 14: {
//GAP(J)                 ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.primary;
//GAP(J)                 com.google.common.util.concurrent.b future = (com.google.common.util.concurrent.b) this.secondary;
//GAP(J)                 // The flag check and the result update happen together under the worker.final_
//GAP(J)                 // lock.
//GAP(J)                 synchronized (worker.final_) {
//GAP(J)                     // With the flag set, the result is Retry and the given future is ignored.
//GAP(J)                     if (worker.package__2) {
//GAP(J)                         SettableFuture settableFuture = worker.private_;
//GAP(J)                         int constant = ConstraintTrackingWorkerKt.do_;
//GAP(J)                         settableFuture.this_(new ListenableWorker.Result.Retry());
//GAP(J)                     } else {
//GAP(J)                         worker.private_.catch_(future);
//GAP(J)                     }
//GAP(J)                 }
//GAP(J)                 return;
//GAP(J)             }
//GAP(J)             case 15:
//GAP(J)                 com.amazon.aps.ads.util.adview.e_2.if_((com.amazon.aps.ads.util.adview.e_2) this.primary, (String) this.secondary);
//GAP(J)                 return;
//GAP(J)             case 16: {
//GAP(J)                 TaggedWrapper wrapper = (TaggedWrapper) this.primary;
//GAP(J)                 kotlin.jvm.functions.a_2 handler = (kotlin.jvm.functions.a_2) this.secondary;
//GAP(J)                 wrapper.getClass();
//GAP(J)                 // Exceptions from the handler are logged and not rethrown.
//GAP(J)                 try {
//GAP(J)                     handler.invoke();
//GAP(J)                 } catch (Exception e) {
//GAP(J)                     timber.log.c_2.do_.case_(e, "Unable to start service");
//GAP(J)                 }
//GAP(J)                 return;
//GAP(J)             }
            case 17:
                CameraFiltersPopupController.Companion.showPopup((CameraFiltersPopupController) this.primary, (View) this.secondary);
                return;
            case 18:
                CameraHDModePopupController.Companion.showPopup((CameraHDModePopupController) this.primary, (View) this.secondary);
                return;
            case 19:
                CameraPreviewPopupTipController.Companion.showPreviewTip((CameraPreviewPopupTipController) this.primary, (View) this.secondary);
                return;
            case 20:
                ((CameraScanModePopupTipController) this.primary).showScanningModeTip((View) this.secondary);
                return;
            case 21: {
                DialogFragment fragment = (DialogFragment) this.primary;
                kotlin.jvm.functions.Function0 handler = (kotlin.jvm.functions.Function0) this.secondary;
                // dismissAllowingStateLoss permits dismissal even after state has been saved. The
                // handler, if not null, runs afterwards.
                fragment.dismissAllowingStateLoss();
                if (handler != null) {
                    handler.invoke();
                }
                return;
            }
            case 22:
                ((PreviewPopupTipController) this.primary).displayReorderTipPost((View) this.secondary);
                return;
//GAP(J)             case 23:
//GAP(J)                 com.applovin.exoplayer2.b.g_2.a_2.if_((com.applovin.exoplayer2.b.g_2.a_2) this.primary, (String) this.secondary);
//GAP(J)                 return;
//GAP(J)             case 24:
//GAP(J)                 w.do_((w) this.primary, (w.b) this.secondary);
//GAP(J)                 return;
//GAP(J)             case 25:
//GAP(J)                 com.applovin.exoplayer2.m.n_2.a_2.break_((com.applovin.exoplayer2.m.n_2.a_2) this.primary, (com.applovin.exoplayer2.m.o) this.secondary);
//GAP(J)                 return;
//GAP(J)             case 26:
//GAP(J)                 com.applovin.exoplayer2.m.n_2.a_2.new_((com.applovin.exoplayer2.m.n_2.a_2) this.primary, (Exception) this.secondary);
//GAP(J)                 return;
//GAP(J)             case 27:
//GAP(J)                 com.applovin.exoplayer2.m.n_2.a_2.if_((com.applovin.exoplayer2.m.n_2.a_2) this.primary, (String) this.secondary);
//GAP(J)                 return;
//GAP(J)             case 28:
//GAP(J)                 com.applovin.impl.adview.activity.b.a_2.if_((com.applovin.impl.adview.activity.b.a_2) this.primary, (String) this.secondary);
//GAP(J)                 return;
//GAP(J)             default:
//GAP(J)                 com.applovin.impl.adview.b.new_((com.applovin.impl.adview.b) this.primary, (AppLovinAd) this.secondary);
        }
    }
}
