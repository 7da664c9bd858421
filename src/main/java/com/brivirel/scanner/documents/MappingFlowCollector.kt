/*
 * Sits between an upstream flow of entity lists and a downstream collector, turning each list into
 * display items with the navigator's repository and contacts before emitting it. Both branches
 * attach a contact only to Document entities. The kind 0 branch expects a non-null list, while the
 * other branch sends an empty list when the value or the mapped result is null.
 */
package com.brivirel.scanner.documents

import com.brivirel.scanner.documents.db.entities.BaseEntity
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.mappers.toEntity
import kotlinx.coroutines.flow.FlowCollector

// kind 0 maps search results, any other kind maps the contents of a folder
class MappingFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val navigator: DocumentNavigator,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        return when(kind) {
            // Maps inline with toEntity, calling getDocumentPageIds through a lambda, which does
            // the same work as convertToDocFiles.
            0 -> downstream.emit(
                (value as List<BaseEntity>).map {
                    val contact = if(it is Document) navigator.contacts.getContact(it.id) else null
                    toEntity(it, navigator.repository.filesDir, contact) { path ->
                        navigator.repository.getDocumentPageIds(path)
                    }
                }
            )
            else -> downstream.emit(navigator.convertToDocFiles(value as List<BaseEntity>?) ?: emptyList<Any>())
        }
    }
}
