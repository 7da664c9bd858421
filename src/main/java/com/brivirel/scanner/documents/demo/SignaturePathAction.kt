/*
 * One drawing step: an ActionType ordinal, MOVE by default, plus its point array.
 */
package com.brivirel.scanner.documents.demo

import androidx.annotation.Keep

import com.brivirel.scanner.documents.db.entities.sign.ActionType

/**
 * Open so that HighlightPathAction can extend it.
 */
@Keep
open class SignaturePathAction(
    val id: Long = 0,
    val type: Int = ActionType.MOVE.ordinal,
    val points: FloatArray = FloatArray(0)
)
