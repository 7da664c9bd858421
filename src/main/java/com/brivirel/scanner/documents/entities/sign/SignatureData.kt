package com.brivirel.scanner.documents.entities.sign

import android.graphics.PointF
import android.graphics.RectF

/**
 * A signature as it is placed on a page: its ids, its size, its stroke points, the frame it is
 * drawn in, its colour and its stroke width.
 */
open class SignatureData(
    val id: Long,
    val date: Long,
    val folderId: Long,
    val x: Float,
    val y: Float,
    val path: List<PointF>,
    var bounds: RectF,
    var signColor: SignColor,
    var color: Int?,
    var strokeWidth: Float,
)
