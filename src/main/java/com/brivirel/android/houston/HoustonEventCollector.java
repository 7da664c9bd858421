/*
 * Routes values from many unrelated coroutine flows through one FlowCollector. The type number
 * chosen at construction decides how emit casts each incoming value and the stored target, and
 * which action it runs. The cases cover a disk region update, lifecycle-driven connection start
 * and finish events, premium-state reactions, paywall and settings refreshes, experiment segment
 * results, session start and end, web UI messages, and a fallback that stores the value on the
 * target. Types 2, 3 and 5 go through onPremiumStateChanged, which switches on type again.
 * Suspending cases pass back the coroutine suspended marker when the callee suspends, and return
 * Unit otherwise.
 */
package com.brivirel.android.houston;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.widget.Toast;

import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.android.sessiontracker.SessionTracker$SessionType;
import com.brivirel.android.transaction.manager.db.model.dao.ConsentPayloadHelper;
import com.brivirel.android.verification.data.SubscriptionVerification;
import com.brivirel.bigfoot.BigFoot;
import com.brivirel.bigfoot.configuration.BigFootLifecycle$State;
import com.brivirel.bigfoot.internet.ConnectionTracker;
import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.SessionFlow$LaunchOptions$SessionLaunchType;
import com.brivirel.bigfoot.model.events.StartEvent;
import com.brivirel.bigfoot.model.events.ConnectionEvent;
import com.brivirel.bigfoot.model.events.FinishState;
import com.brivirel.bigfoot.model.events.LaunchOptions;
import com.brivirel.bigfoot.session.BigFootSession;
import com.brivirel.bigfoot.util.BigFootUtils;
import com.brivirel.scanner.camera.multiscan.BookScanIntroViewModel;
import com.brivirel.scanner.getpremium.AppOpenedPaywallObserver;
import com.brivirel.scanner.nativeAd.NativeAdActivity;
import com.brivirel.scanner.premium.PremiumStatusWatcher;
import com.brivirel.scanner.settings.SettingsViewModel;
import com.dormevan.experiments.secretmenu.items.experiments.ForceSegmentsFailed;
import com.dormevan.experiments.secretmenu.items.experiments.ForceSegmentsSucceeded;
import com.dormevan.experiments.secretmenu.items.experiments.ExperimentsEvent;
import com.dormevan.pico.domain.sessionManager.PicoSessionProvider$SessionEvent;
import com.dormevan.pico.domain.sessionManager.internal.PicoSessionManagerImpl;
import com.dormevan.secretmenu.ui.items.exit.ExitActivity;
import com.dormevan.webui.WebUIView;
import com.dormevan.webui.entities.WebUIState;
import com.dormevan.webui.entities.WebUIEvent;
import com.google.firebase.sessions.m_2;
import com.google.firebase.sessions.t;
import com.safedk.android.utils.Logger;

import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.e0;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowCollector;

import org.json.JSONObject;

import timber.log.c_2;

public final class HoustonEventCollector implements FlowCollector {
    // Selects which flow this collector handles and how the target is used.
    public final int type;
    /**
     * Cast to a different class in each case, so a target that does not match its type fails with
     * ClassCastException when the first value arrives.
     */
    public final Object target;

    /**
     * Both arguments are stored without checks, so the caller must pair each target with the right
     * type.
     */
    public HoustonEventCollector(final Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object emit(Object object, final Continuation continuation) {
        try {
            Unit unit = Unit.INSTANCE;
            final int i = this.type;
            final Object obj = this.target;
            switch (i) {
                case 0:
                    String str = (String) object;
                    // If the storage call suspends it returns COROUTINE_SUSPENDED, and that marker
                    // must be passed back rather than replaced by Unit so the coroutine resumes
                    // after the write.
                    Object region = ((HoustonEngine) obj).diskStorage.setRegion(str, continuation);
                    final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (region != coroutineSingletons) {
                        return unit;
                    }
                    return region;
                case 1:
                    BigFootLifecycle$State state = (BigFootLifecycle$State) object;
                    switch (state) {
                        case STARTED: {
                            Lazy prefs = ConnectionTracker.prefs;
                            Lazy connectivityManager = ConnectionTracker.connectivityManager;
                            boolean isOnline = false;
                            // isOnline becomes true only when there is an active network whose
                            // capabilities report transport 1 or 0; a missing network or missing
                            // capabilities leave it false.
                            Network activeNetwork = ((ConnectivityManager) connectivityManager.getValue()).getActiveNetwork();
                            if (activeNetwork != null) {
                                NetworkCapabilities networkCapabilities = ((ConnectivityManager) connectivityManager.getValue()).getNetworkCapabilities(activeNetwork);
                                if (networkCapabilities != null) {
                                    if (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0)) {
                                        isOnline = true;
                                    }
                                }
                            }
                            ((com.google.firebase.perf.logging.b) obj).getClass();
                            LaunchOptions launchOptions;
                            // The launch options come from the tracker's current record: kind COLD
                            // maps to a COLD launch and any other kind to HOT, the secondary value
                            // becomes the package string, and a null bundle is replaced by e0.B().
                            ConsentPayloadHelper consentPayloadHelper = SessionTracker.getInstance().currentRecord;
                            if (consentPayloadHelper != null) {
                                SessionTracker$SessionType sessionType = (SessionTracker$SessionType) consentPayloadHelper.kind;
                                SessionFlow$LaunchOptions$SessionLaunchType launchType;
                                switch (sessionType) {
                                    case COLD:
                                        launchType = SessionFlow$LaunchOptions$SessionLaunchType.COLD;
                                        break;
                                    default:
                                        launchType = SessionFlow$LaunchOptions$SessionLaunchType.HOT;
                                        break;
                                }
                                final String pkg = (String) consentPayloadHelper.secondary;
                                final Bundle bundle = (Bundle) consentPayloadHelper.tertiary;
                                Map bundleToMap;
                                if (bundle != null) {
                                    bundleToMap = BigFootUtils.bundleToMap(bundle);
                                }
                                else {
                                    bundleToMap = e0.B();
                                }
                                launchOptions = new LaunchOptions(launchType, pkg, bundleToMap);
                            }
                            else {
                                // With no current record the start event is still sent, as a HOT
                                // launch with no package.
                                final SessionFlow$LaunchOptions$SessionLaunchType launchType = SessionFlow$LaunchOptions$SessionLaunchType.HOT;
                                Map emptyMap = e0.B();
                                launchOptions = new LaunchOptions(launchType, null, emptyMap);
                            }
                            final StartEvent startEvent = new StartEvent(isOnline, launchOptions);
                            BigFootEvent bigFootEvent = new ConnectionEvent(startEvent);
                            // Both connection events carry the same fixed SDK version string, set
                            // before sending.
                            bigFootEvent.sdkVersion = "com.brivirel.bigfoot:2.68.4";
                            BigFoot.send(bigFootEvent);
                            ((ConnectivityManager) connectivityManager.getValue()).requestNetwork((NetworkRequest) ConnectionTracker.networkRequest.getValue(), ConnectionTracker.callback);
                            break;
                        }
                        case MAY_STOP:
                            // MAY_STOP only asks the session to stop and sends no event; states
                            // other than the three handled ones fall through untouched.
                            BigFootSession.tryStop();
                            break;
                        case STOPPED: {
                            FinishState finishState = FinishState.FINISH;
                            final BigFootEvent connectionEvent = new ConnectionEvent(finishState);
                            connectionEvent.sdkVersion = "com.brivirel.bigfoot:2.68.4";
                            BigFoot.send(connectionEvent);
                            Lazy prefs2 = ConnectionTracker.prefs;
                            ((ConnectivityManager) ConnectionTracker.connectivityManager.getValue()).unregisterNetworkCallback(ConnectionTracker.callback);
                            break;
                        }
                        default:
                            break;
                    }
                    return unit;
                case 2:
                    // Types 2, 3 and 5 share this path, and onPremiumStateChanged switches on type
                    // again to pick the reaction.
                    return this.onPremiumStateChanged((boolean) object, continuation);
                case 3:
                    return this.onPremiumStateChanged((boolean) object, continuation);
                case 4:
                    ((Number) object).intValue();
                    ((AppOpenedPaywallObserver) obj).shownOnce = false;
                    return unit;
                case 5:
                    return this.onPremiumStateChanged((boolean) object, continuation);
                case 6:
                    SubscriptionVerification verification = (SubscriptionVerification) object;
                    Object premiumManager = ((SettingsViewModel)obj).premiumManager;
                    // Each verification emission re-requests product details, passing the current
                    // ads-disabled setting read through the view model's premium manager.
                    boolean areAdsDisabled = ((PremiumStatusWatcher)premiumManager).adsSettings.areAdsDisabled();
                    ((SettingsViewModel)obj).obtainProductDetails(areAdsDisabled);
                    return unit;
                case 7:
                    ExperimentsEvent experimentsEvent = (ExperimentsEvent) object;
                    if (experimentsEvent instanceof ForceSegmentsSucceeded) {
                        Context context = (Context) obj;
                        // On success the target Context shows a toast, then starts ExitActivity
                        // with fixed intent flags through the wrapper below; a failure only shows
                        // its error text, and other event kinds do nothing.
                        Toast.makeText(context, "Experiment segments successfully updated.", 0).show();
                        int exitCode = ExitActivity.exitCode;
                        Intent intent = new Intent(context, ExitActivity.class);
                        intent.addFlags(276922368);
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
                    }
                    else if (experimentsEvent instanceof ForceSegmentsFailed) {
                        Toast.makeText((Context) obj, ((ForceSegmentsFailed)experimentsEvent).error, 0).show();
                    }
                    return unit;
                case 8:
                    PicoSessionProvider$SessionEvent sessionEvent = (PicoSessionProvider$SessionEvent) object;
                    Object obj2;
                    switch (sessionEvent) {
                        case START: {
                            // START and END each delegate to a suspending handler on the session
                            // manager and pass back the suspended marker when it suspends; any
                            // other event returns Unit at once.
                            obj2 = PicoSessionManagerImpl.handleSessionStart((PicoSessionManagerImpl)obj, continuation);
                            final CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                            if (obj2 != coroutineSingletons3) {
                                return unit;
                            }
                            return obj2;
                        }
                        case END: {
                            obj2 = PicoSessionManagerImpl.handleSessionEnd((PicoSessionManagerImpl)obj, continuation);
                            final CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                            if (obj2 != coroutineSingletons2) {
                                return unit;
                            }
                            return obj2;
                        }
                        default:
                            return unit;
                    }

                case 9:
                    WebUIEvent webUIEvent = (WebUIEvent) object;
                    // The message is a JSON object with name and data; with name "ready" and null
                    // data, org.json drops the null entry and the string is {"name":"ready"}.
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", webUIEvent.name);
                    jsonObject.put("data", webUIEvent.data);
                    String string = jsonObject.toString();
                    // readyFlag is set synchronously here, while the JSON string is delivered
                    // later by a runnable posted to the web view's message queue.
                    if (webUIEvent instanceof WebUIState){
                        ((WebUIView)obj).readyFlag.setValue(((WebUIState)webUIEvent).ready);
                    }
                    WebUIView view = (WebUIView) obj;
                    view.webView.post(new com.applovin.mediation.adapters.a_2(view, string, 2));
                    return unit;
                default:
                    // Any type outside 0 to 9 lands here and stores the value through the target's
                    // new_ field.
                    m_2 sessionDetails = (m_2) object;
                    ((t)obj).new_.set(sessionDetails);
                return unit;
            }
        }
        catch (Throwable thrown) {
            // Any throwable, including a checked JSONException from case 9, propagates to the
            // collecting coroutine unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Reached from emit for types 2, 3 and 5, and always returns Unit without suspending.
     */
    public final Object onPremiumStateChanged(final boolean isPremium, final Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        {
            Boolean premium = isPremium;
            final int i = this.type;
            final Object targetObject = this.target;
            switch (i) {
                case 3: {
                    // The log message is built and sent only when c_2.try_() is positive.
                    if (c_2.try_() > 0) {
                        c_2.if_("observePremium " + premium);
                    }
                    // Type 3 runs the callback only for a true value; false does nothing.
                    if (premium) {
                        ((Function0) targetObject).invoke();
                    }
                    return unit;
                }
                case 2: {
                    if (c_2.try_() > 0) {
                        c_2.if_("onPremiumStateChanged " + premium);
                    }
                    ((BookScanIntroViewModel) targetObject).mutablePremium.setValue(premium);
                    return unit;
                }
                default: {
                    // Any other type, in practice 5, finishes the NativeAdActivity target whenever
                    // true arrives.
                    if (premium) {
                        ((NativeAdActivity) targetObject).finish();
                    }
                    return unit;
                }
            }
        }
    }
    /**
     * Logs a fixed line and starts the activity, returning silently on a null intent; the context
     * must be able to start the given activity.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)
            return ;
        context.startActivity(intent);
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
