/*
 * Identifies which screen opened the rename dialog, choosing its callback, labels and analytics.
 */
package com.brivirel.scanner.rename

enum class RenameSource {
    Doc,
    BusinessCard,
    Library,
    Fab,
    CombineFiles,
    Camera,
    Preview
}
