/*
 * Pairs an image Uri with a selected flag, and equality compares both fields.
 */
package com.brivirel.scanner.export.singleFile.dto

import android.net.Uri

data class SelectableImage(
    val selected: Boolean,
    val uri: Uri
)
