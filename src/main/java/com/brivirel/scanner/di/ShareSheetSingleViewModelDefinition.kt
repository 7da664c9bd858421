/*
 * Builds a ShareSheetSingleViewModel from a SharableDoc and a page number given as screen
 * arguments, plus Application, DocumentRepository, PremiumController and PromoImageProvider from
 * the Koin scope.
 */
package com.brivirel.scanner.di

import android.app.Application
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.sharesheet.ShareSheetSingleViewModel
import com.brivirel.scanner.export.singleFile.promo.PromoImageProvider
import com.brivirel.scanner.premium.PremiumController
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * Argument 0 is the document and 1 the page number. PremiumController is resolved twice, once to
 * pass the controller and once to call isPremiumAccessible(), whose result is fixed when the view
 * model is built.
 */
internal val ShareSheetSingleViewModelDefinition: Scope.(ScreenArgs) -> ShareSheetSingleViewModel = { args: ScreenArgs ->
    val doc = args.get<SharableDoc>(0)
    val pageNumber = args.get<Int>(1)
    ShareSheetSingleViewModel(
        get<Application>(),
        doc,
        pageNumber,
        get<DocumentRepository>(),
        get<PremiumController>(),
        get<PromoImageProvider>(),
        get<PremiumController>().isPremiumAccessible()
    )
}
