/*
 * Adapts a nullable callback into a plain no-argument function.
 */
package com.dormevan.forceupdater.internal

internal class ForceUpdateDialogDismissAction(
    private val onDismiss: (() -> Unit)?,
) : Function0<Unit> {
    override fun invoke(): Unit {
        // A null callback makes this call do nothing.
        onDismiss?.invoke()
    }
}
