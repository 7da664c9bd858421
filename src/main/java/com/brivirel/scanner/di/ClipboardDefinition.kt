/*
 * Builds a ClipboardHelper from the scope's Context on every call, ignoring parameters; Koin
 * throws if no Context resolves.
 */
package com.brivirel.scanner.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ClipboardHelper

internal object ClipboardDefinition : (Scope, ParametersHolder) -> ClipboardHelper {
    override operator fun invoke(scope: Scope, args: ParametersHolder) =
        ClipboardHelper(scope.get<Context>())
}
