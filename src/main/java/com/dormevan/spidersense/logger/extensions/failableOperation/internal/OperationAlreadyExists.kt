package com.dormevan.spidersense.logger.extensions.failableOperation.internal

/**
 * Error returned when we want to register an operation id but the operation id is already started.
 *
 */
object OperationAlreadyExists : Error()
