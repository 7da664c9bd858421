/*
 * Builds a CropZonesModifier for one document: the document id comes from parameter 0, while
 * context, the documents dependency and the default image filter and HD mode come from the scope.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.editor.viewModel.CropZonesModifier
import org.koin.core.scope.Scope
import com.brivirel.scanner.settings.SettingsDefaults
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object CropZonesModifierDefinition :
    (Scope, ScreenArgs) -> CropZonesModifier {
    override fun invoke(scope: Scope, args: ScreenArgs): CropZonesModifier {
        // The documents dependency is always requested with RootArgsProvider's parameters, so it
        // is built for Path.root whatever the caller passes; SettingsDefaults is fetched
        // separately for each of its two fields.
        return CropZonesModifier(
            documentId = args.get(0),
            context = scope.get(),
            documents = scope.get(parameters = RootArgsProvider),
            filter = scope.get<SettingsDefaults>().imageFilter.filter,
            hdMode = scope.get<SettingsDefaults>().hdMode
        )
    }
}
