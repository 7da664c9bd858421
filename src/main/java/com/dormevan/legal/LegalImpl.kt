/*
 * Implements Legal by combining injected suspend fetchers (current ToS and privacy notice
 * versions, the user's accepted versions, server notification flags) with flags kept in the legal
 * repository. The two should-methods decide whether to prompt the user, and force flags in the
 * repository take priority over version checks. notifyPrivacyNoticeAcknowledgedAndToSAccepted
 * either clears those force flags or sends the current versions through AcceptTosUseCase. After it
 * sends them, the in-memory finished flag makes later privacy notice checks return false unless an
 * update is forced. Acceptance failures are logged as error debug events with a JSON payload.
 */
package com.dormevan.legal

import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.Success
import com.dormevan.core.serialization.JsonObjectBuilder
import com.dormevan.legal.model.LegalNotifications
import com.dormevan.legal.model.LegalState
import com.dormevan.legal.model.LegalStatus
import com.dormevan.legal.model.PrivacyNotice
import com.dormevan.legal.model.Server
import com.dormevan.legal.model.TermsOfService
import com.dormevan.legal.model.UserInfo
import com.dormevan.legal.privacy.PrivacyComponent
import com.dormevan.legal.usecases.AcceptTosUseCase
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.extensions.tagged
import com.dormevan.spidersense.logger.DebugEvent
import kotlinx.coroutines.flow.first

internal class LegalImpl(
    spiderSense: SpiderSense,
    private val repository: LegalRepositoryImpl,
    private val fetchTosVersion: suspend () -> TermsOfService,
    private val fetchPrivacyVersion: suspend () -> PrivacyNotice,
    private val fetchAcceptedVersion: suspend () -> UserInfo,
    private val fetchLegalNotifications: suspend () -> LegalNotifications,
    private val acceptTosUseCase: AcceptTosUseCase,
    override val privacyStore: PrivacyComponent,
    ) : Legal {

    private val logger = tagged(spiderSense, "legal")
    /**
     * Kept only in memory for this instance; set after an acceptance attempt whether it succeeded
     * or failed.
     */
    private var finished = false

    /**
     * The bare name resolves to the constructor property, not to this method, so the injected
     * lambda is called and there is no recursion.
     */
    override suspend fun fetchTosVersion(): TermsOfService = fetchTosVersion.invoke()

    override suspend fun fetchPrivacyVersion(): PrivacyNotice = fetchPrivacyVersion.invoke()

    /**
     * Clears the stored Terms of Service acceptance history.
     */
    override suspend fun clearToSHistory(): Result<LegalState, Unit> = when (val result = repository.reset()) {
        is Success -> (acceptTosUseCase).clearTermsOfServiceHistory()
        is Failure -> Failure(LegalStatus.DENIED)
    }

    /**
     * Checks whether the user has to accept a new Terms of Service version.
     */
    override suspend fun shouldAcceptNewToSVersion(): Boolean {
        // Checks run in order: forced update, already accepted, server says don't notify, stored
        // flag for this version. Example: the version differs from the accepted one, notification
        // is on and readBoolean gives false, so the result is true.
        val newVersion = fetchTosVersion().version
        val forceTosUpdate = repository.forceTosUpdateFlow.first()

        if (forceTosUpdate) {
            return true
        }

        if (newVersion == fetchAcceptedVersion().lastAcceptedTosVersion) {
            return false
        }

        if (!fetchLegalNotifications().shouldNotifyTermsOfService) {
            return false
        }

        // The repository boolean is looked up with the new version as its key; true suppresses the
        // prompt.
        if (repository.readBoolean(newVersion)) {
            return false
        }

        return true
    }

    /**
     * Notify the service that the tosVersion and the privacyVersion have been
     * acknowledged by the user. This is used to check if the
     * [Legal.shouldAcceptNewToSVersion] and [Legal.shouldAcknowledgeNewPNVersion] methods
     * should return true or false.
     */
    override suspend fun notifyPrivacyNoticeAcknowledgedAndToSAccepted(): Result<LegalState, Unit> {
        // The custom update message is cleared on every path, before any early return.
        repository.writeValue(repository.customTosUpdateMessageKey, null)

        // get the current values for force-updates before we remove them
        val forcePnUpdate: Boolean = repository.forcePnUpdateFlow.first()
        // Both flags are read before either is reset, so a forced update on either side is still
        // detected after the writes.
        val forceTosUpdate: Boolean = repository.forceTosUpdateFlow.first()

        if (forceTosUpdate) {
            repository.writeValue(repository.forceTosUpdateKey, false)
        }
        if (forcePnUpdate) {
            repository.writeValue(repository.forcePnUpdateKey, false)
        }

        // In forced mode nothing is fetched, the use case is skipped and finished stays false.
        if (forceTosUpdate || forcePnUpdate) {
            // the accepted versions will not be stored or sent to the server.
            return Success(Unit)
        }

        val tosVersion = fetchTosVersion().version
        val privacyVersion = fetchPrivacyVersion().version

        // The use case result is returned unchanged; a failure is only logged in addition.
        val result = acceptTosUseCase.acceptTermsOfServiceAndPrivacyNotice(tosVersion, privacyVersion)

        if (result is Failure) {
            logError(result.error)
        }

        finished = true

        return result
    }

    /**
     * Check if the SDK should notify the PN update
     *
     * @return true if the PN update should be notified, false otherwise
     */
    override suspend fun shouldAcknowledgeNewPNVersion(): Boolean {
        // A forced update is checked before finished, so it still triggers a prompt after
        // acceptance.
        val forcePnUpdate: Boolean = repository.forcePnUpdateFlow.first()
        if (forcePnUpdate) {
            return true
        }

        if (finished) {
            return false
        }

        // the privacy store may ask for the user's preferences again
        val pnNeedsUpdate: Boolean = privacyStore.shouldRequestPreferences()
        if (pnNeedsUpdate) {
            return true
        }

        if (fetchPrivacyVersion().version == fetchAcceptedVersion().lastAcknowledgedPnVersion) {
            return false
        }

        if (!fetchLegalNotifications().shouldNotifyPrivacyPolicy) {
            return false
        }

        return true
    }

    /**
     * A Server state adds its HTTP code and, when present, its error code (as Int) and message;
     * each LegalStatus value adds only a type string.
     */
    private fun logError(state: LegalState) {
        val info = JsonObjectBuilder()
        when (state) {
            is Server -> {
                info.putString("type", "Server")
                info.putNumber(state.httpCode, "httpCode")

                state.errorCode?.let { info.putNumber(it.toInt(), "errorCode") }
                state.errorMessage?.let { info.putString("errorMessage", it) }
            }
            LegalStatus.ACCEPTED -> info.putString("type", "Connectivity")
            LegalStatus.PENDING -> info.putString("type", "Parsing")
            LegalStatus.DENIED -> info.putString("type", "Persistence")
            LegalStatus.UNKNOWN -> info.putString("type", "Unknown")
        }
        // Sent as an ERROR severity event under the tosAndPp and error tags, with the built JSON
        // attached.
        logger.setLogger(DebugEvent(
            listOf("tosAndPp", "error"),
            DebugEvent.Severity.ERROR,
            "Unable to acknowledge privacy notice and to accept terms of service.",
            null,
            info,
        ))
    }
}
