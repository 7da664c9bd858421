package com.brivirel.scanner.documents.entities

import java.io.File

/** A page of the document the camera screen works on: its stored id and its cropped image file. */
data class PageImage(val id: Long, val image: File?)
