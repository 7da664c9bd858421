/*
 * Failure outcome of an image pick, holding a cause that may be null.
 */
package com.brivirel.scanner.imagepicker

data class Error(val error: Throwable?) : ImagePickerResult()
