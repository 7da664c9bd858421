/*
 * Koin module that shares one storage instance and builds a new context holder per injection.
 */
package com.brivirel.scanner.launch.featureIntroduction

import org.koin.dsl.module

val featureIntroductionModule = module {
    single { FeatureIntroductionStorage(get()) }

    factory { FeatureIntroductionContextHolder(get()) }
}
