package com.brivirel.scanner.preview

/** Lazy initializer for the thumbnail width. */
private object DocumentPreviewFragmentThumbWidth2 : Function0<Any?> {
    /**
     * Object is private, so only this file can use this initializer.
     */
    override fun invoke(): Any? = kotlin.jvm.internal.i_2.break_(22)
}
