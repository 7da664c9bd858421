package com.brivirel.scanner.ocr

import java.io.File

data class OCRPage(
    val pageImage: File,
    val id: String,
    val isTextRecognized: Boolean
) {
    // Text and hash list the id before the page image, unlike the constructor.
    override fun toString(): String =
        "OCRPage(id=$id, pageImage=$pageImage, isTextRecognized=$isTextRecognized)"

    /**
     * Built from the same three properties the generated equals compares, so equal pages hash
     * alike.
     */
    override fun hashCode(): Int =
        (id.hashCode() * 31 + pageImage.hashCode()) * 31 + isTextRecognized.hashCode()
}
