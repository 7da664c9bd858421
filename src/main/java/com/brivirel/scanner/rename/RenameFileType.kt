/*
 * Picks which empty-name error message the dialog's confirm button shows.
 */
package com.brivirel.scanner.rename

enum class RenameFileType {
    Doc,
    Folder
}
