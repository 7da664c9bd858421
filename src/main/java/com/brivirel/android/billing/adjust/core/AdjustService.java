/*
 * Runs as a service that connects to in-app billing on a background chain and ends with callbacks
 * on the Android main thread. connect() runs ConnectCallable on the scheduler from
 * Schedulers.if__2() and turns any error into false. It repeats that attempt until
 * ConnectPredicate says to stop, keeps what the DisconnectAction predicate accepts, and then calls
 * ConnectSuccessConsumer and ConnectFinallyAction on the main thread. The subscription is held in
 * disposables until onDestroy. The static accessors give other classes the connection, billing
 * service, connected flag, a worker and the retry scheduling.
 */
package com.brivirel.android.billing.adjust.core;

import android.content.Intent;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AdjustCompanion;
import unnamed.ConnectCallable;
import unnamed.ConnectPredicate;
import unnamed.DisconnectAction;
import unnamed.ConnectSuccessConsumer;
import unnamed.ConnectFinallyAction;
import unnamed.ServiceConfig;
import unnamed.BillingConnection;
import unnamed.BaseService;
import unnamed.Worker;
import unnamed.Flowable;
import unnamed.Maybe;
import unnamed.Scheduler;
import unnamed.AndroidSchedulers;
import unnamed.CompositeDisposable;
import unnamed.Disposable;
import unnamed.Action;
import unnamed.BooleanSupplier;
import unnamed.Consumer;
import unnamed.Function;
import unnamed.Predicate;
import unnamed.Functions;
import unnamed.ObjectHelper;
import unnamed.FuseToFlowable;
import unnamed.oki;
import unnamed.FlowableRepeatUntil;
import unnamed.MaybeDoFinally;
import unnamed.MaybeFilter;
import unnamed.MaybeFromCallable;
import unnamed.MaybeObserveOn;
import unnamed.MaybeOnErrorReturn;
import unnamed.MaybePeek;
import unnamed.MaybeSubscribeOn;
import unnamed.MaybeToFlowable;
import unnamed.RxJavaPlugins;
import unnamed.Schedulers;

public final class AdjustService extends BaseService {

    /**
     * Built once per class with a fixed byte argument, and scheduleRetry's delayed restarts go
     * through AdjustCompanion.
     */
    public static final AdjustCompanion companion = new AdjustCompanion((byte) 0);
    /**
     * Read once from ServiceConfig.connectionDelegate when the service is built, and exposed
     * through access$getConnection$p.
     */
    private final BillingConnection connection;

    /**
     * Holds the connect() subscription, so onDestroy can act on it through do__3 before the base
     * class tears down.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AdjustService() {
        this.connection = (BillingConnection) ServiceConfig.connectionDelegate.getValue();
    }

    public static final Worker access$getWorker$p(AdjustService $this) {
        return $this.createWorker();
    }


    @Override
    @Nullable
    public final IBinder onBind(@NotNull Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    public static final BillingConnection access$getConnection$p(AdjustService $this) {
        return $this.connection;
    }


    @Override
    public final void onDestroy() {
        this.disposables.do__3();
        super.onDestroy();
    }

    // Builds the connection chain step by step, applying the assembly hooks after each step,
    // and keeps the resulting subscription until the service is destroyed.
    @Override
    public final void connect() {
        Callable callable = new ConnectCallable<>(this);
        ObjectHelper.requireNonNull(callable, "callable is null");
        Maybe fromCallableSource = new MaybeFromCallable<>(callable);
        Function fromCallableHook = RxJavaPlugins.onMaybeAssembly;
        // Each step follows the same pattern: if RxJavaPlugins.onMaybeAssembly is set, the new
        // Maybe is passed through it and the result replaces it; otherwise the raw operator is
        // used.
        Maybe fromCallable = fromCallableHook != null
                ? (Maybe) RxJavaPlugins.apply(fromCallableHook, fromCallableSource) : fromCallableSource;
        Scheduler scheduler = Schedulers.if__2();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        Maybe subscribeOnSource = new MaybeSubscribeOn<>(fromCallable, scheduler);
        Function subscribeOnHook = RxJavaPlugins.onMaybeAssembly;
        Maybe subscribedOn = subscribeOnHook != null
                ? (Maybe) RxJavaPlugins.apply(subscribeOnHook, subscribeOnSource) : subscribeOnSource;
        // If the callable or its subscription throws, the error becomes a success of false, so one
        // failed attempt does not end the chain and the repeat below can try again.
        Boolean defaultValue = false;
        ObjectHelper.requireNonNull(defaultValue, "item is null");
        Function valueSupplier = Functions.justFunction(defaultValue);
        ObjectHelper.requireNonNull(valueSupplier, "valueSupplier is null");
        Maybe onErrorReturn = new MaybeOnErrorReturn<>(subscribedOn, valueSupplier);
        Function onErrorReturnHook = RxJavaPlugins.onMaybeAssembly;
        if (onErrorReturnHook != null) {
            onErrorReturn = (Maybe) RxJavaPlugins.apply(onErrorReturnHook, onErrorReturn);
        }
        BooleanSupplier stop = new ConnectPredicate(this);
        Flowable flowable;
        // A Maybe that can fuse to a Flowable supplies its own Flowable; any other Maybe is
        // wrapped in MaybeToFlowable and passed through the Flowable assembly hook.
        if (onErrorReturn instanceof FuseToFlowable) {
            flowable = ((FuseToFlowable) onErrorReturn).fuseToFlowable();
        } else {
            MaybeToFlowable toFlowable = new MaybeToFlowable<>(onErrorReturn);
            Function toFlowableHook = RxJavaPlugins.onFlowableAssembly;
            flowable = toFlowableHook != null
                    ? (Flowable) RxJavaPlugins.apply(toFlowableHook, toFlowable) : toFlowable;
        }
        ObjectHelper.requireNonNull(stop, "stop is null");
        // Each time an attempt completes, the stop supplier is checked; while it returns false the
        // whole callable chain is subscribed again, so ConnectPredicate alone decides when retries
        // end.
        Flowable repeatUntilSource = new FlowableRepeatUntil<>(flowable, stop);
        Function repeatUntilHook = RxJavaPlugins.onFlowableAssembly;
        Flowable repeated = repeatUntilHook != null
                ? (Flowable) RxJavaPlugins.apply(repeatUntilHook, repeatUntilSource) : repeatUntilSource;
        Maybe elementSource = new oki<>(repeated);
        Function elementHook = RxJavaPlugins.onMaybeAssembly;
        Maybe element = elementHook != null
                ? (Maybe) RxJavaPlugins.apply(elementHook, elementSource) : elementSource;
        // Only values the DisconnectAction predicate accepts reach the success step; a rejected
        // value completes the Maybe empty, which skips onSuccess but still runs onFinally.
        Predicate predicate = DisconnectAction.INSTANCE;
        ObjectHelper.requireNonNull(predicate, "predicate is null");
        Maybe filterSource = new MaybeFilter<>(element, predicate);
        Function filterHook = RxJavaPlugins.onMaybeAssembly;
        Maybe filtered = filterHook != null
                ? (Maybe) RxJavaPlugins.apply(filterHook, filterSource) : filterSource;
        Scheduler mainThread = AndroidSchedulers.mainThread();
        ObjectHelper.requireNonNull(mainThread, "scheduler is null");
        // Everything after this step, including onSuccess and onFinally, runs on the Android main
        // thread, not on the background scheduler.
        Maybe observeOnSource = new MaybeObserveOn<>(filtered, mainThread);
        Function observeOnHook = RxJavaPlugins.onMaybeAssembly;
        Maybe observedOn = observeOnHook != null
                ? (Maybe) RxJavaPlugins.apply(observeOnHook, observeOnSource) : observeOnSource;
        Consumer onSuccess = new ConnectSuccessConsumer<>(this);
        // Only the success slot is filled; the subscribe, error, complete, after-terminate and
        // dispose slots are empty consumers or actions.
        Maybe peekSource = new MaybePeek<>(observedOn, Functions.emptyConsumer(),
                ObjectHelper.requireNonNull(onSuccess, "onSuccess is null"), Functions.emptyConsumer(),
                Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
        Function peekHook = RxJavaPlugins.onMaybeAssembly;
        Maybe peeked = peekHook != null
                ? (Maybe) RxJavaPlugins.apply(peekHook, peekSource) : peekSource;
        Action onFinally = new ConnectFinallyAction(this);
        ObjectHelper.requireNonNull(onFinally, "onFinally is null");
        Maybe doFinallySource = new MaybeDoFinally<>(peeked, onFinally);
        Function doFinallyHook = RxJavaPlugins.onMaybeAssembly;
        Maybe connect = doFinallyHook != null
                ? (Maybe) RxJavaPlugins.apply(doFinallyHook, doFinallySource) : doFinallySource;

        // The subscriber ignores values and completion, because the work happens in the peek and
        // finally steps; errors go to Functions.for__2.
        Disposable disposable = connect.subscribe(Functions.emptyConsumer(), Functions.for__2, Functions.EMPTY_ACTION);
        disposables.add(disposable);
    }

    public static final IInAppBillingService access$getBillingService$p(AdjustService $this) {
        return $this.billingService;
    }


    public static final boolean isConnected(AdjustService $this) {
        return $this.connected;
    }

    public static final void access$setConnected$p(AdjustService $this) {
        // Always stores false, with no parameter for the new value.
        $this.connected = false;
    }

    @Override
    public final void disconnect() {}


    public static final void access$scheduleRetry$p(AdjustService $this) {
        // Caps retries at seven. With retryCount 0 the delay is 5000 and the next count is 1; with
        // retryCount 6 the delay is 35000 and the count becomes 7; at 7 nothing is scheduled.
        if ($this.retryCount < 7) {
            AdjustCompanion.schedule($this, ($this.retryCount + 1) * 5000L, $this.retryCount + 1);
        }
    }
}
