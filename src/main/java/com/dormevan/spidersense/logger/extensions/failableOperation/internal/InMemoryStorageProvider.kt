package com.dormevan.spidersense.logger.extensions.failableOperation.internal

/**
 * Creates the in-memory storage of failable operations.
 *
 * @property timestampProvider The function handed to the created storage.
 */
internal class InMemoryStorageProvider(val timestampProvider: () -> Double) : () -> FailableOperationInMemoryStorage {
    override fun invoke(): FailableOperationInMemoryStorage {
        // Every call builds a separate storage instance; only the timestamp function is shared.
        return FailableOperationInMemoryStorage(timestampProvider)
    }
}
