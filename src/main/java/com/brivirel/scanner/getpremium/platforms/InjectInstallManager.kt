package com.brivirel.scanner.getpremium.platforms

import com.dormevan.install.InstallManager
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent

/**
 * Resolves the [InstallManager] instance from the Koin root scope.
 */
@OptIn(KoinInternalApi::class)
class InjectInstallManager(private val component: KoinComponent) : () -> Any? { override fun invoke(): Any? = component.getKoin().scopeRegistry.rootScope.get(InstallManager::class, null, null) }
