/*
 * A function object that, each time it is invoked, initialises the preferences store with the app
 * context and returns the rx string preference under "k1".
 */
package com.brivirel.android.transaction.manager.analytics.tracker.bigfoot

import com.brivirel.android.AppContext
import com.brivirel.android.event.prefs.PreferencesHolder
import com.brivirel.android.event.prefs.PreferencesStore
import com.f2prateek.rx.preferences2.Preference

internal object BigFootTrackerPreferenceProductId2 : () -> Preference<String> {
    override fun invoke(): Preference<String> {
        PreferencesStore.init(AppContext.app)
        return PreferencesHolder.instance.rxPreferences.getString("k1", "")
    }

}
