package com.brivirel.scanner

import com.dormevan.core.library.SingletonFactory
import java.lang.reflect.Modifier
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Koin's context is global while Robolectric creates a new ScannerApp (which starts Koin) for every test:
 * the last test's Koin is stopped before the next application state is set up.
 */
class KoinReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        clearSingletonFactories()
    }

    /**
     * The platform libraries' singleton factories keep their first instance in statics, and the app's start (its BSP
     * initializer) fills them: each test starts with none built, as a fresh process does.
     */
    private fun clearSingletonFactories() {
        val instances = SingletonFactory::class.java.getDeclaredField("instances").apply { isAccessible = true }
        for (name in FACTORIES) {
            for (field in Class.forName("com.dormevan.$name").declaredFields) {
                if (!Modifier.isStatic(field.modifiers) || !SingletonFactory::class.java.isAssignableFrom(field.type)) continue
                field.isAccessible = true
                (field.get(null)?.let { instances.get(it) } as? MutableMap<*, *>)?.clear()
            }
        }
    }

    private companion object {
        val FACTORIES = listOf(
            "spidersense.SpiderSenseFactory", "secretmenu.SecretMenuFactory", "concierge.ConciergeCompanion",
            "install.InstallManagerFactory", "oracle.OracleStoreCompanion", "legal.LegalProvider", "forceupdater.ForceUpdaterFactory",
            "experiments.local.LocalExperimentsManagerFactory", "pico.PicoProvider", "theirs.TheirsCompanion",
        )
    }
}
