/*
 * Exposes one Koin module as a static constant, built at class load from its definition object.
 */
package com.brivirel.scanner.di;

import org.koin.core.module.Module;

public abstract class BspLibsModule {
    public static final Module module = kotlinx.coroutines.internal.a_2.const_(BspLibsModuleKt$bspLibsModule$1.INSTANCE);

}
