/*
 * Emits true when page-number parameters are given and false when they are null.
 */
package com.brivirel.scanner.export.singleFile

import androidx.lifecycle.LiveDataScope
import unnamed.PageNumberParams

internal suspend fun LiveDataScope<Boolean>.emitPageExportingWithNumbers(pageNumberParams: PageNumberParams?) =
	emit(pageNumberParams != null)
