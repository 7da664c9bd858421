/*
 * Exposes one Koin module as a static constant, built at class load.
 */
package com.brivirel.scanner.documents.db;

import org.koin.core.module.Module;

public abstract class DbModule {
    public static final Module module = kotlinx.coroutines.internal.a_2.const_(DIKt$dbModule$1.INSTANCE);

}
