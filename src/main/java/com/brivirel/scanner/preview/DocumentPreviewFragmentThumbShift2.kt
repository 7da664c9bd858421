package com.brivirel.scanner.preview

/** Lazy initializer for the thumbnail shift. */
private object DocumentPreviewFragmentThumbShift2 : Function0<Any?> {
    /**
     * Typed Any?, so callers must cast the result before using it.
     */
    override fun invoke(): Any? = kotlin.jvm.internal.i_2.break_(19)
}
