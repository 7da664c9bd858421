package com.brivirel.scanner.di

import android.app.Application
import android.content.ComponentName
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.singleFile.ExportDocViewModel
import com.brivirel.scanner.export.singleFile.promo.PromoImageUriProvider
import org.koin.core.scope.Scope
import unnamed.PreferenceStorage
import unnamed.PremiumChecker
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * Arguments are positional: 0 is the next activity's ComponentName, 1 the shared document. Premium
 * state is read here at creation and passed as a value, not the checker.
 */
val ExportDocViewModelDefinition: Scope.(ScreenArgs) -> ExportDocViewModel = { args: ScreenArgs ->
    val nextActivity = args.parse<ComponentName>(0)
    val doc = args.parse<SharableDoc>(1)
    ExportDocViewModel(
        get<Application>(),
        nextActivity,
        doc,
        get<DocumentNavigator>(parameters = ExportDocPathProvider),
        get<PreferenceStorage>(),
        get<PromoImageUriProvider>(),
        get<PremiumChecker>().isPremium,
    )
}
