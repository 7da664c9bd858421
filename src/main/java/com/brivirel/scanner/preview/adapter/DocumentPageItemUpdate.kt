/*
 * Names the part of a page item that changed, for use as a change payload.
 */
package com.brivirel.scanner.preview.adapter

enum class DocumentPageItemUpdate {
    PageImageUpdate,
    TextUpdate,
    CloseUpdate,

}
