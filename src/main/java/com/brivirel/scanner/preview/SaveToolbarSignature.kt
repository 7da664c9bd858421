/*
 * Turns the strokes drawn in the toolbar signature view into a stored library signature. It pads
 * the path's bounds by half the stroke width and shifts every point so the padded box starts at
 * the origin. Each action is then stored as a typed point array, and the new signature is selected
 * on the main thread.
 */
package com.brivirel.scanner.preview

import android.graphics.RectF
import com.brivirel.scanner.documents.db.entities.sign.LibraryPathAction
import com.brivirel.scanner.documents.db.entities.sign.LibrarySignature
import com.brivirel.scanner.documents.entities.sign.LinePathAction
import com.brivirel.scanner.documents.entities.sign.MovePathAction
import com.brivirel.scanner.documents.entities.sign.QuadPathAction
import com.brivirel.scanner.documents.entities.sign.SignColor
import com.brivirel.scanner.sign.view.path.ReplayablePath
import com.brivirel.scanner.documents.db.entities.sign.ActionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedList

internal suspend fun DocumentPreviewFragment.saveToolbarSignature() {
    // If the binding or view is missing, it falls back to no actions, Black with no color id, and
    // the signatureStrokeWidth value.
    val actions = binding?.drawSignatureView?.getPathActions() ?: listOf()
    val (signColor, signColorId) = binding?.drawSignatureView?.getColor() ?: (SignColor.Black to null)
    val rawStrokeWidth = binding?.drawSignatureView?.getThickness() ?: signatureStrokeWidth.value
    // Replaying a copy of the actions builds the geometry that computeBounds then measures.
    val tempBuilder = ReplayablePath().apply {
        this.actions = LinkedList(actions)
        replayActions()
    }
    val tempBounds = RectF()
    tempBuilder.computeBounds(tempBounds, true)
    // Half the stroke on each side keeps thick edges inside the box. For example, width 8 and
    // bounds 10,20,110,70 become 6,16,114,74.
    val gap = rawStrokeWidth / 2
    tempBounds.left -= gap
    tempBounds.top -= gap
    tempBounds.right += gap
    tempBounds.bottom += gap

    // shift points so that the padded bounds start at the origin
    val editedActions = tempBuilder.actions.map { action ->
        when (action) {
            is MovePathAction -> MovePathAction(
                offsetX = action.offsetX - tempBounds.left,
                offsetY = action.offsetY - tempBounds.top,
                timestamp = action.timestamp,
            )

            is LinePathAction -> LinePathAction(
                offsetX = action.offsetX - tempBounds.left,
                offsetY = action.offsetY - tempBounds.top,
                timestamp = action.timestamp,
            )

            is QuadPathAction -> QuadPathAction(
                offsetX = action.offsetX - tempBounds.left,
                offsetY = action.offsetY - tempBounds.top,
                controlX = action.controlX - tempBounds.left,
                controlY = action.controlY - tempBounds.top,
                timestamp = action.timestamp,
            )

            else -> action
        }
    }
    // This is the padded size. In the example it is 108 by 58, and a point at (10,20) is stored as
    // (4,4).
    val width = tempBounds.width()
    val height = tempBounds.height()
    val manager = signatureManager.value
    // Any action that is neither quad nor line, including ones passed through unchanged above, is
    // stored as MOVE with two coordinates.
    val libraryActions = editedActions.map { action ->
        val type = if (action is QuadPathAction) ActionType.QUAD else if (action is LinePathAction) ActionType.LINE else ActionType.MOVE
        val points = if (action is QuadPathAction) floatArrayOf(action.offsetX, action.offsetY, action.controlX, action.controlY)
        else floatArrayOf(action.offsetX, action.offsetY)
        LibraryPathAction(action.timestamp, type, points)
    }
    val signature = LibrarySignature(
        pathWidth = width,
        pathHeight = height,
        color = signColor,
        colorInt = signColorId,
        strokeWidth = rawStrokeWidth,
    )
    signature.pathActions.addAll(libraryActions)
    val signatureId = manager.signatureStorage.createSignature(signature)
    // Selecting the new id and enabling the bottom bar run on Main, after storage returns the id.
    withContext(Dispatchers.Main) {
        signatureUpdates.emit {
            selectSignature(signatureId)
            viewModel.enableFeature(DocumentPreviewFeature.Bottombar)
        }
    }
}
