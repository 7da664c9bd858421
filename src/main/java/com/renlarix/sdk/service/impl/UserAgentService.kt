/*
 * Reads the WebView user agent on the IO scheduler, then switches to the main scheduler to store
 * it in userAgent and report the service as initialized. resetImpl clears the stored value.
 */
package com.renlarix.sdk.service.impl

import com.renlarix.sdk.AppLifecycleHelper
import com.renlarix.sdk.Utils
import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.exception.SuccessResult
import com.renlarix.sdk.rx.catchElse
import com.renlarix.sdk.rx.collectResult
import com.renlarix.sdk.rx.emitOn
import com.renlarix.sdk.rx.flow
import com.renlarix.sdk.rx.runOn
import com.renlarix.sdk.service.RenlaRixService

object UserAgentService : RenlaRixService() {
    override fun initServiceImpl(completeAction: (RenlaRixService, Boolean) -> Unit) {
        flow<String> {
            // A null user agent is replaced by an empty string, so the stored value is never null.
            emit(SuccessResult(Utils.getWebViewUserAgent(AppLifecycleHelper.getGlobalContext()) ?: ""))
        }.emitOn(Schedulers.IO)
            // Fall back to an empty user agent when reading it fails
            .catchElse { "" }
            .runOn(Schedulers.MAIN)
            .collectResult { userAgentString ->
                userAgent = userAgentString
                // Reported as successful even when a failed read left the empty fallback value.
                completeAction.invoke(UserAgentService, true)
            }
    }

    override fun resetImpl() {
        userAgent = ""
    }

    @JvmStatic
    var userAgent = ""
        private set
}
