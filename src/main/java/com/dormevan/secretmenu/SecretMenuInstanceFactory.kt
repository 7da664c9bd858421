package com.dormevan.secretmenu

import android.content.Context
import com.brivirel.scanner.di.SecretMenuHolder
import com.dormevan.secretmenu.domain.SecretMenuItemsRepositoryFactory
import com.dormevan.secretmenu.domain.SecretMenuRepositoryFactory
import com.dormevan.secretmenu.spidersense.SpiderSenseMenuRegistration
import com.dormevan.secretmenu.ui.SecretMenuUiFactory
import com.dormevan.spidersense.SpiderSense

internal class SecretMenuInstanceFactory(
    private val context: Context,
    private val diContainer: SecretMenuHolder,
    private val spiderSense: SpiderSense?,

    ) : () -> SecretMenuRegistry {

    /**
     * Builds a new registry on every call; callers that need one instance must cache it.
     */
    override fun invoke(): SecretMenuRegistry {
        val itemsRepository = SecretMenuItemsRepositoryFactory.instance.create()
        val ui = SecretMenuUiFactory.instance.create()
        val floatingButtonRepository = SecretMenuRepositoryFactory.createRepository(
            context = context,
            config = diContainer.secretMenu,
        )

        // When spiderSense is null, the registry is returned with no menu registration and no
        // callback.
        return SecretMenuRegistry(
            repository = itemsRepository,
            ui = ui,
            floatingButtonRepository = floatingButtonRepository,
            spiderSense = spiderSense,
            context = context
        ).also { registry ->
            spiderSense?.let { sense ->
                SpiderSenseMenuRegistration.register(
                    menu = registry,
                    spiderSense = com.pubmatic.sdk.video.vastmodels.b.d(sense, "secret_menu")
                )
                // A bound reference, so the is_spooner entry is computed when the callback runs,
                // not here.
                sense.setCallback(SpoonerEntries(registry)::invoke)
            }

        }
    }
}
