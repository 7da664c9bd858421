/*
 * Opens settings from the library toolbar and logs the event. Nothing happens when the fragment
 * has no context. Otherwise navigation runs first, then a "Settings Screen Opened" custom event is
 * tracked, carrying the Library source and the subscription status read from a PremiumPrefs
 * snapshot.
 */
package com.brivirel.scanner.library

import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ads.PremiumPrefs
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.CustomEvent
import com.brivirel.scanner.analytics.event.SettingsOpenedEvent
import com.brivirel.scanner.app.R

private class InitToolbarSettingsFunction(private val receiver: Fragment) : () -> Unit {
  override fun invoke() {
    // receiver = libraryFragment

    val context = receiver.context ?: return

    (receiver.activity as NavigatorActivity).navigateSafely(ActionOnlyNavDirections(R.id.action_libraryFragment_to_settingRootFragment))
    val sub = PremiumPrefs(context).getSnapshot()
    val status = sub.getEventStatus()
    val params = mapOf(
      "Source" to SettingsOpenedEvent.Source.Library,
      "Subscription Status" to status.value
    )
    AnalyticsManager.tracker.track(CustomEvent("Settings Screen Opened", params))
  }
}
