/*
 * Zero-argument function reference that casts its bound receiver to ReorderFragment and sets the
 * view model's tip-shown flag to true, mirroring the hide action.
 */
package com.brivirel.scanner.reorder

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Shows the tip.
 */
internal class ReorderFragmentShowTipAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function0<Any?> {

    override fun invoke(): Any? {
        (boundReceiver as ReorderFragment).reorderViewModel.setTipShown(true)
        return Unit
    }
}
