package com.dormevan.spidersense.logger.extensions.failableOperation.internal

/**
 * Error returned when we want to use an operation id but the operation is not found.
 *
 */
object OperationNotFound : Error()
