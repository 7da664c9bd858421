/*
 * Looks up the DocumentDao from Koin when the class is created and exposes it as repository.
 */
package com.brivirel.scanner.documents

import com.brivirel.scanner.documents.db.dao.DocumentDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DocumentDependencies : KoinComponent {
    /**
     * Resolved once at construction, so Koin must already be started with a DocumentDao
     * definition.
     */
    val repository: DocumentDao = get()
}
