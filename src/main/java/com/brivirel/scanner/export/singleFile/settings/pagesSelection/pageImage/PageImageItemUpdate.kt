/*
 * Lists the parts of a page preview that can be redrawn separately.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection.pageImage

enum class PageImageItemUpdate {
    ImageUpdate, SelectionUpdate, NumberUpdate
}
