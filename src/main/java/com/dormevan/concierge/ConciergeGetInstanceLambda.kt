package com.dormevan.concierge

import android.content.Context
import com.dormevan.concierge.data.repository.internal.InternalIdRepositoryImpl
import com.dormevan.concierge.data.storage.internal.internalIds.InternalIdStorageFactory
import com.dormevan.concierge.domain.internal.ConciergeImpl
import com.dormevan.concierge.domain.internal.ConciergeWarmupManager
import com.dormevan.concierge.domain.managers.ExternalIdManagerFactory
import com.dormevan.concierge.domain.managers.internal.CustomIdManagerImpl
import com.dormevan.concierge.domain.managers.internal.InternalIdManagerImpl
import com.dormevan.concierge.domain.providers.InternalIdProviderFactory
import com.dormevan.concierge.ui.secretmenu.ConciergeSecretMenu
import com.dormevan.secretmenu.OverlayTarget
import com.dormevan.spidersense.Logger
import com.google.mlkit.vision.common.internal.c

/**
 * Each invoke builds a new Concierge, runs its warmup and may install the secret menu. Nothing is
 * cached here.
 */
internal class ConciergeGetInstanceLambda(
    private val context: Context,
    private val userAgeGate: UserAgeGate,
    private val secretMenu: OverlayTarget?,
    private val logger: Logger
) : () -> Concierge {
    override fun invoke(): Concierge {
        val androidIdProviders = emptyMap<Any, Any>()

        val internalIdManager = InternalIdManagerImpl(
            providers = InternalIdProviderFactory.create(
                context = context,
                androidIdProviders = androidIdProviders
            ),
            repository = InternalIdRepositoryImpl(
                backupStorage = InternalIdStorageFactory.createBackup(context),
                nonBackupStorage = InternalIdStorageFactory.createNonBackup(context)
            )
        )
        // The age check is passed as a function reference, so it is evaluated whenever the manager
        // calls it rather than once here.
        val externalIDManager = ExternalIdManagerFactory.create(context, emptyMap(), userAgeGate::isUserAtLeast13)
        val customIdManager = CustomIdManagerImpl()

        val taggedLogger = c.f(logger, "concierge")
        val concierge = ConciergeImpl(
            internalIdManager = internalIdManager,
            externalIdManager = externalIDManager,
            customIdManager = customIdManager,
            logger = taggedLogger
        )

        // Warmup uses the same manager instances and logger as the returned concierge, so the
        // concierge sees what warmup produces.
        ConciergeWarmupManager(
            internalIdManager,
            externalIDManager,
            taggedLogger,
            userAgeGate::isUserAtLeast13
        )
            .warmup()

        // The secret menu is only installed when an overlay target is given.
        if (secretMenu != null) {
            ConciergeSecretMenu.install(secretMenu, concierge, context)
        }

        return concierge
    }
}
