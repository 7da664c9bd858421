/*
 * Tells the rename dialog whether it renames an item or names a new one.
 */
package com.brivirel.scanner.rename

enum class RenameAction {
    Rename,
    Create
}
