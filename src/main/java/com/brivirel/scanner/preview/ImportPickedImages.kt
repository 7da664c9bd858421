/*
 * Holds a fixed list of picked image URIs and imports them into the preview fragment only when
 * invoked.
 */
package com.brivirel.scanner.preview

import android.net.Uri

internal class ImportPickedImages(
    private val fragment: DocumentPreviewFragment,
    private val pickedImages: List<Uri>,
) : () -> Unit {
    override fun invoke() {
        fragment.importImages(pickedImages)
    }
}
