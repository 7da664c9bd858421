/*
 * Adds a highlight colour to a path action, stored as a HighlightType ordinal that defaults to
 * Yellow; the other arguments go to the parent.
 */
package com.brivirel.scanner.documents.demo

import androidx.annotation.Keep

import com.brivirel.scanner.documents.db.entities.sign.ActionType
import com.brivirel.scanner.documents.entities.highlight.HighlightType

@Keep
class HighlightPathAction(
    id: Long = 0,
    val highlightType: Int = HighlightType.Yellow.ordinal,
    type: Int = ActionType.MOVE.ordinal,
    points: FloatArray = FloatArray(0)
) : SignaturePathAction(id, type, points)
