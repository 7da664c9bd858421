/*
 * Mirrors onSignatureCreated without the analytics event: it selects the signature id, then, only
 * if a current page exists, posts an EDIT event for it and sets EDIT mode.
 */
package com.brivirel.scanner.preview

import kotlin.jvm.functions.Function1

class SignatureEditCallback(private val fragment: DocumentPreviewFragment) : Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        fragment.getSignPlaceViewModel().selectedSignatureId = p1
        val viewModel = fragment.viewModel
        val mode = SignatureWorkMode.EDIT
        val page = viewModel.currentPage()
        if (page != null) {
            viewModel.signatureWorkModeEvent.post(Pair(page.id, mode))
            viewModel.signatureWorkMode = mode
        }
    }

}
