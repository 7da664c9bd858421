package com.brivirel.scanner.di

import com.brivirel.scanner.sign.library.LibrarySignViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object LibrarySignViewModelDefinition : (Scope, ScreenArgs) -> LibrarySignViewModel {
    override fun invoke(scope: Scope, args: ScreenArgs): LibrarySignViewModel {
        // Positions 0 to 3, all Float, are handed on in order as LibrarySignViewModel's width,
        // height, stroke scale and padding of a list item. Callers must pass them in this order.
        val translationX = args.get<Float>(0)
        val translationY = args.get<Float>(1)
        val scaleX = args.get<Float>(2)
        val scaleY = args.get<Float>(3)
        return LibrarySignViewModel(translationX, translationY, scaleX, scaleY)
    }
}
