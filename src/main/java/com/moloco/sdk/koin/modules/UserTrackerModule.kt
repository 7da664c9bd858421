/*
 * Registers the user-tracking dependencies with Koin: the identifier repository and tracker
 * service as singletons, and the UUID identifier generator as a factory, each bound to its
 * interface.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.usertracker.UUIDUserIdentifierGenerator
import com.moloco.sdk.internal.services.usertracker.UserIdentifierRepository
import com.moloco.sdk.internal.services.usertracker.UserIdentifierRepositoryImpl
import com.moloco.sdk.internal.services.usertracker.UserTrackerIdentifierGenerator
import com.moloco.sdk.internal.services.usertracker.UserTrackerService
import com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * User Tracker module
 */
val UserTrackerModule: Module = module {
    // One shared repository per Koin container; bind lets callers resolve it by the interface
    // type.
    singleOf(::UserIdentifierRepositoryImpl) { bind<UserIdentifierRepository>() }
    // factoryOf builds a new generator each time one is resolved.
    factoryOf(::UUIDUserIdentifierGenerator) { bind<UserTrackerIdentifierGenerator>() }
    // Koin resolves this constructor's parameters from the container when the singleton is first
    // requested.
    singleOf(::UserTrackerServiceImpl) { bind<UserTrackerService>() }
}
