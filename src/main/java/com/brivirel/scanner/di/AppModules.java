/*
 * Exposes three Koin modules as static constants, each built once at class load by passing its
 * definition object to the same helper.
 */
package com.brivirel.scanner.di;

import org.koin.core.module.Module;

public abstract class AppModules {
    public static final Module appModule = kotlinx.coroutines.internal.a_2.const_(AppModulesKt$appModule$1.INSTANCE);
    public static final Module adsModule = kotlinx.coroutines.internal.a_2.const_(AppModulesKt$adsModule$1.INSTANCE);
    public static final Module viewModelModule = kotlinx.coroutines.internal.a_2.const_(AppModulesKt$viewModelModule$1.INSTANCE);
}
