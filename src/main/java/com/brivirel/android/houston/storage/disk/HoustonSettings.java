/*
 * Wraps the settings SharedPreferences in a Lazy built by HoustonSettings$prefs$2 from the
 * Context, so the preferences are created on first access. The two track-id getters pass a block
 * holding this instance to p_2.w, along with m0.for_ and the caller's continuation, and return its
 * result.
 */
package com.brivirel.android.houston.storage.disk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.exoplayer2.upstream.p_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.m0;

public final class HoustonSettings {

    public final Lazy prefs;

    public HoustonSettings(Context context) {
        prefs = LazyKt.lazy(new HoustonSettings$prefs$2(context));
    }

    public final Object getLdTrackId(final Continuation continuation) {
        return p_2.w(continuation, m0.for_, new HoustonSettings$getLdTrackId$2(this, null));
    }

    public final Object getSubLdTrackIds(final Continuation continuation) {
        return p_2.w(continuation, m0.for_, new HoustonSettings$getSubLdTrackIds$2(this, null));
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences)prefs.getValue();
    }

}
