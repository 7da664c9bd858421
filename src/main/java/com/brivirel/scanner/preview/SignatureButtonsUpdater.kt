/*
 * Passes the selected flag straight to the fragment's updateSignatureButtons each time it is
 * invoked.
 */
package com.brivirel.scanner.preview

import kotlin.jvm.functions.Function1

class SignatureButtonsUpdater(private val fragment: DocumentPreviewFragment) : Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {
        fragment.updateSignatureButtons(selected)
    }

}
