/*
 * Reports true only while the view model's current preview state equals DocPreviewState.EDIT.
 */
package com.brivirel.scanner.preview

import kotlin.jvm.internal.Lambda

class IsEditStateCheck(private val fragment: DocumentPreviewFragment) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        return fragment.viewModel.previewState.value == DocPreviewState.EDIT
    }

}
