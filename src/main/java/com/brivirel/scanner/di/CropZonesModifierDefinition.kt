package com.brivirel.scanner.di

import com.brivirel.scanner.editor.viewModel.CropZonesModifier
import org.koin.core.scope.Scope
import unnamed.FilterProvider
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object CropZonesModifierDefinition :
    (Scope, ScreenArgs) -> CropZonesModifier {
    override fun invoke(scope: Scope, args: ScreenArgs): CropZonesModifier {
        // The page id is argument 0, and the navigator gets root-path args instead of this
        // screen's. Filter and HD mode are read once, when the modifier is built.
        return CropZonesModifier(
            pageId = args.get(0),
            context = scope.get(),
            navigator = scope.get(parameters = RootArgsProvider),
            filter = scope.get<FilterProvider>().filterState.filter,
            hdMode = scope.get<FilterProvider>().hdMode
        )
    }
}
