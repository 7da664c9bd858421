package app.dispatch;

//GAP import app.banner.ui.TaggedWrapper;
//GAP import app.callbacks.MultiCallback;
//GAP import app.config.VendorDataStore;

import com.brivirel.scanner.camera.tips.CameraFiltersPopupController;
import com.brivirel.scanner.camera.tips.CameraHDModePopupController;
import com.brivirel.scanner.camera.tips.CameraPreviewPopupTipController;
import com.brivirel.scanner.camera.tips.CameraScanModePopupTipController;
import com.brivirel.scanner.preview.tips.PreviewPopupTipController;

//GAP import com.applovin.exoplayer2.l.w;
//GAP import com.applovin.sdk.AppLovinAd;

//GAP import java.util.Arrays;
//GAP import java.util.List;
//GAP import java.util.Map;
//GAP import java.util.concurrent.Future;

//GAP import org.json.JSONObject;

//GAP import retrofit2.Response;

//GAP import android.content.Context;
//GAP import android.graphics.Typeface;
import android.view.View;

//GAP import androidx.constraintlayout.motion.widget.ViewTransition;
//GAP import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
//GAP import androidx.fragment.app.strictmode.FragmentStrictMode;
//GAP import androidx.fragment.app.strictmode.Violation;
//GAP import androidx.lifecycle.DispatchQueue;
//GAP import androidx.profileinstaller.ProfileInstallerInitializer;
//GAP import androidx.room.InvalidationTracker;
//GAP import androidx.room.MultiInstanceInvalidationClient;
//GAP import androidx.room.MultiInstanceInvalidationClient$1;
//GAP import androidx.room.MultiInstanceInvalidationClient$callback$1;
//GAP import androidx.room.TransactionExecutor;
//GAP import androidx.window.layout.SidecarWindowBackend;
//GAP import androidx.window.layout.WindowLayoutInfo;
//GAP import androidx.work.ListenableWorker;
//GAP import androidx.work.impl.WorkerWrapper;
//GAP import androidx.work.impl.constraints.ConstraintListener;
//GAP import androidx.work.impl.constraints.trackers.ConstraintTracker;
//GAP import androidx.work.impl.utils.WorkForegroundRunnable;
//GAP import androidx.work.impl.utils.futures.SettableFuture;
//GAP import androidx.work.impl.workers.ConstraintTrackingWorker;
//GAP import androidx.work.impl.workers.ConstraintTrackingWorkerKt;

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
//GAP             case 0: {
//GAP                 MultiCallback callback = (MultiCallback) this.primary;
//GAP                 Response response = (Response) this.secondary;
//GAP                 Object target = callback.target;
//GAP                 try {
//GAP                     // A null body leaves the executor untouched. Any parse or cast failure is
//GAP                     // logged, and state is also left unchanged.
//GAP                     if (response.body() != null) {
//GAP                         JSONObject object = new JSONObject((String) response.body());
//GAP                         JSONObject object1 = ((MraidCommandExecutor) target).parseVendorDetails(VendorDataStore.getInstance(), object);
//GAP                         MraidCommandExecutor executor = (MraidCommandExecutor) target;
//GAP                         executor.disclosure.details = object1;
//GAP                         // state becomes 1 only after the parsed details are stored.
//GAP                         executor.state = 1;
//GAP                     }
//GAP                 } catch (Exception e) {
//GAP                     app.callbacks.ConsentUtils.logError(e, new StringBuilder("Error while fetching IAB Vendor Disclosure details:  "), 6, "TV Vendor");
//GAP                 }
//GAP                 return;
//GAP             }
//GAP             case 1: {
//GAP                 ViewTransition transition = (ViewTransition) this.primary;
//GAP                 View[] views = (View[]) this.secondary;
//GAP                 // -1 means no tag id. Otherwise each view gets the current System.nanoTime() under
//GAP                 // the first id.
//GAP                 if (transition.throw_ != -1) {
//GAP                     for (View view : views) {
//GAP                         view.setTag(transition.throw_, Long.valueOf(System.nanoTime()));
//GAP                     }
//GAP                 }
//GAP                 // The second id, when set, is cleared to null on every view.
//GAP                 if (transition.while_ != -1) {
//GAP                     int length = views.length;
//GAP                     for (; index < length; index++) {
//GAP                         views[index].setTag(transition.while_, null);
//GAP                     }
//GAP                 }
//GAP                 return;
//GAP             }
//GAP             case 2:
//GAP                 ((ResourcesCompat.FontCallback) this.primary).new_((Typeface) this.secondary);
//GAP                 return;
//GAP             case 3: {
//GAP                 FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) this.primary;
//GAP                 FragmentStrictMode.Policy defaultPolicy = FragmentStrictMode.do_;
//GAP                 policy.if_.do_();
//GAP                 return;
//GAP             }
//GAP             case 4: {
//GAP                 Violation violation = (Violation) this.secondary;
//GAP                 FragmentStrictMode.Policy defaultPolicy = FragmentStrictMode.do_;
//GAP                 // Rethrows the violation on the thread that runs this task, ending that task with
//GAP                 // it.
//GAP                 throw violation;
//GAP             }
//GAP             case 5: {
//GAP                 DispatchQueue queue = (DispatchQueue) this.primary;
//GAP                 Runnable runnable = (Runnable) this.secondary;
//GAP                 // offer returning false means the queue is full. That is reported as
//GAP                 // IllegalStateException rather than silently dropping the runnable.
//GAP                 if (!queue.new_.offer(runnable)) {
//GAP                     throw new IllegalStateException("cannot enqueue any more runnables".toString());
//GAP                 }
//GAP                 queue.do_();
//GAP                 return;
//GAP             }
//GAP             case 6:
//GAP                 ProfileInstallerInitializer.do_((ProfileInstallerInitializer) this.primary, (Context) this.secondary);
//GAP                 return;
//GAP             case 7: {
//GAP                 MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) this.primary;
//GAP                 String[] tables = (String[]) this.secondary;
//GAP                 int callbackValue = MultiInstanceInvalidationClient$callback$1.final_;
//GAP                 InvalidationTracker tracker = client.if_;
//GAP                 // Observers receive a copy, so changes they make do not reach the caller's array.
//GAP                 String[] copy = Arrays.copyOf(tables, tables.length);
//GAP                 // Iteration holds the lock on the observer map for its whole duration.
//GAP                 synchronized (tracker.catch_) {
//GAP                     for (Map.Entry entry : (Iterable<Map.Entry>) tracker.catch_) {
//GAP                         InvalidationTracker.Observer key = (InvalidationTracker.Observer) entry.getKey();
//GAP                         InvalidationTracker.ObserverWrapper value = (InvalidationTracker.ObserverWrapper) entry.getValue();
//GAP                         key.getClass();
//GAP                         // Observers of the client's own callback class are skipped.
//GAP                         if (!(key instanceof MultiInstanceInvalidationClient$1)) {
//GAP                             value.if_(copy);
//GAP                         }
//GAP                     }
//GAP                 }
//GAP                 return;
//GAP             }
//GAP             case 8: {
//GAP                 Runnable runnable = (Runnable) this.primary;
//GAP                 TransactionExecutor executor = (TransactionExecutor) this.secondary;
//GAP                 try {
//GAP                     runnable.run();
//GAP                 } finally {
//GAP                     executor.do_();
//GAP                 }
//GAP                 return;
//GAP             }
//GAP             case 10: {
//GAP                 SidecarWindowBackend.WindowLayoutChangeCallbackWrapper wrapper = (SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.primary;
//GAP                 WindowLayoutInfo info = (WindowLayoutInfo) this.secondary;
//GAP                 wrapper.for_.accept(info);
//GAP                 return;
//GAP             }
//GAP             case 11: {
//GAP                 WorkerWrapper workerWrapper = (WorkerWrapper) this.primary;
//GAP                 Future future = (com.google.common.util.concurrent.b) this.secondary;
//GAP                 // The secondary future is cancelled, with interruption allowed, only when the
//GAP                 // wrapper's future is already cancelled.
//GAP                 if (workerWrapper.c.isCancelled()) {
//GAP                     future.cancel(true);
//GAP                 }
//GAP                 return;
//GAP             }
//GAP             case 12: {
//GAP                 List listeners = (List) this.primary;
//GAP                 ConstraintTracker tracker = (ConstraintTracker) this.secondary;
//GAP                 for (ConstraintListener listener : (List<ConstraintListener>) listeners) {
//GAP                     listener.do_(tracker.try_);
//GAP                 }
//GAP                 return;
//GAP             }
//GAP             case 13: {
//GAP                 WorkForegroundRunnable runnable = (WorkForegroundRunnable) this.primary;
//GAP                 SettableFuture future = (SettableFuture) this.secondary;
//GAP                 // A cancelled runnable cancels the result instead of forwarding the foreground
//GAP                 // info future.
//GAP                 if (!runnable.do_.isCancelled()) {
//GAP                     future.catch_(runnable.private_.getForegroundInfoAsync());
//GAP                 } else {
//GAP                     future.cancel(true);
//GAP                 }
//GAP                 return;
//GAP             }
//GAP             case 14: {
//GAP                 ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.primary;
//GAP                 com.google.common.util.concurrent.b future = (com.google.common.util.concurrent.b) this.secondary;
//GAP                 // The flag check and the result update happen together under the worker.final_
//GAP                 // lock.
//GAP                 synchronized (worker.final_) {
//GAP                     // With the flag set, the result is Retry and the given future is ignored.
//GAP                     if (worker.package__2) {
//GAP                         SettableFuture settableFuture = worker.private_;
//GAP                         int constant = ConstraintTrackingWorkerKt.do_;
//GAP                         settableFuture.this_(new ListenableWorker.Result.Retry());
//GAP                     } else {
//GAP                         worker.private_.catch_(future);
//GAP                     }
//GAP                 }
//GAP                 return;
//GAP             }
//GAP             case 15:
//GAP                 com.amazon.aps.ads.util.adview.e_2.if_((com.amazon.aps.ads.util.adview.e_2) this.primary, (String) this.secondary);
//GAP                 return;
//GAP             case 16: {
//GAP                 TaggedWrapper wrapper = (TaggedWrapper) this.primary;
//GAP                 kotlin.jvm.functions.a_2 handler = (kotlin.jvm.functions.a_2) this.secondary;
//GAP                 wrapper.getClass();
//GAP                 // Exceptions from the handler are logged and not rethrown.
//GAP                 try {
//GAP                     handler.invoke();
//GAP                 } catch (Exception e) {
//GAP                     timber.log.c_2.do_.case_(e, "Unable to start service");
//GAP                 }
//GAP                 return;
//GAP             }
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
//GAP             case 23:
//GAP                 com.applovin.exoplayer2.b.g_2.a_2.if_((com.applovin.exoplayer2.b.g_2.a_2) this.primary, (String) this.secondary);
//GAP                 return;
//GAP             case 24:
//GAP                 w.do_((w) this.primary, (w.b) this.secondary);
//GAP                 return;
//GAP             case 25:
//GAP                 com.applovin.exoplayer2.m.n_2.a_2.break_((com.applovin.exoplayer2.m.n_2.a_2) this.primary, (com.applovin.exoplayer2.m.o) this.secondary);
//GAP                 return;
//GAP             case 26:
//GAP                 com.applovin.exoplayer2.m.n_2.a_2.new_((com.applovin.exoplayer2.m.n_2.a_2) this.primary, (Exception) this.secondary);
//GAP                 return;
//GAP             case 27:
//GAP                 com.applovin.exoplayer2.m.n_2.a_2.if_((com.applovin.exoplayer2.m.n_2.a_2) this.primary, (String) this.secondary);
//GAP                 return;
//GAP             case 28:
//GAP                 com.applovin.impl.adview.activity.b.a_2.if_((com.applovin.impl.adview.activity.b.a_2) this.primary, (String) this.secondary);
//GAP                 return;
//GAP             default:
//GAP                 com.applovin.impl.adview.b.new_((com.applovin.impl.adview.b) this.primary, (AppLovinAd) this.secondary);
        }
    }
}
