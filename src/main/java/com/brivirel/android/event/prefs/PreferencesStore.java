package com.brivirel.android.event.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.f2prateek.rx.preferences2.c_2;
import com.f2prateek.rx.preferences2.d;

import io.reactivex.i_2;
import io.reactivex.j_2;

/**
 * Holds the SDK's shared preferences.
 */
public final class PreferencesStore implements j_2 {

    public RxSharedPreferences rxPreferences;

    public SharedPreferences preferences;

    public PreferencesStore() {
    }

    /**
     * Only the first call opens the preferences. Later calls, even with another context, keep the
     * first ones. The lock stops two threads from both opening them.
     */
    public static void init(@NonNull Context context) {
        final PreferencesStore instance = PreferencesHolder.instance;
        synchronized (instance) {
            if (instance.preferences == null) {
                // Using the application context avoids holding on to an Activity. Mode 0 is
                // MODE_PRIVATE.
                instance.preferences = context.getApplicationContext().getSharedPreferences("apalonplatfromcommon", 0);
                if (instance.preferences == null) {
                    throw new NullPointerException("preferences == null");
                } else {
                    instance.rxPreferences = new RxSharedPreferences(instance.preferences);
                }
            }
        }
    }

    @Override
    public final void do_(@NonNull i_2 emitter) {
        final c_2 listener = new c_2(emitter);
        emitter.do_(new d(this, listener));
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }
}
