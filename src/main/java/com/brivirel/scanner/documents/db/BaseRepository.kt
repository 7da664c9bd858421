package com.brivirel.scanner.documents.db

import io.objectbox.BoxStore

/**
 * Store access shared by the repositories: the wrapper's store, and blocks run in the wrapper's
 * transaction queue.
 */
abstract class BaseRepository(private val wrapper: BoxStoreWrapper) {

    val boxStore: BoxStore = wrapper.store

    suspend fun runInTransaction(block: suspend (BoxStore) -> Unit) {
        wrapper.callInTransaction(block)
    }
}
