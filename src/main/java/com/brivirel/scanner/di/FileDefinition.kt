/*
 * Returns a new FileManager built from the scope's Context; the parameters holder goes unread, so
 * callers' arguments change nothing.
 */
package com.brivirel.scanner.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.FileManager

internal object FileDefinition : (Scope, ParametersHolder) -> FileManager {
    override operator fun invoke(scope: Scope, args: ParametersHolder): FileManager =
        FileManager(scope.get<Context>())
}
