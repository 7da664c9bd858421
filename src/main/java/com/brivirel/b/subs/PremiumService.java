/*
 * Checks premium status through a BillingHelper, which is created on the first start and only when
 * billing is available and the config supplies a premiumListener. Later starts while the helper
 * exists only reset attempt and set pendingRestart. When the helper reports onBillingInitialized,
 * the service builds a chain from PremiumCheckSource that repeats until PremiumStopAction ends it,
 * maps the result with PremiumMapper, reports errors to PremiumErrorConsumer and then completes
 * them, and runs PremiumFinallyAction last. The static handler is shared by all instances, and
 * message 100 is removed on each start and by cancelPendingStart. onDestroy disposes the chain and
 * releases the helper.
 */
package com.brivirel.b.subs;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AndroidSchedulers;
import unnamed.AppContextHolder;
import unnamed.BillingHelper;
import unnamed.BillingListener;
import unnamed.CompositeDisposable;
import unnamed.ConfigHolder;
import unnamed.Consumer;
import unnamed.Disposable;
import unnamed.Flowable;
import unnamed.FlowableRepeatUntil;
import unnamed.Function;
import unnamed.Functions;
import unnamed.FuseToFlowable;
import unnamed.Maybe;
import unnamed.MaybeDoFinally;
import unnamed.MaybeEmpty;
import unnamed.MaybeError;
import unnamed.MaybeOnErrorComplete;
import unnamed.MaybePeek;
import unnamed.MaybeSource;
import unnamed.ObjectHelper;
import unnamed.Predicate;
import unnamed.PremiumCheckSource;
import unnamed.PremiumConfig;
import unnamed.PremiumErrorConsumer;
import unnamed.PremiumFinallyAction;
import unnamed.PremiumHandler;
import unnamed.PremiumManager;
import unnamed.PremiumMapper;
import unnamed.PremiumStopAction;
import unnamed.PremiumSuccessConsumer;
import unnamed.RxJavaPlugins;
import unnamed.Scheduler;
import unnamed.Schedulers;
import unnamed.Single;
import unnamed.SingleCreate;
import unnamed.SingleDoOnSuccess;
import unnamed.SingleObserveOn;
import unnamed.SingleSubscribeOn;
import unnamed.SingleToFlowable;
import unnamed.VerificationResult;
import unnamed.lsy;
import unnamed.ltm;

public class PremiumService extends Service implements BillingListener {
	public static final String TAG = PremiumService.class.getSimpleName();
	public static final PremiumHandler handler = new PremiumHandler();

	/**
	 * A non-null helper marks the service as already initialized for later onStartCommand calls.
	 */
	public BillingHelper billingHelper;
	private final CompositeDisposable disposables = new CompositeDisposable();
	public int attempt;
	/**
	 * Set whenever a start arrives while a check is already under way.
	 */
	public boolean pendingRestart;

	@Override public IBinder onBind(Intent intent) {
		return null;
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, PremiumService.class);
		context.startService(intent);
	}

	@Override public int onStartCommand(Intent intent, int flags, int startId) {
		// On a repeated start, attempt resets to 0 and the intent's extra is not read.
		if (billingHelper != null) {
			attempt = 0;
			pendingRestart = true;
			handler.removeMessages(100);
			// START_REDELIVER_INTENT asks the system to restart the service after it is killed and
			// pass it the last intent again.
			return START_REDELIVER_INTENT;
		}

		// When billing is unavailable or no listener is configured, the service stops and asks not
		// to be restarted.
		if (!BillingHelper.isAvailable(this)) {
			stopSelf();
			return START_NOT_STICKY;
		}

		final PremiumConfig config = ConfigHolder.getConfig().config;
		if (config.premiumListener == null) {
			stopSelf();
			return START_NOT_STICKY;
		}

		if (intent != null) {
			attempt = intent.getIntExtra("attempt", 0);
		}

		// Passing this as the listener means onBillingInitialized later starts the check chain.
		billingHelper = new BillingHelper(this, config.productIds, this);

		handler.removeMessages(100);
		return START_REDELIVER_INTENT;
	}

	@Override public void onDestroy() {
		super.onDestroy();

		disposables.do__3();

		if (billingHelper != null) {
			billingHelper.release();
			// Clearing the field lets a new instance create the helper again.
			billingHelper = null;
		}
	}

	/**
	 * Returns an empty Maybe when the result is neither purchased nor checked, or when errorCode
	 * is non-zero. Otherwise it returns an error Maybe. For example, checked true with errorCode 0
	 * gives the error, purchased true with errorCode 3 gives empty, and both flags false gives
	 * empty.
	 */
	public static final MaybeSource checkVerificationRepeat(VerificationResult result) {
		final boolean isVerificationNotFinished = !(result.purchased || result.checked);
		if (isVerificationNotFinished || result.errorCode != 0) {
			Maybe empty = MaybeEmpty.INSTANCE;
			Function hook = RxJavaPlugins.onMaybeAssembly;
			return hook != null ? (Maybe) RxJavaPlugins.apply(hook, empty) : empty;
		}
		else {
			Exception error = new Exception("Repeat verification");
			ObjectHelper.requireNonNull(error, "exception is null");
			Maybe maybe = new MaybeError<>(error);
			Function hook = RxJavaPlugins.onMaybeAssembly;
			return hook != null ? (Maybe) RxJavaPlugins.apply(hook, maybe) : maybe;
		}
	}

	public static void cancelPendingStart() {
		handler.removeMessages(100);
	}

	public static void logMessage(String message) {
		// no-op: log output is not kept in this build
	}

	public static void setPremiumState(VerificationResult result, boolean checkFlowFinished) {
		// && binds tighter than ||, so a finished flow tests purchased and an unfinished one tests
		// checked. For example, finished with purchased true and errorCode 2 gives premium false,
		// errorCode 7 gives true, and unfinished with checked false gives false.
		if (checkFlowFinished && result.purchased || !checkFlowFinished && result.checked) {
			switch (result.errorCode) {
				case 0:
					// assume subscription is active
					result.premium = true;
					break;
				case 1:
					// assume subscription is active
					result.premium = true;
					break;
				case 2:
					// assume non-premium status
					result.premium = false;
					break;
				default:
					result.premium = true;
					break;
			}
		}
		else {
			result.premium = false;
		}
	}

	// Builds the premium check chain step by step, applying the RxJava assembly hooks after each step.
	@Override public final void onBillingInitialized() {
		PremiumCheckSource source = new PremiumCheckSource(this);
		ObjectHelper.requireNonNull(source, "source is null");
		Single single = new SingleCreate<>(source);
		Function hook = RxJavaPlugins.onSingleAssembly;
		if (hook != null) {
			single = (Single) RxJavaPlugins.apply(hook, single);
		}

		// The check source runs on the scheduler returned by Schedulers.if__2.
		Scheduler workScheduler = Schedulers.if__2();
		ObjectHelper.requireNonNull(workScheduler, "scheduler is null");
		single = new SingleSubscribeOn<>(single, workScheduler);
		hook = RxJavaPlugins.onSingleAssembly;
		if (hook != null) {
			single = (Single) RxJavaPlugins.apply(hook, single);
		}

		// PremiumSuccessConsumer and all later stages run on the Android main thread.
		Scheduler mainScheduler = AndroidSchedulers.mainThread();
		ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
		single = new SingleObserveOn<>(single, mainScheduler);
		hook = RxJavaPlugins.onSingleAssembly;
		if (hook != null) {
			single = (Single) RxJavaPlugins.apply(hook, single);
		}

		Consumer onSuccess = PremiumSuccessConsumer.INSTANCE;
		ObjectHelper.requireNonNull(onSuccess, "onSuccess is null");
		single = new SingleDoOnSuccess<>(single, onSuccess);
		hook = RxJavaPlugins.onSingleAssembly;
		if (hook != null) {
			single = (Single) RxJavaPlugins.apply(hook, single);
		}

		// Subscribes to the single again after each success, until the PremiumStopAction supplier
		// returns true.
		PremiumStopAction stop = new PremiumStopAction(this);
		Flowable flowable;
		// A single that can fuse hands over its own Flowable. Only a newly wrapped
		// SingleToFlowable goes through the Flowable assembly hook.
		if (single instanceof FuseToFlowable) {
			flowable = ((FuseToFlowable) single).fuseToFlowable();
		}
		else {
			flowable = new SingleToFlowable<>(single);
			Function flowableHook = RxJavaPlugins.onFlowableAssembly;
			if (flowableHook != null) {
				flowable = (Flowable) RxJavaPlugins.apply(flowableHook, flowable);
			}
		}
		ObjectHelper.requireNonNull(stop, "stop is null");
		flowable = new FlowableRepeatUntil<>(flowable, stop);
		hook = RxJavaPlugins.onFlowableAssembly;
		if (hook != null) {
			flowable = (Flowable) RxJavaPlugins.apply(hook, flowable);
		}

		Maybe maybe = new lsy<>(flowable);
		hook = RxJavaPlugins.onMaybeAssembly;
		if (hook != null) {
			maybe = (Maybe) RxJavaPlugins.apply(hook, maybe);
		}

		Function mapper = PremiumMapper.INSTANCE;
		ObjectHelper.requireNonNull(mapper, "mapper is null");
		maybe = new ltm<>(maybe, mapper);
		hook = RxJavaPlugins.onMaybeAssembly;
		if (hook != null) {
			maybe = (Maybe) RxJavaPlugins.apply(hook, maybe);
		}

		// The third MaybePeek slot is the error callback, so PremiumErrorConsumer sees an error
		// before it is completed.
		PremiumErrorConsumer onError = new PremiumErrorConsumer(this);
		maybe = new MaybePeek<>(maybe, Functions.emptyConsumer(), Functions.emptyConsumer(),
				ObjectHelper.requireNonNull(onError, "onError is null"), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION,
				Functions.EMPTY_ACTION);
		hook = RxJavaPlugins.onMaybeAssembly;
		if (hook != null) {
			maybe = (Maybe) RxJavaPlugins.apply(hook, maybe);
		}

		// The always-true predicate turns every error into completion, so upstream errors never
		// reach ON_ERROR_MISSING in the final subscribe.
		Predicate predicate = Functions.alwaysTrue();
		ObjectHelper.requireNonNull(predicate, "predicate is null");
		maybe = new MaybeOnErrorComplete<>(maybe, predicate);
		hook = RxJavaPlugins.onMaybeAssembly;
		if (hook != null) {
			maybe = (Maybe) RxJavaPlugins.apply(hook, maybe);
		}

		// PremiumFinallyAction runs once after completion, error or disposal.
		PremiumFinallyAction onFinally = new PremiumFinallyAction(this);
		ObjectHelper.requireNonNull(onFinally, "onFinally is null");
		maybe = new MaybeDoFinally<>(maybe, onFinally);
		hook = RxJavaPlugins.onMaybeAssembly;
		if (hook != null) {
			maybe = (Maybe) RxJavaPlugins.apply(hook, maybe);
		}

		Disposable disposable = maybe.subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
		// Kept so that onDestroy can cancel a check that is still running.
		disposables.add(disposable);
	}

	/**
	 * Passes the result to the reporter of the PremiumManager instance.
	 */
	public static final void reportPremium(VerificationResult result) {
		PremiumManager.getInstance().reporter.reportPremium(result);
	}

	/**
	 * Starts the service at once through the held application context, passing attempt in the
	 * intent.
	 */
	public static void scheduleStart(int attempt) {
		Intent intent = new Intent(AppContextHolder.context, PremiumService.class);
		intent.putExtra("attempt", attempt);
		AppContextHolder.context.startService(intent);
	}

	/**
	 * Billing messages, errors and disconnects are ignored, and none of these callbacks stops or
	 * restarts the service.
	 */
	@Override public final void onBillingMessage(final String message) {

	}

	@Override public final void onBillingError(final int error) {

	}

	@Override public final void onBillingDisconnected() {

	}
}
