/*
 * Marks the library fragment as started, then passes the URIs, the source, a fixed true and the
 * replace flag to the import view model for processing.
 */
package com.brivirel.scanner.library

import android.net.Uri
import com.brivirel.scanner.analytics.event.ImportDone

class UploadUrisAction(
    private val fragment: LibraryFragment,
    private val uris: List<Uri>,
    private val source: ImportDone.Source,
    private val replace: Boolean,
) : () -> Unit {
    override fun invoke() {
        fragment.started = true
        fragment.importViewModel.processUris(uris, true, source, replace)
    }
}
