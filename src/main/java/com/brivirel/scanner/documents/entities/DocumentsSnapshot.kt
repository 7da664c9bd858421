package com.brivirel.scanner.documents.entities

/**
 * The most recently changed documents, as shortcuts, and the ids of every document.
 */
data class DocumentsSnapshot(val recentDocuments: List<DocumentShortcut>, val documentIds: List<String>)
