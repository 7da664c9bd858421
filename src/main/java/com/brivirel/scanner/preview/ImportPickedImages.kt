package com.brivirel.scanner.preview

import android.graphics.Bitmap

private class ImportPickedImages(
    private val fragment: DocumentPreviewFragment,
    private val pickedImages: List<Bitmap>,
) : () -> Unit {
    /**
     * The same list is imported each time this runs.
     */
    override fun invoke() {
        fragment.importImages(pickedImages)
    }
}
