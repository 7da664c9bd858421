/*
 * Builds a ZipManager around one dependency resolved from the Koin scope by constructor type,
 * ignoring parameters.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.export.zip.ZipManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object ZipManagerDefinition : (Scope, ScreenArgs) -> ZipManager {
    override fun invoke(scope: Scope, args: ScreenArgs): ZipManager {
        return ZipManager(scope.get())
    }
}
