/*
 * Assembles a DocumentEditor from a scope-resolved filter provider, editor preferences and the
 * settings groups of one AppSettings instance; no screen parameters are read.
 */
package com.brivirel.scanner.di

import unnamed.AppSettings
import unnamed.DocumentEditor
import org.koin.core.parameter.ParametersHolder as ScreenArgs
import org.koin.core.scope.Scope

internal object DocumentEditorDefinition : (Scope, ScreenArgs) -> DocumentEditor {
    override fun invoke(scope: Scope, args: ScreenArgs): DocumentEditor {
        // Fetched once so every settings group below comes from the same AppSettings; its
        // uiSettings is handed over under the appSettings name.
        val settings = scope.get<AppSettings>()
        return DocumentEditor(
            filterProvider = scope.get(),
            filterSettings = settings.filterSettings,
            rotationSettings = settings.rotationSettings,
            signSettings = settings.signSettings,
            pdfSettings = settings.pdfSettings,
            exportSettings = settings.exportSettings,
            shareSettings = settings.shareSettings,
            appSettings = settings.uiSettings,
            editorPreferences = scope.get()
        )
    }
}
