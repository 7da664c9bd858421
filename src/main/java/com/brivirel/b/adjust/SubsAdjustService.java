/*
 * Binds to the Google Play in-app billing service and runs a reactive subscription check once a
 * billing service object is held. The service is started directly by start, or later by a one-shot
 * AlarmManager alarm whose intent carries an attempt count. onStartCommand records that count and
 * then binds, waits on a bind already in progress, or marks itself connected when a billing
 * service is already set. The static helpers assignBillingService and resetBinding let other
 * classes set billingService and clear the binding flag. subscribe assembles the check chain and
 * keeps its Disposable in disposables, and onDestroy disposes it and unbinds.
 */
package com.brivirel.b.adjust;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AndroidSchedulers;
import unnamed.CompositeDisposable;
import unnamed.Disposable;
import unnamed.FilterPredicate;
import unnamed.FinallyAction;
import unnamed.Flowable;
import unnamed.FlowableRepeatUntil;
import unnamed.Function;
import unnamed.Functions;
import unnamed.FuseToFlowable;
import unnamed.Maybe;
import unnamed.MaybeCreate;
import unnamed.MaybeDoFinally;
import unnamed.MaybeFilter;
import unnamed.MaybeObserveOn;
import unnamed.MaybeOnErrorReturn;
import unnamed.MaybePeek;
import unnamed.MaybeSubscribeOn;
import unnamed.MaybeToFlowable;
import unnamed.ObjectHelper;
import unnamed.Predicate;
import unnamed.Purchase;
import unnamed.RxJavaPlugins;
import unnamed.Scheduler;
import unnamed.Schedulers;
import unnamed.ServiceConnectionImpl;
import unnamed.StopAction;
import unnamed.SubscribeConsumer;
import unnamed.SubscribeSource;
import unnamed.lsy;

public class SubsAdjustService extends Service {
	/**
	 * Every alarm uses this fixed request code with FLAG_UPDATE_CURRENT, so they all share one
	 * PendingIntent. A newer scheduleAlarm call replaces the pending alarm and its attempt extra
	 * instead of adding a second alarm.
	 */
	private static final int RETRY_REQUEST_CODE = 666;
	private static final String EXTRA_ATTEMPT = "attempt";
	/**
	 * Holds the subscriptions made by subscribe, and onDestroy calls do__3 on it before unbinding.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * While this is null, onStartCommand treats the service as unbound and starts a bind.
	 */
	public IInAppBillingService billingService;
	private ServiceConnection connection = new ServiceConnectionImpl(this);
	public boolean connected;
	/**
	 * Keeps its previous value when the system restarts the service with a null intent.
	 */
	public int attempt;
	/**
	 * True from a bindService call that did not throw until resetBinding clears it. While it is
	 * set, further starts return at once instead of binding again.
	 */
	private boolean binding;

	/**
	 * Returns the assigned value, so the call can be used as an expression.
	 */
	public static IInAppBillingService assignBillingService(SubsAdjustService service, IInAppBillingService billingService) {
		return service.billingService = billingService;
	}

	public static boolean resetBinding(SubsAdjustService service) {
		return service.binding = false;
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, SubsAdjustService.class);
		context.startService(intent);
	}

	/**
	 * Always schedules with attempt 0.
	 */
	public static void scheduleRetry(Context context, int delay) {
		scheduleAlarm(context, delay, 0);
	}

	/**
	 * The delay is in milliseconds and is added to wall-clock time, so a delay of 60000 fires
	 * about one minute later. RTC alarms do not wake a sleeping device and fire at the next
	 * wake-up.
	 */
	public static void scheduleAlarm(Context context, int delay, int attempt) {
		Intent intent = new Intent(context, SubsAdjustService.class);
		intent.putExtra(EXTRA_ATTEMPT, attempt);

		PendingIntent eventIntent = PendingIntent.getService(context, RETRY_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
		am.set(AlarmManager.RTC, (System.currentTimeMillis() + delay), eventIntent);
	}

	/**
	 * Returning null makes this a started-only service that clients cannot bind to.
	 */
	@Override public IBinder onBind(Intent intent) {
		return null;
	}

	@Override public int onStartCommand(Intent intent, int flags, int startId) {
		// если система перезапустила сервис, данных в intent не будет
		if (intent != null) {
			attempt = intent.getIntExtra(EXTRA_ATTEMPT, 0);
		}

		// START_STICKY asks the system to recreate the service after it is killed, which is when a
		// null intent arrives.
		if (binding) {
			return START_STICKY;
		}

		if (billingService == null) {
			// binding is set only when bindService does not throw. A thrown exception stops the
			// service, so it is not left running without a connection.
			if (bindBillingService()) {
				binding = true;
			}
			else {
				stopSelf();
			}
		}
		else {
			connected = true;
		}

		return START_STICKY;
	}

	@Override public void onDestroy() {
		// Subscriptions are disposed first, while billingService is still set.
		disposables.do__3();

		// Unbinding is tried only once a billing service object was assigned. Exceptions from
		// unbindService, such as one for a connection that is not registered, are swallowed so
		// teardown always finishes.
		if (billingService != null) {
			try {
				unbindService(connection);
			}
			catch (final Exception e) {
				// ignore
			}
			billingService = null;
		}

		super.onDestroy();
	}

	private boolean bindBillingService() {
		try {
			// The explicit package is needed because Android 5.0 and later reject implicit intents
			// for binding services.
			Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			intent.setPackage("com.android.vending");
			bindService(intent, connection, Service.BIND_AUTO_CREATE);
		}
		catch (final Exception e) {
			return false;
		}
		return true;
	}

	// Builds the subscription check chain step by step, applying the RxJava assembly hooks after each step.
	public static void subscribe(final SubsAdjustService adjustService) {
		SubscribeSource source = new SubscribeSource(adjustService);
		ObjectHelper.requireNonNull(source, "onSubscribe is null");
		Maybe maybe = new MaybeCreate<>(source);
		Function hook = RxJavaPlugins.onMaybeAssembly;
		if (hook != null) {
			maybe = (Maybe) RxJavaPlugins.apply(hook, maybe);
		}

		// The source runs on the scheduler returned by Schedulers.if__2.
		Scheduler workScheduler = Schedulers.if__2();
		ObjectHelper.requireNonNull(workScheduler, "scheduler is null");
		maybe = new MaybeSubscribeOn<>(maybe, workScheduler);
		hook = RxJavaPlugins.onMaybeAssembly;
		if (hook != null) {
			maybe = (Maybe) RxJavaPlugins.apply(hook, maybe);
		}

		// Any error from the source becomes the value false, so the chain goes on to the repeat
		// stage instead of failing.
		Boolean fallback = false;
		ObjectHelper.requireNonNull(fallback, "item is null");
		Function fallbackFunction = Functions.justFunction(fallback);
		ObjectHelper.requireNonNull(fallbackFunction, "valueSupplier is null");
		maybe = new MaybeOnErrorReturn<>(maybe, fallbackFunction);
		hook = RxJavaPlugins.onMaybeAssembly;
		if (hook != null) {
			maybe = (Maybe) RxJavaPlugins.apply(hook, maybe);
		}

		// FlowableRepeatUntil subscribes again each time the upstream completes, and stops once
		// the StopAction supplier returns true.
		StopAction stop = new StopAction(adjustService);
		Flowable flowable;
		// A Maybe that can fuse hands over its own Flowable. Only a newly wrapped MaybeToFlowable
		// goes through the Flowable assembly hook.
		if (maybe instanceof FuseToFlowable) {
			flowable = ((FuseToFlowable) maybe).fuseToFlowable();
		}
		else {
			flowable = new MaybeToFlowable<>(maybe);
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

		maybe = new lsy<>(flowable);
		hook = RxJavaPlugins.onMaybeAssembly;
		if (hook != null) {
			maybe = (Maybe) RxJavaPlugins.apply(hook, maybe);
		}

		// Values that FilterPredicate rejects are dropped, and the Maybe then completes without
		// reaching SubscribeConsumer.
		Predicate filter = FilterPredicate.INSTANCE;
		ObjectHelper.requireNonNull(filter, "predicate is null");
		maybe = new MaybeFilter<>(maybe, filter);
		hook = RxJavaPlugins.onMaybeAssembly;
		if (hook != null) {
			maybe = (Maybe) RxJavaPlugins.apply(hook, maybe);
		}

		// Emissions from here down, including SubscribeConsumer and FinallyAction, run on the
		// Android main thread.
		Scheduler mainScheduler = AndroidSchedulers.mainThread();
		ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
		maybe = new MaybeObserveOn<>(maybe, mainScheduler);
		hook = RxJavaPlugins.onMaybeAssembly;
		if (hook != null) {
			maybe = (Maybe) RxJavaPlugins.apply(hook, maybe);
		}

		// The second consumer slot of MaybePeek is the success callback, and all other slots are
		// no-ops.
		SubscribeConsumer onSuccess = new SubscribeConsumer(adjustService);
		maybe = new MaybePeek<>(maybe, Functions.emptyConsumer(), ObjectHelper.requireNonNull(onSuccess, "onSubscribe is null"),
				Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
		hook = RxJavaPlugins.onMaybeAssembly;
		if (hook != null) {
			maybe = (Maybe) RxJavaPlugins.apply(hook, maybe);
		}

		// FinallyAction runs once after success, completion, error or disposal.
		FinallyAction onFinally = new FinallyAction(adjustService);
		ObjectHelper.requireNonNull(onFinally, "onFinally is null");
		maybe = new MaybeDoFinally<>(maybe, onFinally);
		hook = RxJavaPlugins.onMaybeAssembly;
		if (hook != null) {
			maybe = (Maybe) RxJavaPlugins.apply(hook, maybe);
		}

		// Errors that reach this point go to ON_ERROR_MISSING. Keeping the Disposable lets
		// onDestroy cancel a check that is still running.
		Disposable disposable = maybe.subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
		adjustService.disposables.add(disposable);
	}

	/**
	 * Unboxing throws NullPointerException if the value is null.
	 */
	public static final boolean not(Boolean value) {
		return !value;
	}

	/**
	 * Builds a JSON array with one object per purchase, holding its token, product id and order
	 * id. An empty list gives "[]", and a null field leaves its key out, because org.json's put
	 * removes a key whose value is null.
	 */
	public static String purchasesToJson(List<Purchase> purchases) throws JSONException {
		JSONArray purchasesArray = new JSONArray();
		for (Purchase p : purchases) {
			JSONObject obj = new JSONObject();
			obj.put("purchaseToken", p.purchaseToken);
			obj.put("productId", p.productId);
			obj.put("orderId", p.orderId);
			purchasesArray.put(obj);
		}

		return purchasesArray.toString();
	}
}
