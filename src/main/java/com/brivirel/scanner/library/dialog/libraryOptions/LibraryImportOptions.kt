/*
 * Import sources that the library sheets can pass to sendImportOptions.
 */
package com.brivirel.scanner.library.dialog.libraryOptions

enum class LibraryImportOptions {
    FILES,
    PHOTOS,
    SCREENSHOTS,
    CAMERA
}
