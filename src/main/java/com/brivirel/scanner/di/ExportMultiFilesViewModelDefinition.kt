/*
 * Builds an ExportMultiFilesViewModel from two positional screen arguments, the Application from
 * the Koin scope, and a DocumentNavigator resolved with ExportMultiFilesPathProvider, so the
 * navigator starts at Path.root.
 */
package com.brivirel.scanner.di

import android.app.Application
import android.content.ComponentName
import android.net.Uri
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.export.multiFile.ExportMultiFilesViewModel
import org.koin.core.scope.Scope
import com.brivirel.scanner.documents.entities.SharableDoc
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * Index 0 is the next activity's ComponentName and index 1 the list of SharableDoc; the list is
 * passed on as given, so an empty list reaches the view model unchanged.
 */
val ExportMultiFilesViewModelDefinition: Scope.(ScreenArgs) -> ExportMultiFilesViewModel = { args: ScreenArgs ->
    val nextActivity = args.get<ComponentName>(0)
    val uris = args.get<List<SharableDoc>>(1)

    ExportMultiFilesViewModel(
        get<Application>(),
        nextActivity,
        uris,
        get<DocumentNavigator>(parameters = ExportMultiFilesPathProvider)
    )
}
