package com.brivirel.scanner.imagepicker

/**
 * Successful image picking result holding the chosen images.
 */
data class Success(val images: List<Image>) : ImagePickerResult()
