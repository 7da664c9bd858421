package com.brivirel.scanner.preview

/**
 * Parts of the document screen that an editing tool takes away while it is open and gives back
 * when it closes.
 */
enum class DocumentPreviewFeature {
    Bottombar
}
