package com.brivirel.scanner.preview.ocr.recognizing

import java.io.File

/** One page handed to the recognizer: its image file and the page's name (id) its text is stored under. */
class ImagePage(val file: File, val name: String)
