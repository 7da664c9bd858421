/*
 * Reports an init outcome by building a URL and handing it to the HTTP client. The region becomes
 * a label that fills the endpoint template. Package name, status and any error code are then added
 * as query parameters. Exceptions along the way are logged and never thrown.
 */
package com.moloco.sdk.internal.services.init

import android.net.Uri
import com.moloco.sdk.Init
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.Result
import com.moloco.sdk.welvavik.sdkdevkit.android.persistenttransport.HttpRequestClient

/*
 * InitTrackingApi default implementation.
 */
internal class InitTrackingApiImpl(
    private val endpoint: String,
    private val applicationPackageName: String,
    private val httpRequestClient: HttpRequestClient,
) : InitTrackingApi {

    companion object {
        private const val TAG = "InitTrackingApiImpl"

        private const val Asia = "asia"

        /**
         * INDIA and ASIA share the "asia" label. Any other region maps to null, which makes invoke
         * send nothing.
         */
        private fun Init.SDKInitResponse.Region.stringify(): String? =
            when (this) {
                Init.SDKInitResponse.Region.US     -> "us"
                Init.SDKInitResponse.Region.EU     -> "eu"
                Init.SDKInitResponse.Region.INDIA  -> Asia
                Init.SDKInitResponse.Region.ASIA   -> Asia
                else                               -> null
            }
    }

    private fun logInitStatus(result: Result<Unit, Int>) {
        when (result) {
            is Result.Failure -> MolocoLogger.debug(TAG, "Reporting InitTracking failure: ${result.value}")
            is Result.Success -> MolocoLogger.debug(TAG, "Reporting InitTracking success")
        }
    }

    override operator fun invoke(result: Result<Unit, Int>, region: Init.SDKInitResponse.Region) {
        try {
            logInitStatus(result)

            // An unmapped region ends the call here, after the status is logged but before any
            // request.
            val stringifiedRegion = region.stringify() ?: return

            // Each "{{region}}" in the template is replaced, so for EU the text "eu" goes in.
            val endpointUrl = endpoint.replace("{{region}}", stringifiedRegion)

            val uri = Uri.parse(endpointUrl)
                .buildUpon()
                .appendQueryParameter("package_name", applicationPackageName)
                .appendQueryParameter("status", (result is Result.Success).toString())
                .run {
                    // err_code is added only for a Failure with a non-null code; for example,
                    // Failure(3) adds err_code=3. status carries true or false either way.
                    if (result is Result.Failure && result.value != null) {
                        appendQueryParameter("err_code", result.value.toString())
                    } else {
                        this
                    }
                }.build()

            httpRequestClient.send(uri.toString())
        } catch (ex: Exception) {
            // Parse, build and send failures are swallowed, so reporting never propagates an
            // exception to the caller.
            MolocoLogger.error(TAG, "invoke()", exception = ex)
        }
    }
}
