/*
 * Labels the three places OCR can start from with readable text.
 */
package com.brivirel.scanner.analytics.event.ocr

enum class OCRSource(val value: String) {
    ShareAsEditablePDF("Share As Editable PDF"),
    DocView("Doc View"),
    DocumentAdded("Document Added")
}
