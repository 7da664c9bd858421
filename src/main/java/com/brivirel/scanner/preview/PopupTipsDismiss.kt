package com.brivirel.scanner.preview

private class PopupTipsDismiss(
    private val fragment: DocumentPreviewFragment,
) : () -> Unit {
    /**
     * Anything added here runs every time a tip is dismissed.
     */
    override fun invoke() {
        // dismissing a tip by the system triggers no action
    }
}
