/*
 * No-argument callback that forwards to the fragment's updateHighlightButtons each time it runs.
 */
package com.brivirel.scanner.preview

import kotlin.jvm.internal.Lambda

class HighlightPanelLambda(private val fragment: DocumentPreviewFragment) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        fragment.updateHighlightButtons()
    }
}
