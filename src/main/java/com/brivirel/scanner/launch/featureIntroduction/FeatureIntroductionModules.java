/*
 * Holds a Koin module built once at class load by passing the module's definition instance to a
 * helper.
 */
package com.brivirel.scanner.launch.featureIntroduction;

import org.koin.core.module.Module;

public abstract class FeatureIntroductionModules {

    public static final Module featureIntroductionModule = kotlinx.coroutines.internal.a_2.const_(FeatureIntroductionModuleKt$featureIntroductionModule$1.INSTANCE);
}
