/*
 * Keeps an external user identifier, either fetched from a server or set directly by the caller,
 * and refreshes it on a timer while the app is in the foreground. handleSdkStateChanged first
 * fills an empty identifier from loadExtUserIdFromPrefs, then calls refreshIdentifier only if
 * requests are allowed and a trigger signal is present. refreshIdentifier skips the request when
 * the identifier is not outdated and the SHA-1 of the current params equals validParamsHash;
 * otherwise it sends apiRequestFlow and applies the newest response. The lifecycle callbacks set
 * isInForeground, and refreshWhenGoesToForeground defers a refresh until the next foreground
 * event. setDirectUserIdValue switches between DIRECT mode, which holds a caller-given value, and
 * MANAGED mode, which is driven by the server.
 */
package com.renlarix.sdk.identity

import com.renlarix.sdk.StabilityHelper
import com.renlarix.sdk.concurrency.globalHandler
import com.renlarix.sdk.crypto.Crypto
import com.renlarix.sdk.exception.BaseError
import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.ExceptionHandlingStrategy
import com.renlarix.sdk.exception.SuccessResult
import com.renlarix.sdk.internal.IntervalTaskRunner
import com.renlarix.sdk.logDebug
import com.renlarix.sdk.network.client.HttpError
import com.renlarix.sdk.privacy.PrivacyCenter
import com.renlarix.sdk.rx.Flow

abstract class BaseProvider : ExtendedUserIdProvider, ApplicationLifecycle {
    // Config
    abstract val TAG: String
    abstract val httpParamName: String
    abstract val refreshTimerDelayMillis: Long
    abstract val refreshThresholdMillis: Long
    abstract val freshRequestParams: List<String>

    // Identity
    override var mode: ExtendedUserIdProviderMode = ExtendedUserIdProviderMode.MANAGED
        set(value) {
            logDebug("Change $TAG Provider Mode from $field to $value")
            field = value
        }

    /**
     * Reads return null whenever isEnabled() is false, although the backing field keeps its value,
     * so getUserIdValueOrNull and toHttpParams yield nothing while the vendor is disabled.
     */
    var userIdentifier: String? = null
        get() {
            return if (isEnabled()) {
                field
            } else null
        }

    // Background Refresh
    var isInForeground = true

    /**
     * Holds the send time of the latest request; a response is applied only while this still
     * equals its own request's timestamp, so a late answer to an older request is dropped.
     */
    var lastRequestTimestamp: Long? = null

    /**
     * SHA-1 of the params the current identifier was fetched with; an empty value never matches in
     * refreshIdentifier, so a request is always sent until one succeeds or a hash is loaded.
     */
    var validParamsHash: String = ""
        private set

    var refreshWhenGoesToForeground = false

    /**
     * Lazy, so the subclass-supplied context and refreshTimerDelayMillis are read on first use
     * instead of during base-class construction, when abstract overrides are not yet initialized;
     * each tick calls refreshIdentifier.
     */
    val taskRunner: IntervalTaskRunner by lazy {
        IntervalTaskRunner(context, refreshTimerDelayMillis, false, this::refreshIdentifier).apply {
            runInBackground = false
        }
    }

    // URLs
    abstract fun identifierRequestUrl(params: List<String>): String

    // Http
    abstract fun apiRequestFlow(params: List<String>): Flow<Either<BaseError, String>>

    abstract fun isAllowedToSendRequest(): Boolean

    override fun isEnabled(): Boolean {
        return !PrivacyCenter.isSdkLimitedToSendUserData() &&
            PrivacyCenter.isVendorEnabled(providerType.vendorPartner)
    }

    override fun onApplicationInForeground() {
        isInForeground = true
        if (!isEnabled()) {
            return
        }

        // The flag is cleared before posting, so several foreground events in a row queue only one
        // refresh.
        if (refreshWhenGoesToForeground) {
            refreshWhenGoesToForeground = false
            globalHandler.post {
                refreshIdentifier()
            }
        }
    }

    override fun onApplicationInBackground() {
        isInForeground = false
    }

    /**
     * Joins params with "&", e.g. ["a","b"] gives "a&b"; if Crypto.sha1 returns null, the joined
     * string itself is used, so equality checks still work but on raw params.
     */
    private fun getParamsSha1(params: List<String>): String {
        params.joinToString(separator = "&").let {
            return Crypto.sha1(it) ?: it
        }
    }

    private fun onNewUserIdentifierReceived(
        mode: ExtendedUserIdProviderMode,
        userIdentifier: String,
        sha1ParamsTaken: String,
    ) {
        val strategy = ExceptionHandlingStrategy.LogAndIgnore
        // Exceptions from listeners or storage are logged and swallowed, so they never propagate
        // into the request flow collector or into setDirectUserIdValue.
        try {
            logDebug(
                "Received new $TAG identifier in mode $mode. Identifier value: $userIdentifier"
            )
            // Assigned before onIdentifierUpdated so listeners reading this provider see the new
            // value.
            this.userIdentifier = userIdentifier

            onIdentifierUpdated(this)
            storeExtUserIdInPrefs(
                identity = this,
                mode = mode,
                userIdentifier = userIdentifier,
                sha1ParamsTaken
            )
        } catch (e: Throwable) {
            when (strategy) {
                ExceptionHandlingStrategy.LogAndIgnore -> StabilityHelper.logException("[Automatically caught]", e)
                ExceptionHandlingStrategy.Ignore -> Unit
            }
        }
    }

    private fun onNewUserIdentifierError(error: BaseError) {
        when (error) {
            is HttpError.ConnectionError -> {
                logDebug(
                    "Can't update $TAG identifier due to network error with status code ${error.statusCode} and message: ${error.message}"
                )
            }

            is HttpError -> {
                logDebug(
                    "Can't update $TAG identifier due to network error: ${error.message}"
                )
            }

            else -> {
                logDebug(
                    "Can't update $TAG identifier due to error: ${error.message}"
                )
            }
        }
    }

    internal fun refreshIdentifier() {
        // In background both manual and timer calls do nothing here; deferral is handled by
        // callers and by the response handler.
        if (!isInForeground) {
            return
        }

        logDebug("---\n$TAG requested to refresh an identifier")
        // Stops any pending tick so a manual refresh and the timer do not both fire; the runner is
        // restarted only after a skip or a response.
        taskRunner.reset()

        if (!isAllowedToSendRequest()) {
            logDebug(
                "$TAG is not allowed to send http request. Current mode is $mode."
            )
            return
        }

        // Read once so the hash and the sent params come from the same value even if the getter
        // returns different lists per read.
        val requestParams = freshRequestParams
        val paramsHash = getParamsSha1(requestParams)

        if (!identifierIsOutdated(refreshThresholdMillis)) {
            if (validParamsHash.isNotEmpty() && validParamsHash == paramsHash) {
                logDebug(
                    "$TAG has already valid identifier for params: ${requestParams}. Params hash matches and is: ${validParamsHash}"
                )

                // The identifier is still valid, so no request is sent; only the periodic timer is
                // resumed.
                globalHandler.post { taskRunner.start() }
                return
            }
        } else {
            logDebug(
                "$TAG identifier is outdated and will be forced to refresh"
            )
        }

        val timestamp = System.currentTimeMillis()
        lastRequestTimestamp = timestamp

        logDebug("Send $TAG Http Request")

        // The outer SuccessResult wraps an inner Either: an inner ErrorResult is only logged,
        // while an inner SuccessResult replaces the identifier.
        apiRequestFlow(requestParams).collect { result ->
            if (result is SuccessResult) {
                val response = result.value
                // Responses of superseded requests are ignored
                if (lastRequestTimestamp != timestamp || !isAllowedToSendRequest()) {
                    return@collect
                }

                when (response) {
                    is ErrorResult -> onNewUserIdentifierError(response.value)
                    is SuccessResult -> {
                        // Recorded before notification, so a refresh within refreshThresholdMillis
                        // with the same params is skipped.
                        validParamsHash = paramsHash
                        onNewUserIdentifierReceived(
                            ExtendedUserIdProviderMode.MANAGED,
                            response.value,
                            paramsHash
                        )
                    }
                }

                // Runs after both error and success, so a failed fetch is retried after
                // refreshTimerDelayMillis, or on the next foreground event if the app went to
                // background meanwhile.
                if (isInForeground) {
                    taskRunner.start()
                } else {
                    refreshWhenGoesToForeground = true
                }
            }
        }
    }

    override fun getUserIdValueOrNull() = userIdentifier

    override fun handleSdkStateChanged(triggeredSignals: Set<IdentifierUpdateSignal>) {
        if (!isEnabled()) {
            logDebug(
                "Vendor $TAG is disabled and can't handle config change with signals: $triggeredSignals"
            )
            return
        }

        logDebug(
            "SDK config has been changed with signals: $triggeredSignals, check a $TAG identifier."
        )

        // Restores mode, params hash and the first element of the stored value only when nothing
        // is held in memory; an existing identifier is never overwritten from prefs.
        if (userIdentifier == null) {
            loadExtUserIdFromPrefs().let {
                if (it != null) {
                    mode = it.first
                    validParamsHash = it.second

                    logDebug(
                        "$TAG identifier has been loaded: ${it.third.first()} with params hash: $validParamsHash"
                    )
                    userIdentifier = it.third.first()

                    onIdentifierUpdated(this)
                }
            }
        }

        if (!isAllowedToSendRequest()) {
            logDebug(
                "$TAG is not allowed to refresh identifier from server"
            )
            return
        }
        if (!hasAtLeastOneTriggerSignal(triggeredSignals)) {
            logDebug(
                "$TAG will not refresh identifier because requested signals are not a trigger signals. Requested signals: $triggeredSignals, trigger signals: $triggerSignals"
            )
            return
        }

        // A qualifying change while in background is not lost: the refresh runs on the next
        // onApplicationInForeground.
        if (!isInForeground) {
            refreshWhenGoesToForeground = true
            return
        }

        refreshIdentifier()
    }

    override fun setDirectUserIdValue(value: String) {
        if (!isEnabled()) {
            logDebug(
                "Vendor $TAG is disabled and can't be changed direct user ID to: $value"
            )
            return
        }

        logDebug("Set direct UserId value for $TAG: $value")

        try {
            // An empty value means "return to MANAGED"; in MANAGED mode it is a no-op.
            if (value.isEmpty()) {
                if (mode == ExtendedUserIdProviderMode.MANAGED) {
                    // Already in MANAGED mode, nothing to reset
                    return
                } else {
                    logDebug(
                        "A UserId value is an empty string. Switch Provider Mode to MANAGED"
                    )
                    // The identifier is cleared and the change is announced before
                    // refreshIdentifier, so listeners see null until the server responds.
                    userIdentifier = null
                    mode = ExtendedUserIdProviderMode.MANAGED
                    clearExtUserIdFromPrefs()
                    onIdentifierUpdated(this)

                    refreshIdentifier()
                }
            } else {
                logDebug(
                    "Apply $TAG new identifier and switch to a DIRECT Mode. New identifier: $value"
                )
                mode = ExtendedUserIdProviderMode.DIRECT

                // Stops periodic refreshes; the empty hash is passed because a direct value is not
                // tied to any request params.
                taskRunner.reset()
                onNewUserIdentifierReceived(
                    mode = ExtendedUserIdProviderMode.DIRECT,
                    userIdentifier = value,
                    sha1ParamsTaken = "",
                )
            }
        } catch (e: Throwable) {
            StabilityHelper.logException(this, e)
        }
    }


    /**
     * Returns a single entry such as {httpParamName: "abc"}, or an empty map when there is no
     * identifier or the vendor is disabled.
     */
    override fun toHttpParams(): Map<String, String> {
        return userIdentifier?.let {
            mapOf(
                httpParamName to it
            )
        } ?: emptyMap()
    }
}
