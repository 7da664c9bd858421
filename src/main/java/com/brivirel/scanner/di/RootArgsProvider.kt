/*
 * Supplies a parameter holder containing only Path.root, used where a dependency must be resolved
 * for the root path.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.documents.entities.Path
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object RootArgsProvider : () -> ScreenArgs {

    override fun invoke(): ScreenArgs {
        return parametersOf(Path.root)
    }
}
