/*
 * Wraps the SDK's shared preferences file and emits the key of each changed preference to
 * subscribers. init must run before subscribe, because subscribe uses preferences directly. init
 * fills the shared holder instance once under its lock, and later calls leave it unchanged.
 */
package com.brivirel.android.event.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Holds the SDK's shared preferences.
 */
public final class PreferencesStore implements ObservableOnSubscribe<String> {

    public RxSharedPreferences rxPreferences;

    public SharedPreferences preferences;

    public PreferencesStore() {
    }

    public static void init(@NonNull Context context) {
        final PreferencesStore instance = PreferencesHolder.instance;
        // Locking the shared instance makes concurrent init calls create the preferences only
        // once.
        synchronized (instance) {
            if (instance.preferences == null) {
                // The application context outlives any activity passed in; mode 0 is private mode.
                instance.preferences = context.getApplicationContext().getSharedPreferences("apalonplatfromcommon", 0);
                if (instance.preferences == null) {
                    throw new NullPointerException("preferences == null");
                } else {
                    instance.rxPreferences = RxSharedPreferences.create(instance.preferences);
                }
            }
        }
    }

    @Override
    public final void subscribe(@NonNull ObservableEmitter<String> emitter) {
        // Each change emits the changed key to this subscriber.
        final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> emitter.onNext(key);
        // The cancellable unregisters the listener on dispose, and it also keeps a strong
        // reference to the listener, which matters because SharedPreferences holds its listeners
        // only weakly.
        emitter.setCancellable(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener));
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }
}
