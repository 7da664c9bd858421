package com.brivirel.scanner.getpremium.platforms

import com.dormevan.theirs.FirebaseAnalyticsProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent

/**
 * Resolves the [FirebaseAnalyticsProvider] instance from the Koin root scope.
 */
@OptIn(KoinInternalApi::class)
class InjectFirebaseAnalyticsProvider(private val component: KoinComponent) : () -> Any? { override fun invoke(): Any? = component.getKoin().scopeRegistry.rootScope.get(FirebaseAnalyticsProvider::class, null, null) }
