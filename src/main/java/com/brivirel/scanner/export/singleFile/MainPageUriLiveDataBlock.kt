/*
 * Emits the first selected page's URI, or nothing when no page is selected or its URI is null.
 */
package com.brivirel.scanner.export.singleFile

import android.net.Uri
import androidx.lifecycle.LiveDataScope
import unnamed.PageItem

suspend fun LiveDataScope<Uri>.emitMainPageUri(pages: List<PageItem>) {
  pages.firstOrNull { it.isSelected }?.uri?.let { emit(it) }
}
