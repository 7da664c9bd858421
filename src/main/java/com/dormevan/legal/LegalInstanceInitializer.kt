package com.dormevan.legal

import android.content.Context
import com.dormevan.legal.privacy.internal.PrivacySettingsDataSourceImpl
import com.dormevan.legal.privacy.internal.PrivacySettingsRepositoryImpl
import com.dormevan.legal.privacy.internal.TrackerRegistryImpl
import com.dormevan.legal.privacy.internal.privacySettingsDataStore
import com.dormevan.legal.secretmenu.registerLegalSecretMenu
import com.dormevan.legal.usecases.OracleLegalAcceptanceManager
import com.dormevan.oracle.OracleResponseStore
import com.dormevan.oracle.OracleService
import com.dormevan.pico.PicoInstance
import com.dormevan.secretmenu.OverlayTarget
import com.dormevan.spidersense.Logger2
import com.google.crypto.tink.internal.t
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Each invoke builds a new, separate Legal with its own repository and flows; nothing is cached
 * between calls.
 */
private class LegalInstanceInitializer(
    private val context: Context,
    private val responseStore: OracleResponseStore,
    private val oracleService: OracleService,
    private val logger: Logger2,
    private val overlayTarget: OverlayTarget?,
    private val pico: PicoInstance
) : () -> Legal {

    override fun invoke(): Legal {
        // These four flows only map the store's output. The mapping runs lazily, once for each
        // first() call made by the accessors below.
        val termsConditionsVersionAcceptedFlow =
            t.return_(responseStore)
                .map { it.getTermsConditionsVersionAccepted() }

        val isTermsConditionsAcceptedFlow =
            t.return_(responseStore)
                .map { it.getIsTermsConditionsAccepted() }

        val privacyPolicyVersionAcceptedFlow =
            t.return_(responseStore)
                .map { it.getPrivacyPolicyVersionAccepted() }

        val isPrivacyPolicyAcceptedFlow =
            t.return_(responseStore)
                .map { it.getIsPrivacyPolicyAccepted() }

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
                logger = logger,
                repository = repository,
                getTermsConditionsVersionAccepted = { termsConditionsVersionAcceptedFlow.first() },
                isTermsConditionsAccepted = { isTermsConditionsAcceptedFlow.first() },
                getPrivacyPolicyVersionAccepted = { privacyPolicyVersionAcceptedFlow.first() },
                isPrivacyPolicyAccepted = { isPrivacyPolicyAcceptedFlow.first() },
                legalAcceptanceManager = legalAcceptanceManager,
                trackerRegistry =
                    TrackerRegistryImpl(
                        privacySettingsRepository = PrivacySettingsRepositoryImpl(
                            dataSource = PrivacySettingsDataSourceImpl(context.privacySettingsDataStore),
                            logger = logger,
                        ),
                    )
            )

        // Without an overlay target the secret menu is skipped, and result is returned as built.
        overlayTarget?.let { ot ->
            registerLegalSecretMenu(ot, context, result, pico, repository)
        }

        return result
    }
}
