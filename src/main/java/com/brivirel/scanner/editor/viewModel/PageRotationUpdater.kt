package com.brivirel.scanner.editor.viewModel

import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.Rotation

/**
 * Turns a stored page a quarter clockwise or counter-clockwise from its saved rotation.
 */
class PageRotationUpdater(private val documentNavigator: DocumentNavigator) {

    suspend fun rotate(page: Page2, clockwise: Boolean) {
        val rotations = Rotation.values()
        val step = if (clockwise) 1 else rotations.size - 1
        val rotation = rotations[(page.rotation.ordinal + step) % rotations.size]
        documentNavigator.repository.savePageRotationAfterCreation(page.pageId, rotation)
    }
}
