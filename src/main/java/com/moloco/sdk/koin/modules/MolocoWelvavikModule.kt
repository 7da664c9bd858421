/*
 * Registers two Koin bindings that let callers inject the custom user event builder and config
 * services by their interfaces.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.events.CustomUserEventBuilderServiceImpl
import com.moloco.sdk.internal.services.events.CustomUserEventConfigServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventConfigService
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val MolocoWelvavikModule = module {
    // A fresh builder is constructed on every injection, with its constructor arguments resolved
    // from Koin.
    factoryOf(::CustomUserEventBuilderServiceImpl) {
        bind<CustomUserEventBuilderService>()
    }
    // One config instance is created lazily and shared by every injector.
    singleOf(::CustomUserEventConfigServiceImpl) {
        bind<CustomUserEventConfigService>()
    }
}
