/*
 * Runs a background check of Play billing purchases that an alarm starts. scheduleAttempt sets an
 * RTC alarm that starts this service with an attempt count. onStartCommand then binds to the Play
 * billing service, and AdjustServiceConnection stores the bound interface and calls
 * checkPurchases, whose chain stops the service when it ends. billingService, binding and
 * startPending are shared with that connection, so a new bind is requested only while no bind is
 * pending and no interface is held.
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

import unnamed.BillingCheckSource;
import unnamed.BillingPurchase;
import unnamed.BillingResultConsumer;
import unnamed.BillingStopCondition;
import unnamed.gpw;
import unnamed.gpy;
import unnamed.gqi;
import unnamed.gqr;
import unnamed.gqw;
import unnamed.gqx;
import unnamed.grk;
import unnamed.grp;
import unnamed.grq;
import unnamed.grx;
import unnamed.gsn;
import unnamed.gsp;
import unnamed.gtq;
import unnamed.gts;
import unnamed.gtw;
import unnamed.gty;
import unnamed.guc;
import unnamed.guh;
import unnamed.gul;
import unnamed.gun;
import unnamed.gup;
import unnamed.gus;
import unnamed.gye;
import unnamed.gyf;

public class AdjustService extends Service
{
    public static void schedule(Context context, int delay)
    {
        scheduleAttempt(context, delay, 0);
    }

    public static void scheduleAttempt(Context context, int delay, int attempt)
    {
        Intent i = new Intent(context, AdjustService.class);
        i.putExtra("attempt", attempt);
        // The fixed request code 666 and FLAG_UPDATE_CURRENT give every call the same
        // PendingIntent, so a newer schedule replaces a waiting alarm and its attempt extra
        // instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 666, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // delay is in milliseconds from now, so a delay of 60000 fires about one minute later. An
        // RTC alarm does not wake a sleeping device, so the start can come later still.
        long timeToRefresh = System.currentTimeMillis() + delay;
        alarmManager.set(AlarmManager.RTC, timeToRefresh, pendingIntent);
    }

    public int attempt;
    public IInAppBillingService billingService;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    private ServiceConnection connection = new AdjustServiceConnection(this);
    gqw disposables = new gqw();
    public boolean startPending;
    boolean binding;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null) {
            // A null intent, as on a sticky restart, keeps the previous attempt value.
            attempt = intent.getIntExtra("attempt", 0);
        }

        // While a bind is in flight, further start requests do nothing; the connection callback
        // clears binding.
        if (!binding) {
            if (!(billingService != null)) {
                if (bindBillingService()) {
                    binding = true;
                } else {
                    // If bindService throws, the service ends at once.
                    stopSelf();
                }
            } else {
                // When an interface is already held, only this flag is set and no new check is
                // started here.
                startPending = true;
            }
        }

        // START_STICKY lets the system recreate the service with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy()
    {
        // do__3 runs on the container holding the checkPurchases subscription before the binding
        // is dropped.
        disposables.do__3();

        // Unbinds only while an interface is held, because a disconnect has already set it to
        // null; any error from unbindService is ignored.
        if (billingService != null) {
            try {
                unbindService(connection);
            } catch (Exception ignored) {
            }

            billingService = null;
        }

        super.onDestroy();
    }

    private boolean bindBillingService()
    {
        boolean success;

        try {
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            bindService(intent, connection, BIND_AUTO_CREATE);
            // Success means only that bindService returned without throwing.
            success = true;
        } catch (Exception e) {
            success = false;
        }

        return success;
    }

    public static String toPurchaseJson(List<BillingPurchase> purchases) throws JSONException
    {
        // An empty list gives "[]", and each purchase adds one object with purchaseToken,
        // productId and orderId. Android's JSONObject drops a key whose value is null.
        JSONArray jsonArray = new JSONArray();

        for (BillingPurchase purchase : purchases) {
            JSONObject json = new JSONObject();
            json.put("purchaseToken", purchase.purchaseToken);
            json.put("productId", purchase.productId);
            json.put("orderId", purchase.orderId);

            jsonArray.put(json);
        }

        return jsonArray.toString();
    }

    // Runs the billing check on a worker scheduler, repeating it until the stop condition holds,
    // delivers the result on the result scheduler and stops the service once the chain ends.
    void checkPurchases()
    {
        BillingCheckSource source = new BillingCheckSource(this);
        gsn.do__2(source, "onSubscribe is null");
        gpy created = new gtw<>(source);
        grp maybeHook = gye.goto_;
        // When the static hook gye.goto_ is non-null, each new stage is passed through gye.do__4
        // and the cast result replaces it. The same step follows every stage below, with gye.char_
        // doing this for the gpw stages.
        gpy maybe = maybeHook != null ? (gpy) gye.do__4(maybeHook, created) : created;

        gqi workScheduler = gyf.if__2();
        gsn.do__2(workScheduler, "scheduler is null");
        gpy subscribedOn = new gup<>(maybe, workScheduler);
        maybeHook = gye.goto_;
        maybe = maybeHook != null ? (gpy) gye.do__4(maybeHook, subscribedOn) : subscribedOn;

        // errors are turned into a "false" result
        Boolean fallback = false;
        gsn.do__2(fallback, "item is null");
        grp fallbackFunction = grx.do__3(fallback);
        gsn.do__2(fallbackFunction, "valueSupplier is null");
        gpy withFallback = new gul<>(maybe, fallbackFunction);
        maybeHook = gye.goto_;
        if (maybeHook != null) {
            withFallback = (gpy) gye.do__4(maybeHook, withFallback);
        }

        BillingStopCondition stopCondition = new BillingStopCondition(this);
        gpw flowable;
        // A gsp stage supplies its own gpw through do__2, and any other stage is wrapped in gus.
        if (withFallback instanceof gsp) {
            flowable = ((gsp) withFallback).do__2();
        } else {
            gus converted = new gus<>(withFallback);
            grp flowableHook = gye.char_;
            flowable = flowableHook != null ? (gpw) gye.do__4(flowableHook, converted) : converted;
        }
        gsn.do__2(stopCondition, "stop is null");
        gpw repeated = new gts<>(flowable, stopCondition);
        grp flowableHook = gye.char_;
        gpw repeatedFlowable = flowableHook != null ? (gpw) gye.do__4(flowableHook, repeated) : repeated;

        // The repeated gpw is wrapped back into a gpy stage, so the remaining steps use the gpy
        // hook.
        gpy single = new gtq<>(repeatedFlowable);
        maybeHook = gye.goto_;
        maybe = maybeHook != null ? (gpy) gye.do__4(maybeHook, single) : single;

        // The predicate is true only for a false result: false gives true, and true gives false.
        grq<Boolean> isFalse = value -> !value;
        gsn.do__2(isFalse, "predicate is null");
        gpy filtered = new guc<>(maybe, isFalse);
        maybeHook = gye.goto_;
        maybe = maybeHook != null ? (gpy) gye.do__4(maybeHook, filtered) : filtered;

        gqi resultScheduler = gqr.do__2();
        gsn.do__2(resultScheduler, "scheduler is null");
        gpy observedOn = new guh<>(maybe, resultScheduler);
        maybeHook = gye.goto_;
        maybe = maybeHook != null ? (gpy) gye.do__4(maybeHook, observedOn) : observedOn;

        BillingResultConsumer resultConsumer = new BillingResultConsumer(this);
        // BillingResultConsumer takes the second callback slot, and every other slot gets a grx
        // default.
        gpy peeked = new gun<>(maybe, grx.if__2(), gsn.do__2(resultConsumer, "onSubscribe is null"), grx.if__2(),
                grx.if__2, grx.if__2, grx.if__2);
        maybeHook = gye.goto_;
        maybe = maybeHook != null ? (gpy) gye.do__4(maybeHook, peeked) : peeked;

        grk stopService = () -> stopSelf();
        gsn.do__2(stopService, "onFinally is null");
        gpy withFinally = new gty<>(maybe, stopService);
        maybeHook = gye.goto_;
        gqx disposable = (maybeHook != null ? (gpy) gye.do__4(maybeHook, withFinally) : withFinally)
                .do__3(grx.if__2(), grx.for__2, grx.if__2);
        // Kept in disposables, on which onDestroy calls do__3.
        disposables.do__2(disposable);
    }
}
