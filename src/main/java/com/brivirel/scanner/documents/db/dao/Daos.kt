/*
 * Each call builds a new DAO object around the store's box for that entity class.
 */
package com.brivirel.scanner.documents.db.dao

import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Folder
import com.brivirel.scanner.documents.db.entities.Page
import io.objectbox.BoxStore

fun BoxStore.folderDao() = FolderDao(boxFor(Folder::class.java))

fun BoxStore.documentDao() = DocumentDao(boxFor(Document::class.java))

fun BoxStore.pageDao() = PageDao(boxFor(Page::class.java))
