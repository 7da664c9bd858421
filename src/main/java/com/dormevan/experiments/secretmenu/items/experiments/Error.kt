package com.dormevan.experiments.secretmenu.items.experiments

/**
 * Represents an error in the experiments list.
 *
 * @property message the error message
 */
internal data class Error(val message: String) : ExperimentsBaseItem()
