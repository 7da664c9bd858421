package com.brivirel.scanner.getpremium.platforms

import com.brivirel.scanner.logging.EventLogger
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent

/**
 * Resolves the [EventLogger] instance from the Koin root scope.
 */
@OptIn(KoinInternalApi::class)
class InjectEventLogger(private val component: KoinComponent) : () -> Any? { override fun invoke(): Any? = component.getKoin().scopeRegistry.rootScope.get(EventLogger::class, null, null) }
