/*
 * Holds one placed signature: its path actions, path size, bounding edges and colour, where the
 * colour is a SignColor ordinal that defaults to Black.
 */
package com.brivirel.scanner.documents.demo

import androidx.annotation.Keep

import com.brivirel.scanner.documents.entities.sign.SignColor

/**
 * Kept through code shrinking.
 */
@Keep
data class AttachedSignature(
    val id: Long = 0,
    val libraryParentSignatureId: Long = 0,
    val pathWidth: Float = 0f,
    val pathHeight: Float = 0f,
    val top: Float = 0f,
    val left: Float = 0f,
    val bottom: Float = 0f,
    val right: Float = 0f,
    val signaturePathActions: List<SignaturePathAction> = listOf(),
    val color: Int = SignColor.Black.ordinal
)
