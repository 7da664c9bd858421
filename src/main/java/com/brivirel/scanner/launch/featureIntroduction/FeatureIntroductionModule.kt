package com.brivirel.scanner.launch.featureIntroduction

import org.koin.dsl.module
import unnamed.FeatureIntroductionProvider
import unnamed.FeatureIntroductionRepository

val featureIntroductionModule = module {
    // One repository instance shared across the Koin container.
    single { FeatureIntroductionRepository(get()) }

    // A new provider is built on every injection.
    factory { FeatureIntroductionProvider(get()) }
}
