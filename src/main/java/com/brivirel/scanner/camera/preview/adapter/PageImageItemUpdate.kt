/*
 * Kinds of partial rebind that PageViewHolder applies from payloads.
 */
package com.brivirel.scanner.camera.preview.adapter

enum class PageImageItemUpdate {
    ImageUpdate,
    CloseUpdate
}
