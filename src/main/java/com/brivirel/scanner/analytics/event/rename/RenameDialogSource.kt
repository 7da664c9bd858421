/*
 * Labels the four screens where a rename dialog opens with readable text.
 */
package com.brivirel.scanner.analytics.event.rename

enum class RenameDialogSource(val value: String) {
    Fab("Fab"),
    CombineFiles("Combine Files"),
    PagePreview("Page Preview"),
    CameraView("Camera View")
}
