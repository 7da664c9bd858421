/*
 * initialize returns at once when the tracked flag is set. Otherwise it connects an
 * InstallReferrerClient and suspends until the callback resumes with a result. A success becomes
 * one Pico event with eight fields and sets the flag. An error is logged as a warning under the
 * "theirs" and "installReferrer" categories, and the flag stays unset.
 */
package com.dormevan.theirs.installreferrer

import android.content.SharedPreferences
import com.android.installreferrer.api.InstallReferrerClient
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.serialization.ValueMap
import com.dormevan.pico.Pico
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.extensions.ExtrasLogger
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * Reads the install referrer from the Play Store once per install and tracks it in Pico; a
 * failed read is logged to SpiderSense and retried at the next start.
 */
internal class InstallReferrerStore(
    private val source: InstallReferrerSource,
    private val preferences: SharedPreferences,
    private val pico: () -> Pico,
    private val spiderSense: () -> SpiderSense,
) {
    suspend fun initialize() {
        // The flag is written only after a successful track, so an error leaves it false and the
        // next call reads the referrer again.
        if (preferences.getBoolean(TRACKED_KEY, false)) return
        val client = InstallReferrerClient.newBuilder(source.context).build()
        // The coroutine stays suspended until the callback resumes it; the callback gets the
        // client and the time the connection started.
        val result = suspendCoroutine<Any> { continuation ->
            client.startConnection(InstallReferrerCallback(Ref.BooleanRef(), client, continuation, System.currentTimeMillis()))
        }
        when (result) {
            is EitherSuccess<*> -> {
                // The success value is cast to InstallReferrerData, so a value of any other type
                // throws here.
                val data = result.value as InstallReferrerData
                val params = ValueMap()
                params.put("retrieval_time", data.retrievalTime)
                params.put("install_referrer", data.installReferrer)
                params.put("install_version", data.installVersion)
                params.put("google_play_instant_param", data.googlePlayInstantParam)
                params.put("install_begin_timestamp_seconds", data.installBeginTimestampSeconds)
                params.put("install_begin_timestamp_server_seconds", data.installBeginTimestampServerSeconds)
                params.put("referrer_click_timestamp_seconds", data.referrerClickTimestampSeconds)
                params.put("referrer_click_timestamp_server_seconds", data.referrerClickTimestampServerSeconds)
                pico().trackEvent(PicoEvent.create("install_referrer", params))
                // The flag is set only after trackEvent returns, so an exception while building or
                // tracking the event leaves it unset. apply changes the in-memory value at once
                // and writes it to disk later.
                preferences.edit().putBoolean(TRACKED_KEY, true).apply()
            }
            is EitherError<*> -> ExtrasLogger(spiderSense(), listOf("theirs", "installReferrer"))
                .setLogger(DebugEvent(listOf("installReferrer"), DebugEvent.Severity.WARNING, "Install referrer unavailable: ${result.error}"))
        }
    }

    private companion object {
        /**
         * The key under which the tracked flag is kept in the given preferences.
         */
        const val TRACKED_KEY = "install_referrer_tracked"
    }
}
