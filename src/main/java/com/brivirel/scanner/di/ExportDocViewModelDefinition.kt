package com.brivirel.scanner.di

import android.app.Application
import android.content.ComponentName
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel
import com.brivirel.scanner.export.singleFile.promo.PromoImageProvider
import org.koin.core.scope.Scope
import com.brivirel.scanner.premium.PremiumStatusFlow
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * Arguments are positional: 0 is the next activity's ComponentName, 1 the shared document. Premium
 * state is passed as its PremiumStatusFlow.
 */
val ExportDocViewModelDefinition: Scope.(ScreenArgs) -> DocumentExportViewModel = { args: ScreenArgs ->
    val nextActivity = args.get<ComponentName>(0)
    val doc = args.get<SharableDoc>(1)
    DocumentExportViewModel(
        get<Application>(),
        nextActivity,
        doc,
        get<DocumentNavigator>(parameters = ExportDocPathProvider),
        get<PremiumStatusFlow>(),
        get<PromoImageProvider>(),
    )
}
