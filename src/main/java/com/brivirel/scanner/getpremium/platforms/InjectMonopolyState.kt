package com.brivirel.scanner.getpremium.platforms

import com.dormevan.monopoly.MonopolyState
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent

/**
 * Resolves the [MonopolyState] instance from the Koin root scope.
 */
@OptIn(KoinInternalApi::class)
class InjectMonopolyState(private val component: KoinComponent) : () -> Any? { override fun invoke(): Any? = component.getKoin().scopeRegistry.rootScope.get(MonopolyState::class, null, null) }
