/*
 * The two modes published by the view model's exportViewMode and observed by the export dialog.
 */
package com.brivirel.scanner.export.singleFile.root

internal enum class ExportViewMode {
    INFO, SETTINGS
}
