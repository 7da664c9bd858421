/*
 * Creates a DocumentNavigator for the path passed as parameter 0, with the context it needs
 * resolved from the Koin scope.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.documents.DocumentNavigator
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object DocumentNavigatorDefinition : (Scope, ScreenArgs) -> DocumentNavigator {
    override fun invoke(scope: Scope, args: ScreenArgs): DocumentNavigator {
        return DocumentNavigator(
            path = args.get(0),
            context = scope.get()
        )
    }
}
