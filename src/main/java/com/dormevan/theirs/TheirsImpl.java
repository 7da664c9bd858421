/*
 * Starts the analytics side when constructed. On an IO-dispatcher scope it launches
 * install-referrer initialisation. It then initialises the default FirebaseApp and, if an app
 * comes back, turns analytics collection on and launches registration of the Firebase app instance
 * ID with the Concierge. It keeps the Concierge and a FirebaseAnalyticsImpl for later use.
 */
package com.dormevan.theirs;

import android.content.Context;

import com.dormevan.concierge.Concierge;
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsApi;
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsImpl;
import com.google.firebase.Firebase;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.AnalyticsKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

public final class TheirsImpl implements TheirsApi {
    public final Concierge concierge;
    public final FirebaseAnalyticsApi firebaseAnalytics;

    public TheirsImpl(Context context, Concierge concierge, Function0 aptoideFeedProvider, Function0 analyticsInstance) {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        this.concierge = concierge;
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcher);
        // Launched before Firebase is set up, so the referrer work starts whatever
        // FirebaseApp.initializeApp returns.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> InstallReferrerInitializerKt.initializeInstallReferrer(aptoideFeedProvider, cont));
        // initializeApp returns null when no default Firebase options can be loaded for the
        // context; collection and ID registration are skipped then.
        if (FirebaseApp.initializeApp(context) != null) {
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).setAnalyticsCollectionEnabled(true);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> AppInstanceIdRegistrationKt.addFirebaseAppInstanceIdToConcierge(this, cont));
        }
        // getClass() throws NullPointerException on a null analyticsInstance, after the coroutines
        // above are already launched; the supplier itself is never invoked here.
        analyticsInstance.getClass();
        this.firebaseAnalytics = new FirebaseAnalyticsImpl();
    }
}
