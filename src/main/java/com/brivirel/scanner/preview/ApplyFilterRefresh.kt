/*
 * Reapplies a chosen filter and its tune parameters to the preview's GPU image view, then calls
 * do_ on that view. The page argument is accepted but never read.
 */
package com.brivirel.scanner.preview

import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.editor.BasePreviewFragment

private class ApplyFilterRefresh(
    private val fragment: DocumentPreviewFragment,
) : (Page2, Filter, TuneParams) -> Unit {
    override fun invoke(page: Page2, filter: Filter, tune: TuneParams) {
        val binding = fragment.binding
        binding?.gpuImageView?.apply { BasePreviewFragment.applyFilter(this, filter, tune) }
        binding?.gpuImageView?.do_()
    }
}
