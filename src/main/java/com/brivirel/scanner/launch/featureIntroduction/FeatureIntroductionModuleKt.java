/*
 * Exposes one static module of the koin library's type, built at class load by passing
 * FeatureIntroductionModuleKt$featureIntroductionModule$1.INSTANCE to com.google.firebase.b.g.
 */
package com.brivirel.scanner.launch.featureIntroduction;

public abstract class FeatureIntroductionModuleKt {

    public static final org.koin.core.module.a_2 featureIntroductionModule =
            com.google.firebase.b.g(
                    FeatureIntroductionModuleKt$featureIntroductionModule$1.INSTANCE
            );
}
