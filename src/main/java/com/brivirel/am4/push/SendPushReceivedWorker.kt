/*
 * Reports to a server that a push message arrived, as a WorkManager coroutine task. doWork reads
 * the date, campaign id, optional variant and optional report URL from the input data. It builds a
 * one-element JSON array holding the device id, the campaign fields and the current notification
 * permission state, then POSTs it synchronously. The response and any exception are turned into
 * success, retry or failure.
 */
package com.brivirel.am4.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brivirel.am4.core.remote.HttpLogging
import com.brivirel.am4.core.remote.ResponseException
import com.brivirel.android.AppContext
import com.brivirel.android.network.UserAgentInterceptor
import com.brivirel.device.info.DeviceIds
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

internal class SendPushReceivedWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {
        private const val REPORT_URL = "https://push.example/api/push/delivered"
        /**
         * runAttemptCount starts at 0, so runs with counts 0 through 7 may ask for a retry, and
         * the run with count 8 gives up with failure.
         */
        private const val MAX_RETRY_ATTEMPTS = 8
    }

    override suspend fun doWork(): Result {
        Timber.tag("AppMessages4G").i("Sending push received report. Attempt = $runAttemptCount")
        val date = inputData.getString(Keys.DATE)
        val campaignId = inputData.getString(Keys.CAMPAIGN_ID)
        val variant = inputData.getString(Keys.VARIANT)
        val requestUrl = inputData.getString(Keys.REQUEST_URL)

        // Only the date and campaign id are required; a missing one is a permanent failure, so no
        // retry is scheduled.
        if (date == null || campaignId == null) {
            Timber.tag("AppMessages4G").i("Failed to send push received. No required info provided.")
            return Result.failure()
        }

        val rawJson = JsonArray().apply {
            val report = JsonObject().apply {
                addProperty("idfv", DeviceIds.getMosaicId())
                addProperty("campaign_id", inputData.getString(Keys.CAMPAIGN_ID))
                // When there is no variant, the "variant" key is left out of the report rather
                // than sent as null.
                variant?.let { addProperty("variant", variant) }
                addProperty("date", inputData.getString(Keys.DATE))

                // Permission is read when the report is sent, so a retried run reports the state
                // at that later moment.
                val notificationsEnabled = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
                addProperty("permission_notifications", if (notificationsEnabled) "granted" else "denied")
            }
            add(report)
        }

        val requestBody = rawJson.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = Request.Builder()
            .url(requestUrl ?: System.getProperty("app.server.url")?.let { it + "api/push/delivered" } ?: REPORT_URL)
            .post(requestBody)
            .build()

        return try {
            val response = okHttpClient.value.newCall(request).execute()
            if (response.isSuccessful) {
                // Reading the body to a string also closes the response.
                response.body!!.string()
                Timber.tag("AppMessages4G").i("Push received report has been sent: date - $date, campaign - $campaignId")
                Result.success()
            } else {
                response.close()
                // A non-2xx status is thrown so that it takes the same retry-or-fail path as
                // network errors below.
                throw ResponseException(response.code, response.message)
            }
        } catch (e: Exception) {
            val needRetry = runAttemptCount < MAX_RETRY_ATTEMPTS
            Timber.tag("AppMessages4G").i("Failed to send push received. Need retry - $needRetry. Error: ${e.message}")
            if (needRetry) Result.retry() else Result.failure()
        }
    }

    /**
     * Built only on first use and kept per worker instance.
     */
    private val okHttpClient = lazy {
        OkHttpClient.Builder().apply {
            addNetworkInterceptor(HttpLogging.createInterceptor())
            addNetworkInterceptor(UserAgentInterceptor(AppContext.app))
            connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
            connectTimeout(10000, TimeUnit.MILLISECONDS)
            readTimeout(11000, TimeUnit.MILLISECONDS)
        }.build()
    }

    /**
     * Input-data key names that whoever enqueues this worker must use.
     */
    object Keys {
        const val DATE = "date"
        const val CAMPAIGN_ID = "campaign_id"
        const val VARIANT = "variant"
        const val REQUEST_URL = "report_url"
    }
}
