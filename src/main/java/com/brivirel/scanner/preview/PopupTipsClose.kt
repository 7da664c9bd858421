package com.brivirel.scanner.preview

private class PopupTipsClose(
    private val fragment: DocumentPreviewFragment,
) : () -> Unit {
    /**
     * Anything added here runs every time a tip is closed.
     */
    override fun invoke() {
        // closing a tip by the user triggers no action
    }
}
