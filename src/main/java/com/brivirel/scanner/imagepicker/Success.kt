/*
 * Successful image pick outcome, carrying the chosen images as URIs.
 */
package com.brivirel.scanner.imagepicker

import android.net.Uri

data class Success(val images: List<Uri>) : ImagePickerResult()
