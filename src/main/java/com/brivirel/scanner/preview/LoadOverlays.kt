package com.brivirel.scanner.preview

/**
 * Loads overlays using the inverse of [scale].
 */
private suspend fun DocumentPreviewViewModel.loadOverlays(scale: Float) {
    // Scale 2 gives 0.5; scale 0 gives Infinity rather than throwing.
    val rScale = 1f.div(scale)
    loadFirstOverlay(rScale)
    loadSecondOverlay(rScale)
}
