package com.brivirel.scanner.sign.view.paint

import android.graphics.Paint
import com.brivirel.scanner.documents.entities.sign.SignColor

/**
 * The stroke paint of a signature: round, anti-aliased strokes in the palette colour of signColor.
 * The constructor's width is the starting stroke width (0 keeps Paint's hairline).
 */
class SignPaint @JvmOverloads constructor(width: Float = 0f) : Paint() {

    var signColor: SignColor = SignColor.Black

    init {
        isAntiAlias = true
        isDither = true
        style = Style.STROKE
        strokeJoin = Join.ROUND
        strokeCap = Cap.ROUND
        color = SignColorPalette.colorOf(signColor)
        strokeWidth = width
    }
}
