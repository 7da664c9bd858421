/*
 * Constructs an ImageManager from the scope's Context each time it runs, ignoring parameters; Koin
 * throws when no Context resolves.
 */
package com.brivirel.scanner.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ImageManager

internal object ImageDefinition : (Scope, ParametersHolder) -> ImageManager {
    override operator fun invoke(scope: Scope, args: ParametersHolder): ImageManager =
        ImageManager(scope.get<Context>())
}
