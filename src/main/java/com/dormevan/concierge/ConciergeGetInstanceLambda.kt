/*
 * Builds a fully wired Concierge from an Android context, an age gate, an optional secret menu and
 * a logger, packaged as a zero-argument function so callers can defer construction until they
 * invoke it. Each invoke creates fresh internal, external and custom id managers, hands them to a
 * ConciergeImpl with a logger tagged "concierge", and starts a background warm-up of the internal
 * and external managers. When a secret menu is supplied, the new instance is also installed into
 * it before being returned.
 */
package com.dormevan.concierge

import android.content.Context
import com.dormevan.concierge.data.repository.internal.InternalIdRepositoryImpl
import com.dormevan.concierge.data.storage.internal.internalIds.InternalIdStorageFactory
import com.dormevan.concierge.domain.internal.ConciergeImpl
import com.dormevan.concierge.domain.internal.ConciergeWarmupManagerImpl
import com.dormevan.concierge.domain.managers.ExternalIdManagerFactory
import com.dormevan.concierge.domain.managers.internal.CustomIdManagerImpl
import com.dormevan.concierge.domain.managers.internal.InternalIdManagerImpl
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.providers.IdProviderFactory
import com.dormevan.concierge.ui.secretmenu.ConciergeSecretMenu
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.extensions.ExtrasLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementing the function type lets an instance be passed anywhere a () -> Concierge factory is
 * expected.
 */
internal class ConciergeGetInstanceLambda(
    private val context: Context,
    private val userAgeGate: UserAgeGate,
    private val secretMenu: SecretMenu?,
    private val logger: SpiderSense
) : () -> Concierge {
    override fun invoke(): Concierge {
        // Starts empty and is handed to the internal id provider factory.
        val androidIdProviders = mutableMapOf<Id.Predefined.Internal.Type, Id.Predefined.Internal>()

        val internalIdManager = InternalIdManagerImpl(
            provider = IdProviderFactory.createInternalIdProvider(
                context,
                androidIdProviders
            ),
            repository = InternalIdRepositoryImpl(
                backupStorage = InternalIdStorageFactory.createBackupStorage(context),
                nonBackupStorage = InternalIdStorageFactory.createNonBackupStorage(context)
            )
        )
        // The age check is passed as a method reference, so it is evaluated on the gate when
        // called rather than captured as a value now.
        val externalIDManager = ExternalIdManagerFactory.create(context, emptyMap<Any, Any>(), userAgeGate::isUserAtLeast13)
        val customIdManager = CustomIdManagerImpl()

        val taggedLogger = ExtrasLogger(logger, listOf("concierge"))
        val concierge = ConciergeImpl(
            idsManager = internalIdManager,
            userIdsManager = externalIDManager,
            customIdManager = customIdManager,
            logger = taggedLogger
        )

        // The warm-up runs in a new scope on the default dispatcher, so invoke returns the
        // concierge without waiting for warm-up to finish.
        CoroutineScope(Dispatchers.Default).launch {
            ConciergeWarmupManagerImpl(
                internalIdManager,
                externalIDManager,
            )
                .warmUp()
        }

        // Installation happens only when a secret menu was supplied.
        if (secretMenu != null) {
            ConciergeSecretMenu.install(secretMenu, concierge, context)
        }

        return concierge
    }
}
