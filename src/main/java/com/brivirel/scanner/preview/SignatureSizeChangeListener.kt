package com.brivirel.scanner.preview

import kotlin.jvm.functions.Function1

class SignatureSizeChangeListener(private val fragment: DocumentPreviewFragment) : Function1<Int, Unit> {
    override fun invoke(size: Int) {
        // Size changes need no handling here
    }

}
