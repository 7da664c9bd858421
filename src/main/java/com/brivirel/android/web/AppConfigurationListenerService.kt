/*
 * Keeps a cached night-mode flag in a service and refreshes help content when the system night
 * mode flips. onCreate seeds the flag from the current configuration and subscribes to session
 * tracker events. Configuration changes, start commands and matching session events all lead into
 * updateNightMode, which compares the live value against the cache. The subscription lives until
 * onDestroy disposes it, so onCreate must have run first.
 */
package com.brivirel.android.web

import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.os.IBinder

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.web.help.HelpManager

import io.reactivex.disposables.Disposable


class AppConfigurationListenerService : Service() {

    private var nightMode = false
    private lateinit var disposable: Disposable

    /**
     * Returns null, so a bind request gets no interface.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateNightMode()
    }

    override fun onCreate() {
        super.onCreate()
        // Masks uiMode to its night bits, so only UI_MODE_NIGHT_YES gives true and NIGHT_NO or
        // NIGHT_UNDEFINED give false.
        nightMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        WebStorage.log("configuration listener service started, night mode: $nightMode")
        // only session events with code 100 trigger a re-check
        disposable = SessionTracker.getInstance().eventSubject
            .filter { it.first == 100 }
            .subscribe { updateNightMode() }
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * Re-checks on each start request, then returns Service's default start mode.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        updateNightMode()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Help content is refreshed only when the night mode differs from the cached value.
     */
    private fun updateNightMode() {
        val isNightModeOn = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        if (nightMode != isNightModeOn) {
            nightMode = isNightModeOn
            WebStorage.log("night mode changed to $isNightModeOn")
            HelpManager.updateHelpContent()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
