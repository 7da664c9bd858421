package com.brivirel.scanner.documents.db

import android.content.Context
import com.brivirel.scanner.di.PdfProcessorDefinition
import com.brivirel.scanner.documents.DocumentCreator
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.HighlightManager
import com.brivirel.scanner.documents.SignatureManager
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.itemVariant.ItemVariantPreferences
import com.brivirel.scanner.documents.libSort.LibSortStore
import com.brivirel.scanner.settings.SettingsDefaults
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.io.File

val dbModule = module {
    // Named so that BoxStoreWrapper gets this directory under the app's filesDir rather than any
    // other File binding.
    single(named("docStorageBaseDir")) {
        File(
            get<Context>().filesDir,
            "documentsStorage"
        )
    }
    single { BoxStoreWrapper(get(), get(named("docStorageBaseDir"))) }
    single { DocumentRepository(get(), get(), get()) }
    single { HighlightRepository(get()) }
    single { BoxStoreHolder(get()) }
    single { SignatureRepository(get()) }
    // The editor's crop drops a page's signatures and highlight through these.
    single { HighlightManager() }
    single { SignatureManager() }
    single { ContactRepository(get()) }
    single { LibSortStore(get()) }
    single { ItemVariantPreferences(get()) }
    single { com.brivirel.scanner.library.PlusOptimizedPreferences(get()) }
    factory { params -> DocumentNavigator(get(), params.getOrNull<Path>() ?: Path.root) }
    // The page saver of the folder at the given path (root without one), with the default filter and
    // scan quality of the settings.
    factory { params ->
        val settings = get<SettingsDefaults>()
        DocumentCreator(get(), get { params }, settings.imageFilter.filter, settings.hdMode)
    }
    factory { PdfProcessorDefinition(this, it) }
}
