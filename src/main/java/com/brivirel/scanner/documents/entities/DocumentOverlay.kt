package com.brivirel.scanner.documents.entities

import android.graphics.PointF

/**
 * The four corners of a page on its source image, in order: top left, top right, bottom right,
 * bottom left.
 */
data class DocumentOverlay(
    val topLeft: PointF,
    val topRight: PointF,
    val bottomRight: PointF,
    val bottomLeft: PointF
)
