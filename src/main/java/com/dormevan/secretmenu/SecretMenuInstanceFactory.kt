/*
 * Builds a SecretMenuRegistry on request: it creates the items repository, the UI from
 * SecretMenuUiFactory and a floating button repository configured from the holder's secretMenu
 * setting, then wires them into one registry. Built-in items are always registered on the new
 * registry. When a SpiderSense is given, the SpiderSense menu entries are also registered with a
 * logger tagged "secret_menu", and SpiderSense gets a callback that reports the registry's
 * is_spooner state; without it both steps are skipped.
 */
package com.dormevan.secretmenu

import android.content.Context
import com.brivirel.scanner.di.SecretMenuHolder
import com.dormevan.secretmenu.domain.SecretMenuItemsRepositoryImpl
import com.dormevan.secretmenu.domain.SecretMenuRepositoryFactory
import com.dormevan.secretmenu.spidersense.SpiderSenseMenuRegistration
import com.dormevan.secretmenu.ui.SecretMenuUiFactory
import com.dormevan.secretmenu.ui.items.BuiltInSecretMenuItems
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.extensions.tagged

internal class SecretMenuInstanceFactory(
    private val context: Context,
    private val diContainer: SecretMenuHolder,
    private val spiderSense: SpiderSense?,

    ) : () -> SecretMenuRegistry {

    override fun invoke(): SecretMenuRegistry {
        val itemsRepository = SecretMenuItemsRepositoryImpl()
        val ui = SecretMenuUiFactory.instance.create()
        // The same floatingButtonRepository goes to both the registry and the built-in items, so
        // they read and write one store.
        val floatingButtonRepository = SecretMenuRepositoryFactory.createRepository(
            /* context = */ context,
            /* config = */ diContainer.secretMenu,
        )

        return SecretMenuRegistry(
            repository = itemsRepository,
            ui = ui,
            floatingButtonRepository = floatingButtonRepository,
            spiderSense = spiderSense,
            context = context
        ).also { registry ->
            BuiltInSecretMenuItems.register(registry, context, floatingButtonRepository)
            // The registry already holds the nullable spiderSense; this block only adds the extra
            // wiring when it is present.
            spiderSense?.let { sense ->
                SpiderSenseMenuRegistration.register(
                    /* menu = */ registry,
                    /* spiderSense = */ tagged(sense, "secret_menu")
                )
                // A bound reference, so the is_spooner entry is computed when the callback runs,
                // not here.
                // SpiderSense calls it as its suspending info provider.
                sense.setCallback(SpoonerEntries(registry)::invoke as Function1<*, *>)
            }

        }
    }
}
