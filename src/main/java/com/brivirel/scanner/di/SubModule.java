/*
 * Exposes one Koin module as a static constant, built at class load.
 */
package com.brivirel.scanner.di;

import org.koin.core.module.Module;

public abstract class SubModule {
    public static final Module module = kotlinx.coroutines.internal.a_2.const_(SubModuleKt$subModule$1.INSTANCE);

}
