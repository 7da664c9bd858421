package com.dormevan.spidersense.logger.extensions.failableOperation

/**
 * A lambda callback that does nothing.
 *
 */
internal object NoOpCallback : (String) -> Unit {
    /**
     * Ignores the operation id; calling it has no effect.
     */
    override fun invoke(operationId: String) {}
}
