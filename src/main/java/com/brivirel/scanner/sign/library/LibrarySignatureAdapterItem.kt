/*
 * Immutable list-row state for one stored signature: drawing style and geometry, unselected by
 * default.
 */
package com.brivirel.scanner.sign.library

import com.brivirel.scanner.documents.entities.sign.SignGeometry

data class LibrarySignatureAdapterItem(
    val id: Long,
    val selected: Boolean = false,
    val color: Int,
    val strokeWidth: Float,
    val pathDrawInstruction: SignGeometry,
)
