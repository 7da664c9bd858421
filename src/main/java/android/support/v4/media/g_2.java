/*
 * A single Runnable type that does one of several unrelated jobs chosen by do_, using the three
 * Object fields as slots whose types depend on that mode. Modes 0 to 10 are handled in the switch,
 * and any other value falls through to scheduling a task and storing its disposable. The
 * constructors only fill the slots, so callers must pair each mode with objects of the types its
 * case casts to, or run throws ClassCastException.
 */
package android.support.v4.media;

import app.banner.ui.TaggedWrapper;
import app.callbacks.ConsentUtils;
import app.callbacks.MultiTypeHandler;
import app.prefs.split.TaskHolder;

import android.content.ComponentName;
import android.os.IBinder;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.o;
import com.tonyodev.fetch2.f;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.unity3d.scar.adapter.common.signals.ISignalCollectionListener;
import com.unity3d.scar.adapter.common.signals.SignalsResult;
import com.unity3d.scar.adapter.v2000.scarads.ScarInterstitialAd;
import com.unity3d.scar.adapter.v2000.scarads.ScarRewardedAd;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

// Runnable whose work is selected by do_
public final class g_2 implements Runnable {
    /**
     * Generic slots; each case of run() casts them to the types it needs.
     */
    public final Object final_;
    public final Object package__2;
    public final Object private_;
    /**
     * Mode selector; the download constructor sets 5, the sender constructor sets 3, and the
     * general constructor takes whatever the caller passes.
     */
    public int do_;

    public g_2(DownloadInfo download, com.tonyodev.fetch2.fetch.b handler, f listener) {
        this.do_ = 5;
        this.final_ = download;
        this.package__2 = handler;
        this.private_ = listener;
    }
    /**
     * Note the order: receiver goes to private_, target to final_ and argument to package__2.
     */
    public g_2(Object receiver, Object target, Object argument, int state) {
        this.do_ = state;
        this.private_ = receiver;
        this.final_ = target;
        this.package__2 = argument;
    }
    public g_2(com.google.firebase.crashlytics.internal.send.c_2 sender, com.google.firebase.crashlytics.internal.common.a_2 report, TaskCompletionSource source) {
        this(sender, report, source, 3);
    }

    @Override
    public final void run() {
        // Every case from 0 to 10 returns or throws, so only other values reach the code after the
        // switch.
        switch (this.do_) {
            case 0:
                // Both branches end in throw null, so this mode never returns normally.
                if (!k_2.if_) {
                    ((i_2)this.private_).do_();
                    throw null;
                }
                Objects.toString((ComponentName)this.final_);
                Objects.toString((IBinder)this.package__2);
                ConsentUtils.rejectNonNull(((i_2)this.private_).final_);
                throw null;
            case 1:
                // Steps a scroll animation: while new_ still reports progress, the view is moved
                // to the current Y and this runnable is reposted for the next frame; once it
                // finishes, the final step runs once. A null view stops the loop.
                if ((View)this.package__2 != null) {
                    o headerBehavior = (o)this.private_;
                    if (headerBehavior.new_ != null)
                        if (headerBehavior.new_.computeScrollOffset()) {
                            ((o)this.private_).switch_( (CoordinatorLayout)this.final_, (View)this.package__2,  ((o)this.private_).new_.getCurrY());
                            ViewCompat.postOnAnimation((View)this.package__2, this);
                        } else {
                            // This cast assumes the behavior in private_ is an
                            // AppBarLayout.BaseBehavior and the view is an AppBarLayout.
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior)headerBehavior;
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.final_;
                            AppBarLayout appBarLayout = (AppBarLayout)this.package__2;
                            baseBehavior.private_( coordinatorLayout, appBarLayout);
                            if (appBarLayout.implements_)
                                appBarLayout.case_(appBarLayout.else_( AppBarLayout.BaseBehavior.extends_(coordinatorLayout)));
                        }
                }
                return;
            case 2:
                ((com.google.android.material.badge.a_2)this.private_).goto_( (View)this.final_, (FrameLayout)this.package__2);
                return;
            case 3:
                ((com.google.firebase.crashlytics.internal.send.c_2)this.private_).if_( (com.google.firebase.crashlytics.internal.common.a_2)this.final_, (TaskCompletionSource)this.package__2);
                ((AtomicInteger)((com.google.firebase.crashlytics.internal.send.c_2)this.private_).this_.package__2).set(0);
                // Wait in ms is 60000 / do_ times if_ raised to do_(), capped at one hour; for
                // example, do_ = 60, if_ = 2 and do_() = 3 give 1000 * 8 = 8000 ms, so the thread
                // sleeps 8 seconds.
                double delay = 60000.0D / ((com.google.firebase.crashlytics.internal.send.c_2)this.private_).do_;
                double exponent = ((com.google.firebase.crashlytics.internal.send.c_2)this.private_).do_();
                delay = Math.pow(((com.google.firebase.crashlytics.internal.send.c_2)this.private_).if_, exponent) * delay;
                double wait = Math.min(3600000.0D, delay);

                String.format( Locale.US, "%.2f", new Object[]{Double.valueOf(wait / 1000.0D)});
                String reportId = ((com.google.firebase.crashlytics.internal.common.a_2)this.final_).if_;
                try {
                    // Blocks the running thread; an interrupt just ends the wait early.
                    Thread.sleep((long)wait);
                } catch (InterruptedException interruptedException) {

                }
                return;
            case 4:
                 ((com.pubmatic.sdk.video.player.k_2)this.private_).getClass();
                return;
            case 5:
                // Calls the listener method matching the download's status; FAILED also passes
                // transient_ and null, and statuses not listed do nothing.
                switch (((DownloadInfo)this.final_).protected_) {
                    case ADDED:
                        ((f)this.private_).if_((DownloadInfo)this.final_);
                        return;
                    case QUEUED:
                        ((f)this.private_).class_((DownloadInfo)this.final_, false);
                        return;
                    case REMOVED:
                        ((f)this.private_).for_((DownloadInfo)this.final_);
                        return;
                    case DELETED:
                        ((f)this.private_).break_((DownloadInfo)this.final_);
                        return;
                    case PAUSED:
                        ((f)this.private_).catch_((DownloadInfo)this.final_);
                        return;
                    case COMPLETED:
                        ((f)this.private_).new_((DownloadInfo)this.final_);
                        return;
                    case CANCELLED:
                        ((f)this.private_).this_((DownloadInfo)this.final_);
                        return;
                    case FAILED:
                        ((f)this.private_).try_((DownloadInfo)this.final_, ((DownloadInfo)this.final_).transient_, null);
                        return;
                }
                return;
            case 6:
                // A non-empty map is reported as a JSON object string, for example {"k":"v"}; an
                // empty map with no error reports an empty string, and only an error message leads
                // to onSignalsCollectionFailed.
                Map<String, String> map = ((SignalsResult)this.package__2).getSignalsMap();
                if (map.size() > 0) {
                    JSONObject json = new JSONObject(map);
                    ((ISignalCollectionListener)this.final_).onSignalsCollected(json.toString());
                    return;
                }
                if (((SignalsResult)this.package__2).getErrorMessage() == null) {
                    ((ISignalCollectionListener)this.final_).onSignalsCollected("");
                    return;
                }
                ((ISignalCollectionListener)this.final_).onSignalsCollectionFailed(((SignalsResult)this.package__2).getErrorMessage());
                return;
            case 7:
                ((ScarInterstitialAd)this.final_).loadAd(new TaskHolder(this, 26));
                return;
            case 8:
                ((ScarRewardedAd)this.final_).loadAd(new com.google.mlkit.common.sdkinternal.b(this));
                return;
            case 9:
                ((com.unity3d.scar.adapter.v2100.scarads.ScarInterstitialAd)this.final_).loadAd(new MultiTypeHandler(this, 25));
                return;
            case 10:
                ((com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAd)this.final_).loadAd(new TaggedWrapper(this,22));
                return;
        }
        // Default path: private_ schedules the Runnable in package__2, and the returned disposable
        // is put into the SequentialDisposable in final_.
        io.reactivex.disposables.b task = ((io.reactivex.internal.schedulers.g_2)this.private_).do_((Runnable)this.package__2);
        ((SequentialDisposable)this.final_).getClass();

        // replace swaps in the new disposable without disposing the one it replaces.
        DisposableHelper.replace((SequentialDisposable) this.final_, task);
    }

}
