package com.brivirel.scanner.documents.entities

import kotlinx.parcelize.Parcelize

/**
 * The type data of a plain document, which carries none (a business card carries its Contact).
 */
@Parcelize
object Empty : TypeData()
