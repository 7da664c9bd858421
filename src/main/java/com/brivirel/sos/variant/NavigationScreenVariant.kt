/*
 * Navigates to destination inside a NavHostFragment of a live activity. The current activity from
 * SessionTracker is tried first. Otherwise the first tracked activity that still exists and has a
 * nav host is used. Arguments are built from base extras, "source", the ActionInfo as JSON under
 * "extra_info", and finally extraData. Navigation failures are logged, not thrown.
 */
package com.brivirel.sos.variant

import android.app.Activity
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.brivirel.am4.action.ActionInfo
import com.brivirel.android.sessiontracker.SessionTracker
import com.google.gson.Gson
import timber.log.Timber

open class NavigationScreenVariant(
    @IdRes val destination: Int,
) : ScreenVariant() {
    /**
     * Returns null for a non-AppCompat activity, when no top-level fragment is a NavHostFragment,
     * or on any exception. Nested fragments are not searched.
     */
    private fun findNavControllerOrNull(hostActivity: Activity): NavController? = runCatching {
        (hostActivity as? AppCompatActivity)
            ?.supportFragmentManager
            ?.fragments
            ?.find { it is NavHostFragment }
            ?.findNavController()
    }.getOrNull()

    private fun start(controller: NavController, source: String, actionInfo: ActionInfo?, extraData: Bundle?) {
        runCatching {
            val extras = extras()
            extras.putString("source", source)
            actionInfo?.let { classInstance ->
                val value = try {
                    Gson().toJson(classInstance, ActionInfo::class.java)
                } catch (e: Exception) {
                    // If serialization fails, "extra_info" is still written, with a null value.
                    null
                }
                extras.putString("extra_info", value)
            }
            // Merged last, so extraData overrides "source", "extra_info" and "screen variant".
            extraData?.let { extras.putAll(it) }
            // An unknown destination or an invalid navigation throws here and is only logged.
            controller.navigate(destination, extras)
        }.onFailure { e -> Timber.tag("SOS").e(e, "NavigationScreenVariant launch failed") }
    }

    override fun launch(
        source: String,
        actionInfo: ActionInfo?,
        extraData: Bundle?,
    ) {
        val foreground = SessionTracker.instance.currentActivity
        if (foreground != null) {
            val controller = findNavControllerOrNull(foreground)
            if (controller != null) {
                start(controller, source, actionInfo, extraData)
                return
            }
        }

        // Tracked activities are weak references, and cleared ones are dropped. The pick depends
        // on the map's iteration order.
        val fallback = SessionTracker.instance.activities
            .values
            .mapNotNull { (it as java.lang.ref.WeakReference<*>).get() as Activity? }
            .firstOrNull { findNavControllerOrNull(it) != null }

        if (fallback == null) {
            Timber.tag("SOS").i("No foreground activity found to launch NavigationScreenVariant")
            return
        }
        // The search runs again; if the host has gone since the fallback was chosen, nothing is
        // launched.
        val controller = findNavControllerOrNull(fallback) ?: run {
            Timber.tag("SOS").i("No navigation host found to launch NavigationScreenVariant")
            return
        }
        start(controller, source, actionInfo, extraData)
    }
}
