package com.brivirel.scanner.documents.entities

import java.io.File

/**
 * A page just stored: its row id, its page id (name) and the file of the image it shows.
 */
data class SavedPage(val id: Long, val pageId: String, val file: File)
