package com.brivirel.scanner.preview

private suspend fun DocumentPreviewViewModel.onThicknessChanged(
    isSignature: Boolean,
    thickness: Int
) {
    // Signature and regular thickness are stored separately; only one changes.
    if (isSignature) {
        signatureThicknessLive.postValue(thickness)
    } else {
        this.thicknessLive.postValue(thickness)
    }
}
