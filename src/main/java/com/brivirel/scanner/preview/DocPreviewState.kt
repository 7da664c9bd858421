/*
 * Two display modes for a document preview: IMAGE and EDIT.
 */
package com.brivirel.scanner.preview

enum class DocPreviewState {
    IMAGE,
    EDIT
}
