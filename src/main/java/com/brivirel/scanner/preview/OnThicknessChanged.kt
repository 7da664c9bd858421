/*
 * Routes a slider's thickness to either the signature or the highlight stroke width LiveData.
 */
package com.brivirel.scanner.preview

fun DocumentPreviewViewModel.onThicknessChanged(
    isSignatureSlider: Boolean,
    thickness: Int
) {
    if (isSignatureSlider) {
        signatureStrokeWidth.postValue(thickness)
    } else {
        this.highlightStrokeWidth.postValue(thickness)
    }
}
