package com.dormevan.theirs;

import android.content.Context;

import com.dormevan.concierge.Concierge;
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsApi;
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsImpl;
import com.google.android.exoplayer2.upstream.p_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.a_2;
import com.google.firebase.g_2;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.internal.f;
import kotlinx.coroutines.m0;
import kotlinx.coroutines.scheduling.e_2;

public final class TheirsImpl implements TheirsApi {
    public final Concierge concierge;
    public final FirebaseAnalyticsApi firebaseAnalytics;

    public TheirsImpl(Context context, Concierge concierge, Function0 aptoideFeedProvider, Function0 analyticsInstance) {
        e_2 dispatcher = m0.do_;
        this.concierge = concierge;
        f scope = org.chromium.support_lib_boundary.util.a_2.if_(dispatcher);
        p_2.b(scope, null, null, new TheirsImpl$1(aptoideFeedProvider, null), 3);
        // The Firebase setup runs only when this check returns non-null. firebaseAnalytics is
        // assigned either way.
        if (g_2.case_(context) != null) {
            if (a_2.do_ == null) {
                synchronized (a_2.if_) {
                    // Checked again under the lock so that threads racing past the outer check
                    // assign the field only once.
                    if (a_2.do_ == null) {
                        g_2 app = g_2.for_();
                        app.do_();
                        a_2.do_ = FirebaseAnalytics.getInstance(app.do_);
                    }
                }
            }
            a_2.do_.do_.zza(Boolean.TRUE);
            p_2.b(scope, null, null, new TheirsImpl$addFirebaseAppInstanceIdToConcierge$1(this, null), 3);
        }
        ((Theirs$Companion$getInstance$1$2) analyticsInstance).getClass();
        this.firebaseAnalytics = new FirebaseAnalyticsImpl();
    }
}
