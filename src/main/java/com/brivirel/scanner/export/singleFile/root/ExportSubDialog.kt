/*
 * Sheets the export dialog can open as child dialogs, one tag each.
 */
package com.brivirel.scanner.export.singleFile.root

internal enum class ExportSubDialog {
    Limit, PlacePageNumber
}
