package com.dormevan.spidersense.logger.extensions.failableOperation.internal

/**
 * Identifies a failable operation.
 *
 * @property categories The list of strings used to represent the category hierarchically.
 * @property id An optional identifier of the operation.
 */
data class OperationIdentifier(
    val categories: List<String>,
    val id: String?
)
