/*
 * Error variant of ExperimentsState holding a message, printed as "Error(message=...)".
 */
package com.dormevan.experiments.secretmenu.items.experiments

internal data class ErrorState(val message: String) : ExperimentsState() {
    override fun toString(): String = "Error(message=$message)"
}
