package com.brivirel.scanner.di

import android.app.Application
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.sharesheet.ShareSheetSingleViewModel
import com.brivirel.scanner.export.singleFile.promo.PromoImageUriProvider
import org.koin.core.scope.Scope
import unnamed.PreferenceStorage
import unnamed.PremiumChecker
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * Positional: 0 is the document, 1 the Int page number. Premium state is read once here and passed
 * as a value, not the checker.
 */
val ShareSheetSingleViewModelDefinition: Scope.(ScreenArgs) -> ShareSheetSingleViewModel = { args: ScreenArgs ->
    val doc = args.parse<SharableDoc>(0)
    val pageNumber = args.parse<Int>(1)
    ShareSheetSingleViewModel(
        get<Application>(),
        doc,
        pageNumber,
        get<DocumentNavigator>(parameters = ShareSheetSinglePathProvider),
        get<PreferenceStorage>(),
        get<PromoImageUriProvider>(),
        get<PremiumChecker>().isPremium
    )
}
