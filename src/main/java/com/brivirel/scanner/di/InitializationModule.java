/*
 * Exposes one Koin module as a static constant, built once at class load from its definition
 * object.
 */
package com.brivirel.scanner.di;

import org.koin.core.module.Module;

public abstract class InitializationModule {
    public static final Module module = kotlinx.coroutines.internal.a_2.const_(InitializationModuleKt$initializationModule$1.INSTANCE);

}
