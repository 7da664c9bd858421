/*
 * Lists where an imported document came from, each with a readable label. There is no toString
 * override, so the label has to be read through value.
 */
package com.brivirel.scanner.library

enum class ImportSource(val value: String) {
    Camera("Camera"),
    Library("Library"),
    ShareWith("Share With"),
    ScreenshotImportSuggest("Screenshot Import Suggest"),
    ScreenshotImportInFab("Screenshot Import in Fab"),
    Document("Doc Edit"),
    LibraryPhotoButton("Library Photo Button"),
    LibraryImportFile("Library Import File");

    /**
     * Groups the two screenshot sources together; every other source gives false.
     */
    val isScreenshot: Boolean get() =
            this == ScreenshotImportSuggest || this == ScreenshotImportInFab
}
