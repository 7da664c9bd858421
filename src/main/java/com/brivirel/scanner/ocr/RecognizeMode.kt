/*
 * Page scope for an OCR run: current page, all pages, or none.
 */
package com.brivirel.scanner.ocr

enum class RecognizeMode {
    ONLY_THIS_PAGE,
    ALL_PAGES,
    NONE
}
