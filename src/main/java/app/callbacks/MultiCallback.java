/*
 * Routes callbacks from several libraries (Retrofit, billing setup, Glide model loading, RxJava
 * mapping and window insets) through one class, where the integer kind chosen at construction
 * picks the branch each interface method takes. The Object target holds the collaborator that
 * branch casts to and works on, so kind and target must match or the cast throws
 * ClassCastException. Each method switches on kind on its own, and no state is shared between
 * calls apart from these two final fields. The int-only constructor builds its own target, pairing
 * kind 1 with the object the default branch of build expects.
 */
package app.callbacks;

import app.dispatch.DispatchTask;
import app.dispatch.DispatchTask2;
import app.dispatch.DispatchingRunnable;
import app.banner.ui.TaggedWrapper;
import app.consent.viewmodel.ItemSelectedListener;

import android.view.View;

import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.brivirel.android.billing.abstraction.BillingClientListener;
import com.brivirel.android.billing.abstraction.BillingResult;
import com.brivirel.android.billing.gp.init.transactionService.ReadyStrategy;
import com.brivirel.billing.client.billing.BillingManager;
import com.brivirel.scanner.library.intro.IntroEventData;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MultiCallback implements Callback, BillingClientListener, ModelLoaderFactory, io.reactivex.functions.Function, OnApplyWindowInsetsListener {

    // Selects which behaviour each callback method performs for this instance.
    public final int kind;
    /**
     * Collaborator cast by every branch; its runtime type must match what the branch for kind
     * expects.
     */
    public final Object target;

    public MultiCallback(Object o, int kind) {
        this.kind = kind;
        this.target = o;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Kind 3 or any other value not listed falls to the default zipper branch.
        switch (this.kind) {
            case 0:
                String key = (String) obj;
                return ((com.f2prateek.rx.preferences2.b) this.target).do_();
            case 1:
                com.tonyodev.fetch2rx.f fetchSource = (com.tonyodev.fetch2rx.f) this.target;
                fetchSource.getClass();
                return io.reactivex.d.for_(fetchSource.this_.abstract_.get());
            case 2:
                // The incoming value must be an Object array of exactly two elements, or an
                // IllegalArgumentException reports the actual size.
                Object[] args = (Object[]) obj;
                int length = args.length;
                if (length != 2) {
                    throw new IllegalArgumentException("Array of size 2 expected but got " + length);
                }
                ItemSelectedListener mapRawConsent = (ItemSelectedListener) this.target;
                Object first = args[0];
                Object second = args[1];
                // Both elements are passed in order to the Function2 held by the listener, and the
                // result is cast to IntroEventData.
                return (IntroEventData) ((Function2) mapRawConsent.target).invoke(first, second);
            default:
                // Wraps the single input in a one-element array so the stored array-taking
                // function can act as a one-source zipper.
                Object zip = ((io.reactivex.functions.Function) ((io.reactivex.internal.operators.single.a_2) this.target).package__2)
                        .apply(new Object[]{obj});
                // A null zipper result is turned into a NullPointerException carrying this
                // message.
                ObjectHelper.requireNonNull(zip, "The zipper returned a null value");
                return zip;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Stays null unless ViewCompat.super_ passes the view, so the stored insets are either
        // these insets or null.
        WindowInsetsCompat consumed = null;
        switch (this.kind) {
            case 0:
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                appBarLayout.getClass();
                if (ViewCompat.super_(appBarLayout)) {
                    consumed = windowInsets;
                }
                // The stored insets change and a relayout is requested only when they differ, so
                // repeated identical insets cause no extra layout pass.
                if (!ObjectsCompat.equals(appBarLayout.strictfp_, consumed)) {
                    appBarLayout.strictfp_ = consumed;
                    // Drawing is enabled only when h is non-null and the top inset is above zero;
                    // otherwise setWillNotDraw(true) skips drawing.
                    appBarLayout.setWillNotDraw(!(appBarLayout.h != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                // The insets are returned unchanged so other listeners still receive them.
                return windowInsets;
            case 1:
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.target;
                collapsingToolbarLayout.getClass();
                if (ViewCompat.super_(collapsingToolbarLayout)) {
                    consumed = windowInsets;
                }
                if (!ObjectsCompat.equals(collapsingToolbarLayout.m, consumed)) {
                    collapsingToolbarLayout.m = consumed;
                    collapsingToolbarLayout.requestLayout();
                }
                // Unlike the app bar branch, this returns the result of for_() on the insets
                // instead of the insets themselves.
                return windowInsets.for_();
            case 2:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                com.google.android.material.bottomsheet.g_2 oldCallback = bottomSheetDialog.instanceof_;
                // Drops the previous callback from continue_.j first, so the callback built from
                // the old insets does not stay alongside the new one.
                if (oldCallback != null) {
                    bottomSheetDialog.continue_.j.remove(oldCallback);
                }
                com.google.android.material.bottomsheet.g_2 newCallback =
                        new com.google.android.material.bottomsheet.g_2(bottomSheetDialog.interface_, windowInsets);
                bottomSheetDialog.instanceof_ = newCallback;
                // The new callback is applied to the dialog window before it is passed to
                // continue_.native__2.
                newCallback.try_(bottomSheetDialog.getWindow());
                bottomSheetDialog.continue_.native__2(bottomSheetDialog.instanceof_);
                return windowInsets;
            default:
                com.google.android.material.snackbar.l_2 snackbarLayout = (com.google.android.material.snackbar.l_2) this.target;
                // Copies three values from the insets into the layout fields and then calls try_
                // so it can act on them.
                snackbarLayout.const_ = windowInsets.goto_();
                snackbarLayout.final_ = windowInsets.this_();
                snackbarLayout.super_ = windowInsets.break_();
                snackbarLayout.try_();
                return windowInsets;
        }
    }

    @Override
    public final void onSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.responseCode;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                timber.log.a_2 root = timber.log.c_2.do_;
                ReadyStrategy readyStrategy = (ReadyStrategy) obj;
                root.super_(readyStrategy.logTag);
                root.if_("TransactionsService: filling setup finished, code: " + responseCode);
                // Clears the connecting flag before running onTimeout, so the strategy no longer
                // counts as connecting when that callback runs.
                readyStrategy.connecting = false;
                readyStrategy.onTimeout.invoke();
                return;
            default:
                BillingManager billingManager = (BillingManager) obj;
                // On a success code, previous subscriptions are applied before the main-thread
                // task is posted; on failure, the task posted to the main thread carries the
                // response code.
                if (billingManager.responseCodeDefiner.isOk(responseCode)) {
                    BillingManager.applyPreviousSubscriptions(billingManager);
                    billingManager.runOnMainThread(new DispatchTask2(billingManager, 16));
                    return;
                } else {
                    billingManager.runOnMainThread(new DispatchTask(billingManager, responseCode, null, 3));
                    return;
                }
        }
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Kind 0 expects a TaggedWrapper target, which the int-only constructor creates
                // for every kind except 1.
                return new com.bumptech.glide.load.model.e_2((TaggedWrapper) obj, 1);
            default:
                // Kind 1 built with the int-only constructor supplies the cache holder this loader
                // needs.
                return new com.bumptech.glide.load.model.stream.a_2((com.google.firebase.platforminfo.c_2) obj);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                timber.log.a_2 root = timber.log.c_2.do_;
                ReadyStrategy readyStrategy = (ReadyStrategy) obj;
                root.super_(readyStrategy.logTag);
                root.if_("TransactionsService: billing disconnected");
                readyStrategy.onFailure.invoke();
                return;
            // Only the ReadyStrategy branch reacts to a disconnect; every other kind ignores it.
            default:
                return;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // The failed Call is not used; only the throwable message is logged at priority 6, with a
        // tag that depends on kind.
        switch (this.kind) {
            case 0:
                OTLogger.do_(6, "GoogleVendorHelper", "Google Vendor list Api Failed :  " + throwable.getMessage());
                return;
            default:
                OTLogger.do_(6, "TV Vendor", "IAB Vendor Disclosure API Failed :  " + throwable.getMessage());
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                OTLogger.do_(4, "GoogleVendorHelper", "Google Vendor list Api Success : " + ((String) response.body()));
                // Here target must be a MraidCommandExecutor, whose own kind is passed along with
                // the response body.
                MraidCommandExecutor mraidCommandExecutor = (MraidCommandExecutor) this.target;
                Object[] formatArgs = new Object[3];
                formatArgs[0] = "Time taken for Google Vendor data fetch: ";
                long receivedResponseAtMillis = response.raw().receivedResponseAtMillis();
                long sentRequestAtMillis = response.raw().sentRequestAtMillis();
                mraidCommandExecutor.getClass();
                OTLogger.do_(2, "GoogleVendorHelper", StringBuilders.of("Google vendor api response time : ", receivedResponseAtMillis, ",").append(sentRequestAtMillis).toString());
                // Elapsed time comes from the raw response timestamps, for example received 5250
                // and sent 2000 give 3250 ms.
                long elapsedMillis = receivedResponseAtMillis - sentRequestAtMillis;
                // Continuing the example, 3250 ms becomes 3 whole seconds and a remainder of 250,
                // and %03d pads remainders such as 45 to 045, so the log reads "3.250 s".
                formatArgs[1] = Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(elapsedMillis));
                formatArgs[2] = Long.valueOf(elapsedMillis % 1000);
                OTLogger.do_(3, "OneTrust", String.format("%s %d.%03d s", formatArgs));
                String body = (String) response.body();
                MraidCommandExecutor.handleVendorResponse(mraidCommandExecutor.kind, body);
                return;
            default:
                OTLogger.do_(4, "TV Vendor", "IAB Vendor Disclosure API Success");
                // The response is handed to a DispatchingRunnable on a new thread, so its
                // processing does not run on the thread that delivered the callback.
                new Thread(new DispatchingRunnable(this, response, 0)).start();
                return;
        }
    }

    /**
     * Builds the target itself instead of taking one, so callers only choose the kind.
     */
    public MultiCallback(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                com.google.firebase.platforminfo.c_2 cacheHolder = new com.google.firebase.platforminfo.c_2();
                // The cache holder gets an e_2 that is given the holder itself, which gives the
                // two objects a reference back to each other.
                cacheHolder.do_ = new com.bumptech.glide.load.engine.cache.e_2(cacheHolder);
                this.target = cacheHolder;
                return;
            default:
                // For every kind other than 1 the target is a TaggedWrapper that refers back to
                // this instance, created with tag 4.
                this.target = new TaggedWrapper(this, 4);
                return;
        }
    }
}
