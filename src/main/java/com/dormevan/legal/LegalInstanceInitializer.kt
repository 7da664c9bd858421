package com.dormevan.legal

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dormevan.legal.model.LegalNotifications
import com.dormevan.legal.model.PrivacyNotice
import com.dormevan.legal.model.TermsOfService
import com.dormevan.legal.model.UserInfo
import com.dormevan.legal.privacy.internal.PrivacySettingsDataSourceImpl
import com.dormevan.legal.privacy.internal.PrivacySettingsRepositoryImpl
import com.dormevan.legal.privacy.internal.TrackerRegistryImpl
import com.dormevan.legal.privacy.internal.privacySettingsDataStore
import com.dormevan.legal.usecases.OracleLegalAcceptanceManager
import com.dormevan.oracle.OracleResponseStore
import com.dormevan.oracle.OracleService
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.spidersense.SpiderSense
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Each invoke builds a new, separate Legal with its own repository and flows; nothing is cached
 * between calls.
 */
internal class LegalInstanceInitializer(
    private val context: Context,
    private val responseStore: OracleResponseStore,
    private val oracleService: OracleService,
    private val logger: SpiderSense,
    private val overlayTarget: SecretMenu?,
) : () -> Legal {

    override fun invoke(): Legal {
        // These four flows only map the store's output. The mapping runs lazily, once for each
        // first() call made by the accessors below.
        val termsOfServiceFlow =
            responseStore.stateFlow.filterNotNull()
                .map { it.settings.let { s -> TermsOfService(s.tosVersion, s.tosUrl, s.tosEffectiveDate.toDateTime(), s.tosUpdateMessage) } }

        val privacyNoticeFlow =
            responseStore.stateFlow.filterNotNull()
                .map { it.settings.let { s -> PrivacyNotice(s.privacyVersion, s.privacyUrl) } }

        val userInfoFlow =
            responseStore.stateFlow.filterNotNull()
                .map { UserInfo(it.me.termsOfService.lastAcceptedVersion, it.me.privacyNotice.lastAcknowledgedVersion) }

        val legalNotificationsFlow =
            responseStore.stateFlow.filterNotNull()
                .map { LegalNotifications(it.legalNotifications.toNotifyTermsOfService, it.legalNotifications.toNotifyPrivacyPolicy) }

        val legalAcceptanceManager =
            OracleLegalAcceptanceManager(
                oracleService
            )

        // The same repository goes to LegalImpl and to the secret menu, so both use one data
        // store.
        val repository =
            LegalRepositoryImpl(
                dataStore = context.dataStore
            )

        // Each accessor suspends until its flow emits a first value
        val result =
            LegalImpl(
                spiderSense = logger,
                repository = repository,
                fetchTosVersion = { termsOfServiceFlow.first() },
                fetchPrivacyVersion = { privacyNoticeFlow.first() },
                fetchAcceptedVersion = { userInfoFlow.first() },
                fetchLegalNotifications = { legalNotificationsFlow.first() },
                acceptTosUseCase = legalAcceptanceManager,
                privacyStore =
                    TrackerRegistryImpl(
                        dataSource = PrivacySettingsRepositoryImpl(
                            dataSource = PrivacySettingsDataSourceImpl(context.privacySettingsDataStore),
                            trackersVersion = TRACKERS_VERSION,
                            privacySettingsJsonKey = stringPreferencesKey("privacy-settings"),
                            categorySettingsJsonKey = stringPreferencesKey("category-settings"),
                            trackersVersionKey = intPreferencesKey("trackers-version"),
                            logger = logger,
                        ),
                    )
            )

        // Without an overlay target the secret menu is skipped, and result is returned as built.
        // registerLegalSecretMenu (and the items it would register) stands nowhere, and the built
        // initializer takes no pico, so no legal items are registered.
//GAP         overlayTarget?.let { ot ->
//GAP             registerLegalSecretMenu(ot, context, result, pico, repository)
//GAP         }

        return result
    }
}

/** The version of the trackers list stored when the user saves their choices. */
private const val TRACKERS_VERSION = 1

/** The effective date of the terms ("yyyy-MM-dd", or a full date-time); the epoch when the setup has none. */
private fun String.toDateTime(): LocalDateTime =
    if (length > 10) LocalDateTime.parse(this) else if (isNotEmpty()) LocalDate.parse(this).atStartOfDay() else LocalDateTime.of(1970, 1, 1, 0, 0)
