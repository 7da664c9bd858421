package com.brivirel.scanner.getpremium.platforms

import com.dormevan.spidersense.Logger2
import org.koin.core.component.KoinComponent

/**
 * Resolves the Logger2 instance from the Koin root scope.
 */
class InjectLogger2(private val component: KoinComponent) : () -> Any? {
    /**
     * The root scope is used with no qualifier or parameters.
     */
    override fun invoke(): Any? = component.getKoin().scopeRegistry.rootScope.get(Logger2::class, null, null)
}
