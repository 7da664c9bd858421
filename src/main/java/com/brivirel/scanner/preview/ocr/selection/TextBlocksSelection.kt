/*
 * Returned by getSelection: the handle points, the laid-out blocks, and whether the handles sit on
 * the first and last points.
 */
package com.brivirel.scanner.preview.ocr.selection

import android.graphics.PointF
import com.brivirel.scanner.documents.entities.text.TextBlock2

data class TextBlocksSelection(
    val start: PointF,
    val end: PointF,
    val textBlocks: List<TextBlock2>,
    val startAndEndMatchFirstAndLastControlsPosition: Boolean,
)
