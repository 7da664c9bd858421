/*
 * A string consumer that ignores its argument and does nothing at all.
 */
package com.dormevan.spidersense.logger.extensions.failableOperation

internal object FailableOperationNoOp : (String) -> Unit {
    override fun invoke(value: String) {
        /* no-op */
    }
}
